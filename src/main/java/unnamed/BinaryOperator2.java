/*
 * Adds a binary operator whose two inputs and result share one type, with factories that build
 * operators picking the larger or smaller of two values by a given comparator.
 */
package unnamed;

import java.util.Comparator;

public interface BinaryOperator2<T> extends BinaryFunction<T, T, T> {
    public class BinaryOperators {
        private BinaryOperators() {
        }

        public static <T> BinaryOperator2<T> maxBy(final Comparator<? super T> comparator) {
            // A null comparator fails here, when the operator is built, not on a later apply.
            Preconditions.checkNotNull(comparator);
            return new BinaryOperator2<T>() {
                @Override
                public T apply(T t, T t2) {
                    // On a tie (compare returns 0) the first argument t is returned.
                    return comparator.compare(t, t2) < 0 ? t2 : t;
                }
            };
        }

        public static <T> BinaryOperator2<T> minBy(final Comparator<? super T> comparator) {
            Preconditions.checkNotNull(comparator);
            return new BinaryOperator2<T>() {
                @Override
                public T apply(T t, T t2) {
                    // Also returns t on ties; t2 wins only when t compares strictly greater.
                    return comparator.compare(t, t2) > 0 ? t2 : t;
                }
            };
        }
    }
}

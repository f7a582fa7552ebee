/*
 * Predicate over an element and its index, with a factory that adapts an index-free
 * TestablePredicate by ignoring the index.
 */
package unnamed;

public interface IndexedPredicate<T> {

    boolean test(int index, T data);

    class Predicates {

        private Predicates() {
        }

        /**
         * 忽略下标，直接用给定的 predicate 判断
         */
        public static <T> IndexedPredicate<T> ofPredicate(final TestablePredicate<? super T> predicate) {
            // A null predicate fails here, at creation, not on the first test.
            Preconditions.checkNotNull(predicate);

            return new IndexedPredicate<T>() {
                @Override
                public boolean test(int index, T data) {
                    return predicate.test(data);
                }
            };
        }

    }
}

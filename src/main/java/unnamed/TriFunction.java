/*
 * Function of an int index plus two values. Its Factory adapts a two-argument BinaryFunction by
 * ignoring the index, and Preconditions.checkNotNull rejects a null function when the wrapper is
 * created.
 */
package unnamed;

public interface TriFunction<T, U, R> {

    R apply(int i, T t, U u);

    class Factory {

        private Factory() {
        }

        public static <T, U, R> TriFunction<T, U, R> create(final BinaryFunction<? super T, ? super U, ? extends R> function) {
            Preconditions.checkNotNull(function);
            return new TriFunction<T, U, R>() {
                @Override
                public R apply(int i, T t, U u) {
                    return function.apply(t, u);
                }
            };
        }
    }
}

package unnamed;

public interface BinaryFunction<T, U, R> {

    /**
     * Applies this function to the given arguments.
     *
     * @param t the first function argument
     * @param u the second function argument
     * @return the function result
     */
    R apply(T t, U u);

    /**
     * Utility methods for manipulating BinaryFunction instances.
     */
    class BinaryFunctions {
        private BinaryFunctions() {
            // Prevent instances
        }

        /**
         * Chains two binary instances together.
         */
        public static <T, U, R, V> BinaryFunction<T, U, V> andThen(final BinaryFunction<? super T, ? super U, ? extends R> first,
                                                                   final Transformer2<? super R, ? extends V> second) {
            return new BinaryFunction<T, U, V>() {
                @Override
                public V apply(T t, U u) {
                    R r = first.apply(t, u);
                    return second.apply(r);
                }
            };
        }

        /**
         * Returns a BinaryFunction that swaps the parameters.
         */
        public static <T, U, R> BinaryFunction<U, T, R> swapArguments(final BinaryFunction<? super T, ? super U, ? extends R> function) {
            Preconditions.checkNotNull(function);
            return new BinaryFunction<U, T, R>() {
                @Override
                public R apply(U u, T t) {
                    return function.apply(t, u);
                }
            };
        }
    }
}

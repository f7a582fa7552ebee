package unnamed;

/**
 * Represents a function that accepts an int-valued and double-valued argument and produces a result.
 *
 * @param <R> the type of the result of the function
 */
public interface IntDoubleMapper<R> {
    R apply(int intArg, double doubleArg);

    public static class Factory {
        public static <R> IntDoubleMapper<R> of(final DoubleMapper<? extends R> function) {
            Preconditions.requireNonNull(function);
            return new IntDoubleMapper<R>() {
                @Override
                public R apply(int intArg, double doubleArg) {
                    return function.apply(doubleArg);
                }
            };
        }

        private Factory() {}
    }
}

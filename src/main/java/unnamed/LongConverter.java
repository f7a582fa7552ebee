/*
 * Functional interface that maps a long to a value. Its Factory wraps a ThrowingLongFunction so
 * that anything the function throws is swallowed and a fallback value is returned instead.
 */
package unnamed;

public interface LongConverter<R> {

    R apply(long i);

    class Factory {

        private Factory() {
        }

        public static <R> LongConverter<R> create(ThrowingLongFunction<? extends R, Throwable> function) {
            // The fallback is null here, so any input that makes the function fail yields null.
            return createWithFallback(function, null);
        }

        public static <R> LongConverter<R> createWithFallback(final ThrowingLongFunction<? extends R, Throwable> function, final R fallback) {
            return new LongConverter<R>() {
                @Override
                public R apply(long i) {
                    try {
                        // Catching Throwable covers Errors as well as exceptions, so every failure
                        // of the function becomes the fallback value.
                        return function.apply(i);
                    } catch (Throwable ignore) {
                    }
                    return fallback;
                }
            };
        }
    }
}

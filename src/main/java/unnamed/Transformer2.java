/*
 * One-argument function interface, with static helpers that chain two functions or wrap a throwing
 * function so that any Throwable becomes a fallback value.
 */
package unnamed;

public interface Transformer2<T, R> {
    R apply(T obj);

    public static class TransformerHelper {
        private TransformerHelper() {
        }

        public static <T, R> Transformer2<T, R> wrapThrowing(ThrowingFunction<? super T, ? extends R, Throwable> function) {
            // Any failure maps to null.
            return withFallback(function, null);
        }

        /**
         * Runs first and then second, so andThen(f, g).apply(x) is g(f(x)).
         */
        public static <T, R, V> Transformer2<T, V> andThen(final Transformer2<? super T, ? extends R> first, final Transformer2<? super R, ? extends V> second) {
            return new Transformer2<T, V>() {
                @Override
                public V apply(T t) {
                    return second.apply(first.apply(t));
                }
            };
        }

        /**
         * The same chain with the arguments reversed: compose(g, f) runs the inner f first, then
         * the outer g.
         */
        public static <V, T, R> Transformer2<V, R> compose(Transformer2<? super T, ? extends R> outer, Transformer2<? super V, ? extends T> inner) {
            return andThen(inner, outer);
        }

        public static <T, R> Transformer2<T, R> withFallback(final ThrowingFunction<? super T, ? extends R, Throwable> function, final R fallback) {
            return new Transformer2<T, R>() {
                @Override
                public R apply(T t) {
                    try {
                        return function.apply(t);
                    } catch (Throwable th) {
                        // Every Throwable, Errors included, is caught and turned into the
                        // fallback, so the caller cannot tell a failure from a real fallback-equal
                        // result.
                        return fallback;
                    }
                }
            };
        }
    }
}

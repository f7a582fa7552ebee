package unnamed;

/**
 * 接受一个 {@code int} 型参数的函数。
 *
 * @param <R> 函数结果的类型
 */
public interface IntMapper<R> {

    /**
     * 将此函数应用于给定的参数。
     *
     * @param value 函数参数
     * @return 函数结果
     */
    R apply(int value);

    class IntFunctions {
        // 不允许从外部实例化此类。
        private IntFunctions() {
        }

        /**
         * 将 {@linkplain ThrowingFunction 可抛出异常的函数} 转换为 {@link IntMapper}。
         * 如果函数抛出异常，返回 null。
         *
         * @param throwingFunction 要转换的可抛出异常函数
         * @param <R> 函数结果的类型
         * @return {@link IntMapper} 函数的转换结果
         *
         * @see ThrowingFunction
         */
        public static <R> IntMapper<R> fromFunction(final ThrowingIntFunction<? extends R, Throwable> throwingFunction) {
            return IntFunctions.withFallback(throwingFunction, null);
        }

        /**
         * 将 {@linkplain ThrowingFunction 可抛出异常的函数} 转换为 {@link IntMapper}。
         * 如果函数抛出异常，返回指定的 {@code fallbackValue} 而不是抛出异常。
         *
         * @param throwingFunction 要转换的可抛出异常函数
         * @param fallbackValue 如果抛出异常，用作结果的值
         * @param <R> 函数结果的类型
         * @return {@link IntMapper} 函数的转换结果
         *
         * @see ThrowingFunction
         */
        public static <R> IntMapper<R> withFallback(final ThrowingIntFunction<? extends R, Throwable> throwingFunction, final R fallbackValue) {
            return new IntMapper<R>() {
                @Override
                public R apply(int value) {
                    try {
                        return throwingFunction.apply(value);
                    } catch (Throwable t) {
                        return fallbackValue;
                    }
                }
            };
        }
    }
}

package unnamed;

/**
 * 消费一个{@code double}值的操作。
 */
public interface DoubleConsumer {

    /**
     * 对给定的参数执行此操作。
     *
     * @param v 要执行操作的输入参数
     */
    void accept(double v);

    /**
     * 用于构造 {@link DoubleConsumer} 的工具类。
     */
    class DoubleConsumers {

        // 不能从外部实例化此类。
        private DoubleConsumers() {
        }

        /**
         * 返回一个 {@link DoubleConsumer}，它调用 {@code delegated}；
         * 若 {@code delegated} 抛出异常，则在 {@code backup} 不为 null 时以同一参数调用 {@code backup}。
         *
         * @param delegated   可能抛出异常的实际操作
         * @param backup      出现异常时执行的操作，可为 null
         * @return            异常拦截 {@link DoubleConsumer}
         */
        public static DoubleConsumer fallbackOnError(final ValueConsumer<Throwable> delegated, final DoubleConsumer backup) {
            return new DoubleConsumer() {
                @Override
                public void accept(double v) {
                    try {
                        delegated.accept(v);
                    } catch (Throwable throwable) {
                        if (backup != null) {
                            backup.accept(v);
                        }
                    }
                }
            };
        }

        /**
         * 返回一个由操作组成的复合 {@link DoubleConsumer}，这些操作按顺序执行。
         *
         * 如果第一个操作抛出异常，第二个操作不会被执行。
         *
         * @param first       要执行的第一个 {@link DoubleConsumer}
         * @param second      要执行的第二个 {@link DoubleConsumer}
         * @return            综合 {@link DoubleConsumer}
         */
        public static DoubleConsumer andThen(final DoubleConsumer first, final DoubleConsumer second) {
            return new DoubleConsumer() {
                @Override
                public void accept(double v) {
                    first.accept(v);
                    second.accept(v);
                }
            };
        }

        /**
         * 返回一个 {@link DoubleConsumer}，它调用 {@code errorMessageConsumer} 并忽略其抛出的异常。
         *
         * @param errorMessageConsumer    可能抛出异常的实际操作
         * @return                        异常拦截 {@link DoubleConsumer}
         */
        public static DoubleConsumer catchErrors(final ValueConsumer<Throwable> errorMessageConsumer) {
            return DoubleConsumers.fallbackOnError(errorMessageConsumer, (DoubleConsumer) null);
        }
    }
}

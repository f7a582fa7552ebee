/*
 * Defines a callback that takes two arguments and returns nothing, plus a helper that chains two
 * such callbacks.
 */
package unnamed;

/**
 *消费者
 *语法：接受两个参数，不返回值
 */
public interface BiConsumerCompat<T,U> {
    void accept(T t, U u);

    class Consumers{
        private Consumers(){}
        /**
         * The combined callback passes the same pair first to configApi1 and then to
         * priceCallback. If the first throws, the second never runs.
         */
        public static <T, U> BiConsumerCompat<T, U> combine(BiConsumerCompat<? super T, ? super U> configApi1, BiConsumerCompat<? super T, ? super U> priceCallback) {
            return new BiConsumerCompat<T, U>() {
                @Override
                public void accept(T t, U u) {
                    configApi1.accept(t, u);
                    priceCallback.accept(t, u);
                }
            };
        }

    }
}

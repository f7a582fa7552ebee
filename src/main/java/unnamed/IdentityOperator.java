/*
 * Unary operator whose input and output types match, specialised from Transformer2; its Factory
 * supplies an identity instance that returns the very reference it receives.
 */
package unnamed;

/**
 * 代表操作数和结果为相同类型的一元操作。
 */

public interface IdentityOperator<T> extends Transformer2<T, T> {

    class Factory {
        private Factory() {
        }

        /**
         * 返回一个总是返回其输入参数的IdentityOperator。
         */
        public static <T> IdentityOperator<T> identity() {
            return new IdentityOperator<T>() {
                @Override
                public T apply(T t) {
                    return t;
                }
            };
        }
    }

}

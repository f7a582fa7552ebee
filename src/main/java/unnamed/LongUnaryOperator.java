/*
 * Operation on one primitive long that yields a long without boxing, as OptionalLong.mapToLong
 * accepts; the nested Factory supplies an identity operator that returns its argument unchanged.
 */
package unnamed;

/**
 * 表示LONG值基元上的操作。 这是LongFunction的原始类型专用化。
 */

public interface LongUnaryOperator {
    /**
     * 将此运算符应用于给定的操作数。
     *
     * @param operand
     */
    long applyAsLong(long operand);

    class Factory {
        private Factory() {
        }

        /**
         * 返回一个总是返回其输入参数的LongUnaryOperator。
         */
        public static LongUnaryOperator identity() {
            return new LongUnaryOperator() {
                @Override
                public long applyAsLong(long l) {
                    return l;
                }
            };
        }
    }
}

/*
 * Declares a function of two ints that returns a value, with a factory that adapts a one-int
 * IntMapper into it.
 */
package unnamed;

// 创建一个名为IntPairFunction的接口，用于表示整数对的函数
public interface IntPairFunction<R> {

    // 表示整数对的函数方法，接受两个整数类型的参数，并返回一个类型为R的结果
    R compute(int bid, int bundleId);

    // 辅助类，用于创建IntPairFunction对象
    class Factory {
        private Factory() {}

        // 将IntMapper转换为IntPairFunction
        public static <R> IntPairFunction<R> fromFunction(final IntMapper<? extends R> mapper) {
            // Rejects a null mapper when the function is created. The returned function passes
            // only bundleId to the mapper and ignores bid.
            Preconditions.checkNotNull(mapper);
            return new IntPairFunction<R>() {
                // 实现IntPairFunction接口的compute方法
                @Override
                public R compute(int bid, int bundleId) {
                    // 根据mapper进行计算
                    return mapper.apply(bundleId);
                }
            };
        }
    }
}

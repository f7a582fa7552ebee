package unnamed;

/**
 * 接受一个 double 参数并返回结果的函数
 *
 * @param <R> 函数结果的类型
 */
public interface DoubleMapper<R> {
    R apply(double value);
}

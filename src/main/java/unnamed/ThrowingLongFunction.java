package unnamed;

/**
 * 接受一个 long 参数、可抛出异常的函数
 */
public interface ThrowingLongFunction<R, E extends Throwable> {
    R apply(long value) throws E;
}

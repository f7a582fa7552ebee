package unnamed;

/**
 * 接受一个 int 参数、可抛出异常的函数
 */
public interface ThrowingIntFunction<R, E extends Throwable> {
    R apply(int value) throws E;
}

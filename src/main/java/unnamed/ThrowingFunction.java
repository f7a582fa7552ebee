/*
 * Functional interface that maps a value to a result and may throw E.
 */
package unnamed;

/**
 * 可抛出异常的函数
 */
public interface ThrowingFunction<I, R, E extends Throwable> {
    R apply(I value) throws E;
}

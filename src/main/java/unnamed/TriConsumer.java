/*
 * Callback that takes three values of independent types and returns nothing.
 */
package unnamed;

/**
 * 三参数回调
 */
public interface TriConsumer<T, U, E> {

    void invoke(T k, U v, E e);

}

package unnamed;

/**
 * 接受一个参数、不返回结果的操作
 *
 * @param <T> 参数类型
 */
public interface Consumer2<T> {
    void accept(T value);
}

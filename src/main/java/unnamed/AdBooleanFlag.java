/*
 * A single-method callback that receives one result of type T.
 */
package unnamed;

/**
 * 加载完成与否的回调
 */
public interface AdBooleanFlag<T> {

    void onResult(T result);
}

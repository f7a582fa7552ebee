/*
 * Receives one asynchronous result of type T through onResult.
 */
package unnamed;

/**
 * 异步结果回调
 */
public interface ResultCallback3<T> {

    void onResult(T result);
}

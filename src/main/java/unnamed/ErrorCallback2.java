/*
 * Called with the ErrorMapper built from a failed request.
 */
package unnamed;

/**
 * 请求失败的回调
 */
public interface ErrorCallback2 {

    void onError(ErrorMapper error);
}

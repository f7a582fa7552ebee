/*
 * Called with a CommerceError when an in-app purchase request fails.
 */
package unnamed;

/**
 * 内购请求的失败回调
 */
public interface ErrorCallback {

    void onError(CommerceError error);
}

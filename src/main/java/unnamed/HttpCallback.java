package unnamed;

/**
 * 一次上报请求的结果回调（HttpPostTask 在主线程回调）
 */
public interface HttpCallback {
    void onSuccess();

    /**
     * @param code 0 无网络，1 请求失败
     */
    void onError(int code);
}

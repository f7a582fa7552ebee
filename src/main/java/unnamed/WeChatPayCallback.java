/*
 * Reports a payment's outcome: success, or a failure code with message.
 */
package unnamed;

/**
 * 微信支付结果回调
 */
public interface WeChatPayCallback {

    void onSuccess();

    void onFailure(int code, String message);
}

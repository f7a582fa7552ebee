/*
 * Payment result: onSuccess, or onFailure with an error code and message.
 */
package unnamed;

/**
 * 支付宝支付结果回调
 */
public interface AliPayCallback {

    void onSuccess();

    void onFailure(int code, String message);
}

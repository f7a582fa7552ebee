/*
 * Implementations receive a single boolean when the confirmation finishes.
 */
package unnamed;

/**
 * 隐私协议确认结果回调
 */
public interface ConfirmCallback {
    void onResult(boolean agreed);
}

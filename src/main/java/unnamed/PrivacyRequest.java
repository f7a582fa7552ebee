/*
 * Abstract privacy consent callback whose public methods only forward to abstract hooks: setStatus
 * to onResult, setConfirmCallback to onConfirmRequired, and complete to onAgreed, while
 * isDialogRequired returns isAgreed.
 */
package unnamed;

/**
 * 隐私同意请求：状态 0 询问中、1 已同意、2 已拒绝
 */
public abstract class PrivacyRequest {

    /** 是否由应用自己的弹窗询问 */
    public abstract boolean isAgreed();

    public abstract void onResult(int ruleCode);

    public abstract void onAgreed();

    public abstract void onConfirmRequired(ConfirmCallback confirm);

    public boolean isDialogRequired() {
        return isAgreed();
    }

    public void setStatus(int status) {
        onResult(status);
    }

    public void setConfirmCallback(ConfirmCallback callback) {
        onConfirmRequired(callback);
    }

    public void complete() {
        onAgreed();
    }
}

package unnamed;

/**
 * 弹窗按钮回调 (NormalDialog / AdAskDialog / VipOrAdBottomDialog)
 */
public interface TaskCallbacks {

    /**
     * 关闭(叉叉)
     */
    void onStart();

    /**
     * 取消按钮
     */
    void onStop();

    /**
     * 确认按钮
     */
    void onError();
}

package unnamed;

/**
 * 反馈提交状态（EventBus 事件）：1 提交中，2 成功，3 失败
 */
public class FeedbackStatusEvent {

    private final int status;

    public FeedbackStatusEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}

package unnamed;

/**
 * 用户状态变化的 EventBus 事件: what 为状态码 (开始/成功/失败), data 为用户信息或失败原因
 */
public class UserEvent {
    public final int what;
    public final Object data;

    public UserEvent(int what) {
        this(what, null);
    }

    public UserEvent(int what, Object data) {
        this.what = what;
        this.data = data;
    }
}

package unnamed;

/**
 * 网页发出的日志/事件 (EventBus): type 为事件类型, expand 为附带的内容
 */
public class LogEvent {
    public final int type;
    public final String expand;

    public LogEvent(int type, String expand) {
        this.type = type;
        this.expand = expand;
    }
}

package unnamed;

/**
 * 事件上报状态（EventBus 事件, AdManager.requestJson）：what 0 上报中，1 成功，2 失败；data 为附带数据
 */
public class EventReportEvent {
    public final int what;
    public final Object data;

    public EventReportEvent(int what) {
        this(what, null);
    }

    public EventReportEvent(int what, Object data) {
        this.what = what;
        this.data = data;
    }
}

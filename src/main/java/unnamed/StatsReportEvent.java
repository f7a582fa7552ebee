package unnamed;

/**
 * 统计上报状态（EventBus 事件, AdManager.requestAd）：10 上报中，11 失败，12 成功
 */
public class StatsReportEvent {

    private final int status;

    public StatsReportEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}

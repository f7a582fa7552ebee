package unnamed;

/**
 * StatHandler 的回调：统计库有待上报的数据时通知 (onFlush 传入触发原因)
 */
public interface StatCallback {

    void onFlush(int reason);
}

package unnamed;

import java.util.List;

/**
 * 广告统计上报
 */
public class StatsFacade {
    /**
     * 记录广告位的一些状态
     *
     * @param positionType   广告位类型
     * @param positionStatus 广告位状态
     * @param priorityValue  优先值
     * @param errorMsg       错误信息
     */
    public static void reportBatch(int positionType, int positionStatus, int priorityValue, List<String> errorMsg) {
        AdDispatcher2.getInstance().dispatchState(positionType, positionStatus, priorityValue, errorMsg);
    }

    /**
     * 记录正常日志
     *
     * @param eventTime  事件时间
     * @param eventType  事件类型
     * @param eventName  事件名称
     * @param resultCode 事件结果
     * @param errorMsg   错误信息
     */
    public static void reportEvent(String eventTime, String eventType, String eventName, int resultCode, String errorMsg) {
        AdDispatcher2.getInstance().dispatchEvent(eventTime, eventType, eventName, resultCode, errorMsg);
    }

    /**
     * 请求之前，调用这个方法来计算哪些广告平台可以参与广告竞价，并返回不能参与竞价的平台的code
     *
     * @param prodId       ProdID
     * @param adProductId  广告平台ProdID
     * @param positionType 广告位类型
     * @param isRewardAd   是否是激励视频广告
     */
    public static int queryStatus(String prodId, String adProductId, String positionType, boolean isRewardAd, boolean vInScenarios) {
        return AdDispatcher2.getInstance().tryHandleRequest(prodId, adProductId, positionType, isRewardAd, vInScenarios);
    }

    /**
     * 记录错误日志
     *
     * @param logType 日志类型
     * @param msg1    错误信息1
     * @param msg2    错误信息2
     */
    public static void reportSimple(String logType, String msg1, String msg2) {
        AdDispatcher2.getInstance().dispatchError(logType, msg1, msg2);
    }
}

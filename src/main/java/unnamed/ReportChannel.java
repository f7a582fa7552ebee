/*
 * Sends ad request events to AdDispatcher2's log, but only while the log switch is non-zero and
 * the ad space key is in the configured list. It never blocks a request. Each message joins the
 * format text, decrypted pieces and the ad type; onRequestEnd also adds the status code and error
 * text. updateState replaces both settings, and nothing is logged until it runs.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * 上报通道: 日志开关打开时, 记录所配广告位的请求 (不拦截请求)
 */
public class ReportChannel implements StatsSink {
    private int logState = 0;  // 日志开关, 0 关闭
    private final List<String> adPositions = new ArrayList<>();  // 要记录的广告位

    @Override
    public int submit(String fmt, String adType, String adSpaceKey, boolean asyncMode, boolean corsRequest) {
        if (shouldLog(adSpaceKey)) {
            AdDispatcher2.getInstance().logMessage(adSpaceKey, fmt + StringDecryptor.decrypt("") + adType);
        }
        // Returns 0 on both paths, whether or not anything was logged.
        return 0;
    }

    @Override
    public void report(String fmt, String adSpaceKey, String adType) {
        if (shouldLog(adSpaceKey)) {
            AdDispatcher2.getInstance().logMessage(adSpaceKey, fmt + StringDecryptor.decrypt("") + adType);
        }
    }

    @Override
    public void onRequestEnd(String fmt, String adSpaceKey, String adType, int statusCode, String errorInfo) {
        if (shouldLog(adSpaceKey)) {
            AdDispatcher2.getInstance().logMessage(adSpaceKey, fmt + StringDecryptor.decrypt("") + adType
                    + StringDecryptor.decrypt("") + statusCode + StringDecryptor.decrypt("") + errorInfo);
        }
    }

    /**
     * 更新日志开关与要记录的广告位
     */
    public void updateState(int logState, List<String> adPos) {
        this.logState = logState;
        adPositions.clear();
        if (adPos != null) {
            adPositions.addAll(adPos);
        }
    }

    private boolean shouldLog(String adSpaceKey) {
        // contains compares with equals, so a null key matches only if null was put in the list.
        return logState != 0 && adPositions.contains(adSpaceKey);
    }
}

/*
 * Limits how many requests of one event type can happen within a sliding time window. report marks
 * a request as in flight under a key made from its two identifiers. onRequestEnd removes that key
 * and records the end time. submit adds up recent end times and in-flight keys, then returns 6 to
 * block or 0 to allow. Nothing is tracked until configure sets both a positive window and a
 * positive maximum, and events of any other type are never recorded.
 */
package unnamed;

import android.os.SystemClock;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

/**
 * 请求节流器
 * 在时间窗口内限制请求数量
 */
public class RequestThrottler implements StatsSink {
    private int windowSeconds = 0;  // 时间窗口（秒）
    private int maxCount = 0;        // 最大请求数
    /**
     * Each key is stored once, so two overlapping requests with the same identifiers count as one
     * in-flight request.
     */
    private Set inFlightKeys = new HashSet();  // 正在进行的请求键
    /**
     * Holds elapsedRealtime milliseconds; offer appends at the tail, so the oldest time is always
     * at the head.
     */
    private LinkedList<Long> eventTimes = new LinkedList();  // 已结束请求的时间列表
    private boolean enabled = false;  // 是否启用

    /**
     * StatsSink接口实现
     */
    @Override
    public void report(String fmt,
                           String adSpaceKey,
                           String adType) {
        if (!enabled) {
            return;
        }

        // 仅处理指定类型的事件
        String requestAction = StringDecryptor.decrypt("");

        // A null or different adType fails this equals check, so that event is ignored.
        if (!requestAction.equals(adType)) {
            return;
        }

        // 标记请求开始
        String key = buildKey(fmt, adSpaceKey);
        inFlightKeys.add(key);
    }

    @Override
    public int submit(String fmt,
                      String adType,
                      String adSpaceKey,
                      boolean asyncMode,
                      boolean corsRequest) {
        if (!enabled) {
            return 0;  // 节流器未启用，放行
        }

        // 仅处理指定类型的事件
        String requestAction = StringDecryptor.decrypt("");

        if (!requestAction.equals(adType)) {
            return 0;  // 其他类型，放行
        }

        // asyncMode 为真时不限制
        if (asyncMode) {
            return 0;
        }

        // 检查是否允许放行
        evictExpired();
        // Expired times are removed first, so only requests that ended inside the window are
        // counted. For example, with a maximum of 3, one request in flight and two that ended 5 s
        // ago in a 10 s window, the total is 3 and the request is blocked.
        int totalCount = eventTimes.size() + inFlightKeys.size();

        StringBuffer logBuilder = new StringBuffer(StringDecryptor.decrypt(""));
        logBuilder.append(fmt);
        logBuilder.append(StringDecryptor.decrypt(""));
        logBuilder.append(eventTimes.size());
        logBuilder.append(StringDecryptor.decrypt(""));
        logBuilder.append(StringDecryptor.decrypt(""));
        logBuilder.append(inFlightKeys.size());
        logBuilder.append(StringDecryptor.decrypt(""));

        // The check is >=, so a request passes only while the total is below maxCount; with a
        // maximum of 3, a total of 2 passes.
        if (totalCount >= maxCount) {
            // 请求过于频繁，拦截
            AdDispatcher2.getInstance().logMessage(StringDecryptor.decrypt(""),
                    logBuilder.append(StringDecryptor.decrypt("")).toString());
            return 6;
        } else {// 放行
            AdDispatcher2.getInstance().logMessage(StringDecryptor.decrypt(""),
                    logBuilder.toString());
            return 0;
        }
    }

    @Override
    public void onRequestEnd(String fmt,
                                String adSpaceKey,
                                String adType,
                                int statusCode,
                                String errorInfo) {
        if (!enabled) {
            return;
        }

        // 仅处理指定类型的事件
        String requestAction = StringDecryptor.decrypt("");

        if (!requestAction.equals(adType)) {
            return;
        }

        // 移除请求标记并记录时间
        String key = buildKey(fmt, adSpaceKey);
        // A timestamp is recorded only for a key that report marked earlier; an end event without
        // a matching start adds nothing.
        if (inFlightKeys.remove(key)) {
            eventTimes.offer(SystemClock.elapsedRealtime());
        }
    }

    /**
     * 清除过期的事件记录
     */
    private void evictExpired() {
        Long oldestTime = eventTimes.peekFirst();

        while (oldestTime != null) {
            long currentTime = SystemClock.elapsedRealtime();
            // Times at exactly the window length are also removed. With a 10 s window, an end time
            // 10000 ms old is dropped.
            if (currentTime - oldestTime >= windowSeconds * 1000) {
                eventTimes.poll();
                oldestTime = eventTimes.peekFirst();
            } else {
                break;
            }
        }
    }

    /**
     * 构建唯一键
     */
    private String buildKey(String fmt, String adSpaceKey) {
        // Joins the two identifiers with a separator; report and onRequestEnd must build the same
        // key for a start to be matched with its end.
        return fmt + StringDecryptor.decrypt("") + adSpaceKey;
    }

    /**
     * 配置节流策略
     * @param windowSeconds 时间窗口（秒）
     * @param maxCount 最大请求数
     */
    public void configure(int windowSeconds, int maxCount) {
        this.windowSeconds = windowSeconds;
        this.maxCount = maxCount;
        // A zero or negative value for either setting turns the throttler off. Reconfiguring
        // leaves existing in-flight keys and end times in place.
        this.enabled = windowSeconds > 0 && maxCount > 0;

        AdDispatcher2.getInstance().logMessage(StringDecryptor.decrypt(""),
                new StringBuilder()
                        .append(StringDecryptor.decrypt(""))
                        .append(windowSeconds)
                        .append(StringDecryptor.decrypt(""))
                        .append(maxCount)
                        .append(StringDecryptor.decrypt(""))
                        .append(StringDecryptor.decrypt(enabled ? "" : ""))
                        .append(StringDecryptor.decrypt(""))
                .toString());
    }
}

package unnamed;

/**
 * 广告请求统计的一个通道 (AdDispatcher2 依次分发给每个通道)
 */
public interface StatsSink {

    /**
     * 请求开始前询问通道
     * @return 0 放行, 大于 0 为拦截原因
     */
    int submit(String fmt, String adType, String adSpaceKey, boolean asyncMode, boolean corsRequest);

    /**
     * 请求已发出
     */
    void report(String fmt, String adSpaceKey, String adType);

    /**
     * 请求结束
     */
    void onRequestEnd(String fmt, String adSpaceKey, String adType, int statusCode, String errorInfo);
}

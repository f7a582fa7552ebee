/*
 * Public, mutable per-request settings: enablement, retries, caching, URLs with fallbacks, timing
 * and a status code.
 */
package unnamed;

import java.util.List;

public class RequestConfig2 extends BaseConfig {
    public FlagWithTime listener;
    public boolean enabledByDefault = true;  // 是否被默认启用，默认为true。
    public Boolean enabledOverride;  // 覆盖默认的启用状态。
    public int errorCode;
    /**
     * One retry unless changed.
     */
    public int maxRetries = 1;
    public boolean forceRefresh;
    public boolean cacheable;
    public String tag;
    public String url;
    public List<String> fallbackUrls;
    public int timeoutMs;
    public long delayMs;
    public int statusCode;  // 取值见 StatusCodes
    
    /**
     * 返回当前配置是否启用
     * 优先返回覆盖状态值
     */
    public boolean isEnabled() {
        // A non-null override wins. For example, enabledByDefault true with override FALSE gives
        // false.
        if (enabledOverride != null) return enabledOverride;
        return enabledByDefault;
    }

    /**
     * Codes stored in statusCode. Local errors and unknown states use negative values.
     */
    public interface StatusCodes {
        int CODE_OK = 200;
        int CODE_UNKNOWN = -1;
        int CODE_SERVER_ERROR = 500;
        int CODE_LOCAL_ERROR = -2;
    }
}

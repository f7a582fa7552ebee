/*
 * Wraps a config with the System.currentTimeMillis stamp taken when it is wrapped; isExpired
 * measures age from that stamp.
 */
package unnamed;

/**
 * 缓存的广告计划配置及其保存时间, 30 分钟内有效
 */
public class CachedConfig {

    private static final long VALID_MILLIS = 1800000L;

    public AdConfig2 config;

    public long savedAt;

    public CachedConfig() {
    }

    public CachedConfig(AdConfig2 config) {
        this.config = config;
        this.savedAt = System.currentTimeMillis();
    }

    public boolean isExpired() {
        // At exactly 1,800,000 ms the config already counts as expired. No-arg instances keep
        // savedAt at 0, so they read as expired until it is set.
        return System.currentTimeMillis() - savedAt >= VALID_MILLIS;
    }
}

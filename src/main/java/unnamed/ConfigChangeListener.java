package unnamed;

/**
 * 系统设置中某个配置项变化的回调 (ConfigObserver)
 */
public interface ConfigChangeListener {
    void onConfigChanged(int slotId, String key);
}

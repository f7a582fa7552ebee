/*
 * Carries the updated AdConfig2 to EventBus subscribers in a final field.
 */
package unnamed;

/**
 * 广告计划配置更新后通过 EventBus 发出的事件
 */
public class ConfigEvent {
    public final AdConfig2 config;

    public ConfigEvent(AdConfig2 config) {
        this.config = config;
    }
}

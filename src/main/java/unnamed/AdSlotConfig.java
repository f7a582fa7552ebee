package unnamed;

/**
 * 一个广告位的请求配置
 */
public class AdSlotConfig {
}

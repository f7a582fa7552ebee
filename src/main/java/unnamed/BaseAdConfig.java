package unnamed;

/**
 * 广告位配置实体的基类
 */
public class BaseAdConfig {
}

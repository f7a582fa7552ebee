package unnamed;

import org.slf4j.ILoggerFactory;

/**
 * 广告源配置提供者接口
 */
public interface AdSourceProvider {

    /**
     * 获取广告源配置
     *
     * @return 广告源配置
     */
    ILoggerFactory getSourceConfig();

    /**
     * 获取广告位ID
     *
     * @return 广告位ID
     */
    String getAdUnitId();
}

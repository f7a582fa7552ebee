/*
 * Lets other modules read the ECPM service's settings through ARouter: path, tracker, key, enabled
 * flag, URL, debug flag and token.
 */
package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * ECPM 服务 (ARouter 路由 /toolecpm/ecpm) 对外提供的配置
 */
public interface EcpmProviderExporter extends IProvider {

    String getPath();

    /** 统计数据监听器 */
    EventTracker2 getConfig();

    String getKey();

    boolean isEnabled();

    String getUrl();

    boolean isDebugMode();

    String getToken();
}

/*
 * Declares the read-only settings a routing-library provider must supply: app and device
 * identifiers, server addresses, timeouts and retry count, locale details, and activity classes.
 * It holds only getters, so each value's source and format are up to the implementing class.
 * Extending IProvider lets the routing framework locate that implementation.
 */
package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.List;

/**
 * 应用配置信息提供接口
 */
public interface AppConfig extends IProvider {
    String getAppKey();

    int getNetMode();

    String getOaid();

    String getPrdId();

    boolean isDisableAndroidId();

    String getDeviceModel();

    String getVersionName();

    String getSecretKey();

    String getServerUrl();

    String getDefaultServerUrl();

    String getAlternateServerUrl();

    String getChannelId();

    String getUserAgent();

    int getTimeout();

    String getLogPath();

    /**
     * Returned as a Class rather than an instance, so reading the config never creates an
     * activity.
     */
    Class<?> getLoginActivity();

    /**
     * Interceptors are likewise given as types; creating instances from them is left to the
     * caller.
     */
    List<Class<?>> getInterceptors();

    String getBaseUrl();

    String getToken();

    Class<?> getMainActivity();

    int getRetryCount();

    String getHost();

    String getPlatform();

    String getDeviceId();

    String getAppId();

    String getCountry();

    String getLanguage();

    String getProductName();

    String getSignature();

    String getSource();

    int getConnectTimeout();

    int getReadTimeout();

    String getRegion();

    int getPort();

    /** 默认渠道名称 */
    String getUserService();

    String getAppVariant();

    String getAppPlatform();
}

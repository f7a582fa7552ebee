/*
 * Network configuration provided through ARouter at /toolnet/config. init must run first, because
 * it keeps the application context that every method reading R.string.app_server_url needs. Many
 * getters return that one server URL (host, base URL, token, user agent, platform and more). The
 * product id comes from EcpmManager, the version name from AppUtils and the channel from
 * ChannelUtils; the rest return fixed empty, zero, null or empty-list values.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.AppUtils;
import com.wp.host.R;

import java.util.Collections;
import java.util.List;

/**
 * 应用配置信息（网络层使用）的实现：服务器地址取自设置 R.string.app_server_url，
 * 产品 ID 与 EcpmManager 相同，默认渠道取自 ChannelUtils
 */
@Route(path = "/toolnet/config")
public class AppConfigImpl implements AppConfig {

    private Context context;

    @Override
    public void init(Context context) {
        // Keeps the application context, so the config doesn't hold the caller's activity.
        this.context = context.getApplicationContext();
    }

    private String serverUrl() {
        // Throws if init hasn't run yet, because context is still null.
        return context.getString(R.string.app_server_url);
    }

    @Override
    public String getAppKey() {
        return "";
    }

    /** 0 测试服, 1 正式服 */
    @Override
    public int getNetMode() {
        return 1;
    }

    @Override
    public String getOaid() {
        return "";
    }

    @Override
    public String getPrdId() {
        // Same product id as EcpmManager, read again on each call.
        return EcpmManager.getInstance().getProductId();
    }

    @Override
    public boolean isDisableAndroidId() {
        return false;
    }

    @Override
    public String getDeviceModel() {
        return "";
    }

    @Override
    public String getVersionName() {
        return AppUtils.getAppVersionName();
    }

    @Override
    public String getSecretKey() {
        return "";
    }

    @Override
    public String getServerUrl() {
        return serverUrl();
    }

    @Override
    public String getDefaultServerUrl() {
        return serverUrl();
    }

    @Override
    public String getAlternateServerUrl() {
        return serverUrl();
    }

    @Override
    public String getChannelId() {
        return "";
    }

    /**
     * Returns the server URL, the same value as getServerUrl.
     */
    @Override
    public String getUserAgent() {
        return serverUrl();
    }

    @Override
    public int getTimeout() {
        // Zero is returned as it is; how zero is treated is up to the network layer.
        return 0;
    }

    @Override
    public String getLogPath() {
        return "";
    }

    @Override
    public Class<?> getLoginActivity() {
        // Null: no login activity class is supplied.
        return null;
    }

    @Override
    public List<Class<?>> getInterceptors() {
        // An immutable empty list, so callers can't add interceptors to it.
        return Collections.emptyList();
    }

    @Override
    public String getBaseUrl() {
        return serverUrl();
    }

    @Override
    public String getToken() {
        // Returns the server URL, the same value as getServerUrl.
        return serverUrl();
    }

    @Override
    public Class<?> getMainActivity() {
        return null;
    }

    @Override
    public int getRetryCount() {
        return 0;
    }

    @Override
    public String getHost() {
        return serverUrl();
    }

    @Override
    public String getPlatform() {
        return serverUrl();
    }

    @Override
    public String getDeviceId() {
        return "";
    }

    @Override
    public String getAppId() {
        return "";
    }

    @Override
    public String getCountry() {
        return "";
    }

    @Override
    public String getLanguage() {
        return "";
    }

    @Override
    public String getProductName() {
        return "";
    }

    @Override
    public String getSignature() {
        return "";
    }

    @Override
    public String getSource() {
        return "";
    }

    @Override
    public int getConnectTimeout() {
        return 0;
    }

    @Override
    public int getReadTimeout() {
        return 0;
    }

    @Override
    public String getRegion() {
        return "";
    }

    @Override
    public int getPort() {
        return 0;
    }

    /** 默认渠道名称 */
    @Override
    public String getUserService() {
        // Reads the channel for the stored context on each call; needs init first.
        return ChannelUtils.getChannel(context);
    }

    @Override
    public String getAppVariant() {
        return "";
    }

    @Override
    public String getAppPlatform() {
        return "";
    }
}

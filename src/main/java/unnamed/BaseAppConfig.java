/*
 * Abstract startup hooks: a subclass must supply the SDK config, and the base attach and init
 * hooks store the application in SdkCore. The init hook also starts the analytics tracker and
 * passes whether Logger2 logging is on. The result, message and launch hooks do nothing unless a
 * subclass overrides them.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import androidx.annotation.Nullable;

import com.telravik.tool.network.response.IResponse;

/**
 * 启动配置基类：StartupManager 在启动各阶段回调
 */
public abstract class BaseAppConfig {

    /** 构建 SDK 初始化参数 */
    public abstract AdConfig buildConfig(Application context);

    /** Application 创建时（早于隐私同意） */
    public void onAttachBase(Application context) {
        SdkCore.application = context;
    }

    /** 初始化 SDK (隐私已同意): 神策统计随之启动, 上报到统计服务配置的服务器 */
    public void onInit(Application context, boolean async) {
        SdkCore.application = context;
        SensorsTracker2.initSensorsAnalytics(context, true, Logger2.isEnabled());
    }

    /** 设备注册结果 */
    public void onResult(@Nullable Context context, boolean registered, @Nullable String globalId, boolean newlyCreated, @Nullable IResponse<Object> result) {
    }

    public void onMessage(String message) {
    }

    public void onLaunch(Application context) {
    }
}

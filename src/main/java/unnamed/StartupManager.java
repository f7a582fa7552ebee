/*
 * Holds the startup configuration in static fields and runs SDK initialization at most once, gated
 * by privacy consent. initialize must come first: it stores the app and config, calls
 * onAttachBase, and initializes at once if consent is already cached. Otherwise
 * initControllerModules runs later, for example through DefaultController.init. DefaultController
 * forwards config results to BaseAppConfig.onResult and answers consent and ad-switch queries from
 * AppPrefsCache.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.telravik.tool.network.response.IResponse;

/**
 * 启动管理：保存启动配置，按隐私同意状态分阶段初始化 SDK，并提供启动流程用的默认控制器
 */
public class StartupManager {

    private static Application application;
    private static BaseAppConfig appConfig;
    private static boolean async;
    private static long refreshInterval;
    private static boolean sdkInitialized;
    private static DefaultController defaultController;

    /**
     * @param refreshInterval 配置刷新间隔（毫秒）
     */
    public static void initialize(Application app, BaseAppConfig config, boolean isAsync, long interval) {
        application = app;
        appConfig = config;
        async = isAsync;
        refreshInterval = interval;
        // Each call to initialize creates a new controller, so flags set on an earlier controller
        // are not carried over.
        defaultController = new DefaultController();
        config.onAttachBase(app);
        // 已同意隐私协议：直接初始化
        if (AppPrefsCache.isCacheFlagEnabled()) {
            initControllerModules();
        }
    }

    /** 首次启动：拉取启动配置 */
    public static void fetchConfigAndStart() {
        if (appConfig != null) {
            appConfig.onLaunch(application);
        }
    }

    /** 隐私同意后初始化各模块（只做一次） */
    public static synchronized void initControllerModules() {
        // A call before initialize finds appConfig null and returns without setting the flag, so a
        // later call can still initialize.
        if (sdkInitialized || appConfig == null) {
            return;
        }
        // The flag is set before onInit runs, so a failing or slow init is not retried;
        // synchronization stops two threads from both passing the check.
        sdkInitialized = true;
        // Synchronous mode runs onInit on the caller's thread and lets its exceptions propagate;
        // only the background path catches them.
        if (!async) {
            appConfig.onInit(application, false);
            return;
        }
        // 异步初始化: 在后台线程执行, 失败只记日志, 不中断启动
        ThreadUtil.executeInBackground(() -> {
            try {
                appConfig.onInit(application, true);
            } catch (RuntimeException e) {
                Log.w("StartupManager", "SDK init failed", e);
            }
        });
    }

    public static long getRefreshInterval() {
        return refreshInterval;
    }

    public static DefaultController getDefaultController() {
        return defaultController;
    }

    /**
     * 启动流程的默认控制器
     */
    public static class DefaultController {

        private boolean configLoaded;
        private boolean prepared;

        /** 初始化（隐私同意后） */
        public void init(Application app) {
            initControllerModules();
        }

        /**
         * 注册设备、拉取配置；结果交给启动配置的 onResult
         */
        public void loadConfig(Context context, boolean registered, String globalId, boolean newlyCreated, IResponse<Object> callback) {
            // onSuccess is called here with globalId whether or not appConfig is set.
            configLoaded = true;
            if (appConfig != null) {
                appConfig.onResult(context, registered, globalId, newlyCreated, callback);
            }
            if (callback != null) {
                callback.onSuccess(globalId);
            }
        }

        public void prepare(Context context) {
            prepared = true;
        }

        /** 用户信息：账户服务不在构建中 */
        public void requestUserInfo(IResponse<JSONObject> callback) {
            // Always fails with two empty strings and never calls onSuccess.
            callback.onFailure("", "");
        }

        /** 隐私协议是否已同意 */
        public void checkAgreed(IResponse<Boolean> callback) {
            callback.onSuccess(AppPrefsCache.isCacheFlagEnabled());
        }

        public void clearState() {
            configLoaded = false;
            prepared = false;
        }

        /** 广告开关：取上次保存的结果 */
        public void checkAdState(Context context, IResponse<Boolean> callback) {
            // Reads the cached flag synchronously, so the callback runs before checkAdState
            // returns.
            callback.onSuccess(AppPrefsCache.isEnabledFlag());
        }
    }
}

/*
 * Static front for the SDK: it holds the Application and AdConfig, answers config getters, signs
 * request bodies, runs the privacy consent step and delivers callbacks by type. init stores the
 * context and config and marks the SDK as initialized. initSdk also sets the full flag at once,
 * while initSimple sets it only if init has already run. The WeChat and Alipay logins, plugin
 * binding and config refresh make no outside calls and answer through their callbacks straight
 * away.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.xiang.yun.common.base.services.IUserService;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * SDK 门面：保存 Application 与初始化参数，执行隐私同意流程，分发归因回调。
 * 广告网络 SDK 不在构建中：初始化只记录参数，不加载任何广告。
 */
public class SdkCore {

    private static final String PREFS_NAME = "sdk_core";
    private static final String KEY_PRIVACY_AGREED = "privacy_agreed";

    public static Application application;

    /**
     * Null until init runs. The key, secret, channel and debug getters check for null before
     * reading it.
     */
    private static AdConfig config;
    private static boolean initialized;
    private static boolean fullyInitialized;
    private static boolean logEnabled;
    private static String paramD;

    /**
     * Callbacks waiting, keyed by type. dispatchItem removes a type's whole list, so each
     * registered callback runs at most once.
     */
    private static final Map<Integer, List<ItemCallback>> adCallbacks = new HashMap<>();

    /** 归因/渠道结果回调 */
    public interface ItemCallback {
        void onResult(ItemModel item);
    }

    public static Application getApplication() {
        return application;
    }

    public static AdConfig getConfig() {
        return config;
    }

    public static boolean isDebugEnabled() {
        return config != null && config.isTestMode();
    }

    /** 广告 SDK 的设备标识, 同 AdRequestParams.getDeviceId */
    public static String getDeviceToken(Application application) {
        return AdRequestParams.getDeviceId(application);
    }

    /** 统计 SDK (它的版本号随调试信息输出) */
    public static StatsSdk getRequestBuilder() {
        return new StatsSdk();
    }

    public static boolean isFullyInitialized() {
        return fullyInitialized;
    }

    public static String getAppKey() {
        return config != null ? config.getAppKey() : null;
    }

    public static String getAppSecret() {
        return config != null ? config.getAppSecret() : null;
    }

    public static String getChannel() {
        // The channel here is the config's slot name, whereas resolveChannel below reads the
        // channel from ChannelUtils instead.
        return config != null ? config.getSlotName() : null;
    }

    public static String resolveChannel(Context context) {
        return ChannelUtils.getChannel(context);
    }

    public static boolean isMainProcess(Context context) {
        // The main process is the one whose name equals the package name.
        return TextUtils.equals(Application.getProcessName(), context.getPackageName());
    }

    /** 测试模式下附带的进程名 */
    public static void withParamD(String value) {
        paramD = value;
    }

    /** 异步初始化 */
    public static void init(Application context, AdConfig adConfig) {
        application = context;
        config = adConfig;
        AdSourceManager.getInstance(adConfig);
        initialized = true;
    }

    /** 同步完整初始化 */
    public static void initSdk(Application context, AdConfig adConfig) {
        init(context, adConfig);
        fullyInitialized = true;
    }

    /** 隐私同意后的初始化 */
    public static void initSimple(Application context, boolean async) {
        application = context;
        // Without an earlier init, the full flag stays false even after consent.
        if (initialized) {
            fullyInitialized = true;
        }
    }

    /** the SDK's own log switch; Logger2 is left off: its caller tags cut at a hidden separator, which is empty here */
    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    /** 是否有已登录的用户 (微信登录信息) */
    public static boolean isUserLoggedIn() {
        IUserService userService = ServiceRegistry.getService(IUserService.class);
        return userService != null && userService.getWxUserInfo() != null;
    }

    /** 微信登录 (CoinRepository 绑定微信时)：这里没有微信登录服务，登录不会成功，经回调报告失败的结果 */
    public static void loginWithWeChat(Application application, WxLoginCallback callback) {
        // The callback runs at once on the caller's thread, with result code -1 set.
        com.xiang.yun.common.base.beans.wx.WxLoginResult result = new com.xiang.yun.common.base.beans.wx.WxLoginResult();
        result.setResultCode(-1);
        callback.onLogin(result);
    }

    /** 支付宝免提示授权 (CoinRepository 绑定支付宝时)：这里没有支付宝授权服务，授权不会成功，经回调报告失败 */
    public static void loginWithAliNoPrompt(Activity activity, LoadCallback2<AliAuthResult> callback) {
        // An empty string is handed back at once on the caller's thread.
        callback.onTextLoaded("");
    }

    /** 用户配置判定为非正常用户时的提示 */
    public static void showNotice() {
        Logger2.logPairInfo(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
    }

    /** 重新读取广告配置：广告网络不在构建中，无可刷新的配置 */
    public static void refreshAdConfig() {
    }

    public static void sendCustomEvent(String event, JSONObject params) {
        SensorsDataAPI.sharedInstance().track(event, params);
    }

    public static void openInternalPage(Context context, String json) {
        Logger2.logPairInfo(StringDecryptor.decrypt(""), json);
        H5Launcher.launch(context, json);
    }

    /** 请求体签名 */
    public static String signBody(String body) {
        try {
            // The digest covers the body followed by the secret. If no secret is set, it falls
            // back to an empty string and only the body is hashed.
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            String key = getAppSecret() != null ? getAppSecret() : "";
            byte[] hash = digest.digest((body + key).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : hash) {
                // Each byte becomes two lowercase hex digits, so the 32-byte digest yields 64
                // characters. For example, byte 0x0a gives "0a" and byte -1 gives "ff".
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            // On failure an empty string is returned, so callers get a blank signature instead of
            // an exception.
            e.printStackTrace();
            return "";
        }
    }

    private static SharedPreferences prefs(Context context) {
        // The application context keeps the lookup independent of the activity, and the file is
        // private to the app.
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 隐私同意流程：已同意直接完成；否则交给应用自己的弹窗确认，
     * 同意 → 记录并完成（状态 1），拒绝 → 状态 2 并关闭页面
     */
    public static void openRewardAd(final Activity activity, final PrivacyRequest request) {
        // An earlier yes skips the dialog, and complete runs without any status being set here.
        if (prefs(activity).getBoolean(KEY_PRIVACY_AGREED, false)) {
            request.complete();
            return;
        }
        // Status stays 0 while the app's own dialog is showing; the callback below sets 1 or 2.
        request.setStatus(0);
        request.setConfirmCallback(new ConfirmCallback() {
            @Override
            public void onResult(boolean confirmed) {
                if (confirmed) {
                    // apply updates the in-memory prefs at once and writes to disk later, so any
                    // later check in this process already sees the consent.
                    prefs(activity).edit().putBoolean(KEY_PRIVACY_AGREED, true).apply();
                    request.setStatus(1);
                    request.complete();
                } else {
                    request.setStatus(2);
                    // A refusal finishes the activity and never calls complete.
                    activity.finish();
                }
            }
        });
    }

    /**
     * 绑定插件会话：没有插件可绑定，会话开始后直接给出结果（未被拦截）
     */
    public static void bindPlugin(Activity activity, SessionListener listener) {
        // Only onSessionStart is called, at once on the caller's thread.
        listener.onSessionStart();
    }

    /**
     * 登记回调；类型 1 为归因结果，没有归因 SDK 时立即以空结果回调
     */
    public static void addAdCallback(int type, ItemCallback callback) {
        // The map itself is the lock, so registering here and removal in dispatchItem cannot
        // interleave.
        synchronized (adCallbacks) {
            List<ItemCallback> list = adCallbacks.get(type);
            if (list == null) {
                list = new ArrayList<>();
                adCallbacks.put(type, list);
            }
            list.add(callback);
        }
        // Type 1 is answered right away with null, which also removes it from the map. Within this
        // class no other type is ever dispatched.
        if (type == 1) {
            dispatchItem(type, null);
        }
    }

    private static void dispatchItem(int type, ItemModel item) {
        List<ItemCallback> list;
        synchronized (adCallbacks) {
            // Callbacks run outside the lock on the removed list. A callback that registers again
            // therefore goes into a fresh list, not the one being iterated.
            list = adCallbacks.remove(type);
        }
        if (list != null) {
            for (ItemCallback cb : list) {
                cb.onResult(item);
            }
        }
    }
}

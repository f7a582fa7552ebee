/*
 * Drives the app's launch sequence as a chain of asynchronous callbacks, where each step starts
 * the next from its success or failure handler. start stores the activity, then either runs a
 * consent flow through SdkCore or, when cached text already exists, goes straight to module setup,
 * checkAgreement and the main screen. The agreement and permission checks converge on fetchPolicy,
 * whose ad callback feeds applyConfig. That either binds a session plugin leading to initSdk and
 * requestConfig, or goes straight to fetchUserInfo, then queryStatus and proceed. The steps share
 * state through AppPrefsCache flags and the activity field.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONObject;
import com.telravik.tool.network.response.IResponse;
import com.telravik.tool.utils.permission.PermissionGuideActivity;
import com.solar.launch.R;

import java.util.List;

/**
 * 启动流程默认实现
 */
public abstract class LaunchPresenter implements LaunchFlow {
    /**
     * Set only by start and read by several later steps, so start must run before any other method
     * here.
     */
    private AppCompatActivity activity;

    /**
     * 首次启动时拉取启动配置
     */
    private void handleFirstLaunch() {
        // 首次拉取启动配置
        if (!AppPrefsCache.isCacheFlagSet()) {
            // Runs only while the cache flag is unset; start sets that flag on the cached-text
            // path and in onAgreed, so later launches skip this fetch.
            StartupManager.fetchConfigAndStart();
            AppPrefsCache.setEnabledFlagStored(true);
        }
    }

    /**
     * Does nothing when no default controller is registered. It loads config with the cached text
     * and flag that applyConfig stored. Both outcomes continue to fetchUserInfo, and a failure
     * also reports daily activity.
     */
    private void requestConfig() {
        if (StartupManager.getDefaultController() != null) {
            StartupManager.getDefaultController().loadConfig(activity.getApplicationContext(), false, AppPrefsCache.getCachedText(), AppPrefsCache.isFlagCached(), new IResponse<Object>() {
                @Override
                public void onFailure(String message, String raw) {
                    fetchUserInfo();
                    ApiService.getInstance().reportDailyActive();
                }

                @Override
                public void onSuccess(Object data) {
                    fetchUserInfo();
                }
            });
            // Called as soon as loadConfig returns, not from its callback, so it can run before
            // the config response arrives.
            StartupManager.getDefaultController().prepare(activity.getApplicationContext());
        }
    }

    /**
     * Controller init is delayed by 1000 ms on a worker and happens only when the cached flag is
     * false. requestConfig runs at once, so the config request can start before init.
     */
    private void initSdk() {
        if (!AppPrefsCache.isFlagCached()) {
            ThreadUtil.postWorkerDelayed(new Runnable() {
                @Override
                public void run() {
                    StatLogger.trackDuration(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                    StartupManager.getDefaultController().init(LaunchPresenter.this.activity.getApplication());
                }
            }, 1000L);
        }
        requestConfig();
    }

    /**
     * A config with a non-empty id is persisted: id becomes the cached text and super property,
     * active the cached flag, and title the channel. A null config or an empty id skips plugin
     * binding and goes to fetchUserInfo.
     */
    private void applyConfig(ItemModel config) {
        if (config != null && !TextUtils.isEmpty(config.id)) {
            String adText = config.id;
            StatLogger.trackDuration(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + adText + StringDecryptor.decrypt("") + AppInfo.getVersionName(activity) + StringDecryptor.decrypt("") + config.active);
            AppPrefsCache.setCachedText(adText);
            SensorsTracker2.registerStringSuperProperty(adText);
            AppPrefsCache.setFlagCached(config.active);
            AppPrefsCache.setChannel(config.title);
            StatLogger.trackDuration(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            // Both a session start and a denied result lead to initSdk; an allowed result only
            // logs.
            SdkCore.bindPlugin(activity, new SessionListener() {
                @Override
                public void onSessionStart() {
                    LaunchPresenter.this.initSdk();
                }

                @Override
                public void onSessionResult(boolean isAllow) {
                    StatLogger.trackDuration(StringDecryptor.decrypt("") + isAllow, StringDecryptor.decrypt("") + isAllow);
                    if (!isAllow) {
                        LaunchPresenter.this.initSdk();
                    }
                }
            });
        } else {
            fetchUserInfo();
        }
    }

    @Override
    public void start(final AppCompatActivity activity) {
        this.activity = activity;
        // ensure config once
        handleFirstLaunch();
        StatLogger.trackDuration(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));

        // Cached text is empty until applyConfig stores an id, or after rule code 2 clears it; in
        // that case the consent flow runs.
        if (TextUtils.isEmpty(AppPrefsCache.getCachedText())) {
            StatLogger.trackDuration(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            SdkCore.openRewardAd(activity, new PrivacyRequest() {
                @Override
                public boolean isAgreed() {
                    // Delegates to isProtocolNeeded, which is declared outside this class.
                    return LaunchPresenter.this.isProtocolNeeded();
                }

                @Override
                public void onResult(int ruleCode) {
                    // Only rule code 2 is handled. It clears the cached text, the cache flag and
                    // the super property, so the next start takes the consent path again; other
                    // codes are ignored.
                    if (ruleCode == 2) {
                        AppPrefsCache.setCachedText("");
                        AppPrefsCache.setCacheFlag(false);
                        SensorsTracker2.registerStringSuperProperty("");
                    }
                }

                @Override
                public void onAgreed() {
                    // Same steps as the else branch plus initSimple. checkAgreement starts its
                    // asynchronous chain before openMain, so both proceed at once.
                    SdkCore.initSimple(activity.getApplication(), false);
                    AppPrefsCache.setCacheFlag(true);
                    StartupManager.initControllerModules();
                    StatLogger.trackDuration(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                    LaunchPresenter.this.checkAgreement();
                    if (ServiceLocator2.getInstance().getStorageService() != null) {
                        ServiceLocator2.getInstance().getStorageService().init(activity.getApplicationContext());
                    }
                    MainNavigator.openMain(activity);
                    if (!AppPrefsCache.isFlagCached()) {
                        LaunchPresenter.this.loadAd();
                    }
                }

                @Override
                public void onConfirmRequired(ConfirmCallback confirm) {
                    StatLogger.trackDuration(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                    // Passes the confirm callback on, so the dialog implementation decides when to
                    // invoke it.
                    LaunchPresenter.this.showProtocolDialog(confirm);
                }
            });
        } else {
            // Consent is skipped because cached text exists; the steps match onAgreed without
            // SdkCore.initSimple.
            StartupManager.initControllerModules();
            AppPrefsCache.setCacheFlag(true);
            StatLogger.trackDuration(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            checkAgreement();
            if (ServiceLocator2.getInstance().getStorageService() != null) {
                ServiceLocator2.getInstance().getStorageService().init(activity.getApplicationContext());
            }
            MainNavigator.openMain(activity);
            if (!AppPrefsCache.isFlagCached()) {
                loadAd();
            }
        }
    }

    @Override
    public void fetchUserInfo() {
        // Both outcomes lead to queryStatus. Debug mode is updated only when the response contains
        // the key, so a failure or a missing key keeps the stored value.
        StartupManager.getDefaultController().requestUserInfo(new IResponse<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                if (data != null && data.containsKey(StringDecryptor.decrypt(""))) {
                    AppPrefsCache.setDebugMode(data.getBoolean(StringDecryptor.decrypt("")));
                }
                StatLogger.trackDuration(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + AppPrefsCache.isDebugMode());
                LaunchPresenter.this.queryStatus();
            }

            @Override
            public void onFailure(String message, String raw) {
                StatLogger.trackDuration(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                LaunchPresenter.this.queryStatus();
            }
        });
    }

    @Override
    public void checkImeiPermission() {
        // The guide appears only when the permission record check passes and the device runs API
        // 28 or lower. On API 29, for example, the flow goes straight to fetchPolicy. Both
        // branches end in fetchPolicy.
        if (PermissionRecord.hasPermission(StringDecryptor.decrypt("")) && Build.VERSION.SDK_INT <= 28) {
            StatLogger.trackToggle(StringDecryptor.decrypt(""), false);
            PermissionGuideActivity.showGuide(activity, activity.getResources().getString(R.string.imei_permission_tips), new PermissionGuideActivity.Callback() {
                @Override
                public void onPermissionResult(boolean granted, List<String> grantedList, List<String> deniedList) {
                    StatLogger.trackToggle(StringDecryptor.decrypt(""), granted);
                    PermissionRecord.record(StringDecryptor.decrypt(""));
                    LaunchPresenter.this.fetchPolicy();
                }
            }, StringDecryptor.decrypt(""));
        } else {
            StatLogger.trackToggle(StringDecryptor.decrypt(""), false);
            fetchPolicy();
        }
    }

    @Override
    public void checkAgreement() {
        // A true result passes through the permission check first; false or failure go to
        // fetchPolicy directly.
        StartupManager.getDefaultController().checkAgreed(new IResponse<Boolean>() {
            @Override
            public void onSuccess(Boolean b) {
                if (b.booleanValue()) {
                    LaunchPresenter.this.checkImeiPermission();
                } else {
                    LaunchPresenter.this.fetchPolicy();
                }
            }

            @Override
            public void onFailure(String s, String s1) {
                LaunchPresenter.this.fetchPolicy();
            }
        });
    }

    @Override
    public void fetchPolicy() {
        StatLogger.trackDuration(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        // Registers for ad callback id 1, so applyConfig runs whenever that callback delivers an
        // item, not during this call.
        SdkCore.addAdCallback(1, item -> applyConfig(item));
    }

    @Override
    public void queryStatus() {
        StartupManager.getDefaultController().clearState();
        StatLogger.trackDuration(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        if (StartupManager.getDefaultController() != null) {
            // On failure the enabled flag keeps its previously stored value when proceed reads it.
            StartupManager.getDefaultController().checkAdState(activity.getApplicationContext(), new IResponse<Boolean>() {
                @Override
                public void onSuccess(Boolean enabled) {
                    StatLogger.trackDuration(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + enabled);
                    AppPrefsCache.setEnabledFlag(enabled);
                    LaunchPresenter.this.proceed();
                }

                @Override
                public void onFailure(String message, String raw) {
                    StatLogger.trackDuration(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                    LaunchPresenter.this.proceed();
                }
            });
        }
    }

    public void proceed() {
        LauncherAppReporter.loadRemoteConfig(activity);
        // With the flag set, SDK logging is turned on and onAdState gets true. Otherwise onAdState
        // gets false and the ad service shows a splash with the Ecpm status and request header,
        // then preloads.
        if (AppPrefsCache.isEnabledFlag()) {
            SdkCore.setLogEnabled(true);
            onAdState(AppPrefsCache.isEnabledFlag());
        } else {
            onAdState(AppPrefsCache.isEnabledFlag());
            ServiceLocator2.getInstance().getAdService().showSplash(EcpmManager.getStatus(), EcpmManager.getInstance().buildRequestHeader());
            ServiceLocator2.getInstance().getAdService().preload();
        }
    }

    /**
     * Empty hook that nothing in this class calls.
     */
    public void onLaunchDone() {
    }

    /**
     * Last step of the chain, called from proceed with the stored enabled flag.
     */
    @Override
    public abstract void onAdState(boolean adAvailable);
}

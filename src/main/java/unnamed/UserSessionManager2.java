/*
 * Holds one process-wide session for the SDK: a token, VIP flag, status code and auto-login flag
 * loaded from a KeyValueStore, with an optional force flag that overrides the VIP value.
 * fetchUserInfo queues AgreementCallbacks and either posts device info, when privacy is agreed, or
 * requests the ad head; refreshUserData fetches detailed user info at most once per calendar day
 * for one pending ResultListener. Both paths wait for the ad strategy and, if configured, the ad
 * config loader; then saveConfig stores the result and callers are notified. Requests made before
 * onLoginStateChanged sets isStarted are held through pendingLogin.
 */
package unnamed;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xiang.yun.common.base.beans.wx.WxUserLoginResult;
import com.xiang.yun.common.base.services.IUserService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户会话管理器：管理用户登录、配置拉取、隐私授权和 Feature 状态。
 */
public class UserSessionManager2 {
    /**
     * Volatile so that threads skipping the lock in getInstance see a fully constructed manager.
     */
    private static volatile UserSessionManager2 instance;

    /**
     * When non-null, checkVip returns it instead of isVipUser; saveConfig replaces it on every
     * save, even with null, but writes it to the store only when it is non-null.
     */
    public Boolean forceFlag;
    public boolean autoLogin;
    public int statusCode;

    private KeyValueStore preferenceStore;
    /**
     * AgreementCallbacks waiting on fetchUserInfo; notifyCallbacks gives one result to all of them
     * and then clears the list. Copy-on-write, so the loop in notifyCallbacks iterates over a
     * snapshot while callbacks are added.
     */
    private List<AgreementCallback> pendingListeners;

    /**
     * cacheValid and lastCheckTime together gate refreshUserData and checkDailyRefresh: a valid
     * cache stamped on the same calendar day skips the fetch.
     */
    private boolean cacheValid;
    private ItemModel userInfo;
    /**
     * isLoading stops overlapping fetchUserData calls; retryCount allows one automatic retry of
     * that fetch over the manager's lifetime, since nothing here resets it.
     */
    private boolean isLoading;
    private int retryCount = 0;
    private long lastCheckTime;
    /**
     * Single listener from requestUserInfo; a later call replaces it, and it is set to null after
     * its one delivery.
     */
    private ResultListener pendingCallback;
    /**
     * Set by the runtime permission check in the constructor, or by login states 1 and 2;
     * refreshUserData needs it before fetchUserData runs.
     */
    private boolean hasPermission = false;
    /**
     * Set by disableAdHead and not cleared anywhere here; afterwards requestUserInfo, and
     * fetchUserInfo without privacy agreement, answer -2 immediately.
     */
    private boolean requestDisabled;

    /**
     * loginRetryCount and errorCount each allow one automatic retry, of executeDeviceInfoRequest
     * and requestAdHead respectively; neither is reset.
     */
    private int loginRetryCount = 0;
    private int errorCount = 0;

    private boolean isVipUser;
    private String token;
    private boolean isConfigLoaded = false;

    /**
     * Set by login state 3 or 4; the ad-head and user-data requests wait for it, and device info
     * also waits unless AppConfig3 reports checked.
     */
    private boolean isStarted = false;
    /**
     * Set when auto-login turns on while a user is logged in, so the next save with auto-login on
     * retries AdConfigManager.requestConfig.
     */
    private boolean isAttributionRunning = false;
    /**
     * isLoginRunning and isAdRequesting stop concurrent executeDeviceInfoRequest and requestAdHead
     * calls; handleConfigResult and handleLoginSuccess clear them on success, and the error
     * listeners clear them on failure.
     */
    private boolean isLoginRunning;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Per-device minute, 0 to 9, after midnight for the daily refresh; 0 also means "not
     * computed", so a device whose hash gives 0 computes it again on each call.
     */
    private int randomMinute;
    private boolean isAdRequesting;

    /**
     * Private, so construction happens only through getInstance; the permission, the store and the
     * saved values are all ready before any request can run.
     */
    private UserSessionManager2() {
        // 0 is PackageManager.PERMISSION_GRANTED.
        if (ContextCompat.checkSelfPermission(SdkCore.getApplication(), StringDecryptor.decrypt("")) == 0) {
            hasPermission = true;
        }
        this.preferenceStore = new KeyValueStore(SdkCore.getApplication(), StringDecryptor.decrypt(""));
        pendingListeners = new CopyOnWriteArrayList<>();
        loadSavedConfig();
    }

    /**
     * Null callbacks are dropped; if the list was never created, a plain ArrayList is made first.
     */
    private void addPendingCallback(AgreementCallback k) {
        if (k == null) {
            return;
        }
        if (pendingListeners == null) {
            this.pendingListeners = new ArrayList<>();
        }
        this.pendingListeners.add(k);
    }

    /**
     * True while a delayed midnight refresh is posted; checkDailyRefresh returns early while it is
     * set, and clearWaitingFlag resets it.
     */
    private boolean isWaitingDelay;

    /**
     * The force flag wins over the stored VIP value: for example, isVipUser true with forceFlag
     * FALSE returns false.
     */
    public boolean checkVip() {
        return this.forceFlag != null ? forceFlag.booleanValue() : isVipUser;
    }

    private void checkPrivacy() {
        if (checkVip()) {
            return;
        }
        if (!SdkCore.isMainProcess(SdkCore.getApplication())) {
        }
    }

    /**
     * Called by the delayed midnight Runnable; it clears the wait before refreshing, so later
     * daily checks are not blocked.
     */
    private void clearWaitingFlag() {
        isWaitingDelay = false;
        refreshUserData();
    }

    /**
     * Finishes the device-info path: saves the base config, writing it to the store only when
     * enabledByDefault is false, reports the elapsed delay, notifies queued callbacks and lets the
     * next executeDeviceInfoRequest run.
     */
    private void handleConfigResult(RequestConfig2 result, Boolean bool) {
        String tag = result.tag;
        boolean enabledByDefault = result.enabledByDefault;
        saveConfig(tag, enabledByDefault, result.errorCode, result.cacheable, !enabledByDefault, bool);
        TimingReporter.reportElapsed(result.delayMs);
        notifyCallbacks(result);
        isLoginRunning = false;
    }

    /**
     * Builds a JSON event from the login fields, logs it and sends it through AdStatsReporter2; a
     * JSONException is only printed, and the partly filled object is still sent.
     */
    private void reportLoginEvent(String str, String str2, boolean z, int i, boolean z2) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(StringDecryptor.decrypt(""), str);
            jSONObject.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            jSONObject.put(StringDecryptor.decrypt(""), str2);
            jSONObject.put(StringDecryptor.decrypt(""), z);
            jSONObject.put(StringDecryptor.decrypt(""), i);
            jSONObject.put(StringDecryptor.decrypt(""), z2);
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        AdLogger.logPlain(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + jSONObject.toString());
        AdStatsReporter2.getInstance(SdkCore.getApplication()).trackEvent3(StringDecryptor.decrypt(""), jSONObject);
    }

    /**
     * Only one device-info post runs at a time. On success it parses a base config and, unless
     * AppConfig3's feature is on, waits for the ad strategy before handing the config to
     * fetchConfigWithAd.
     */
    private void executeDeviceInfoRequest() {
        if (isLoginRunning) {
            return;
        }
        isLoginRunning = true;
        DeviceInfoRequest deviceInfoRequest = new DeviceInfoRequest(SdkCore.getApplication().getApplicationContext());
        deviceInfoRequest.postDeviceInfo(new Response.Listener<JSONObject>() {
            // A non-empty strategy string forces enabledByDefault to true before dispatch.
            private void onStrategyLoaded(RequestConfig2 result, String str) {
                if (!TextUtils.isEmpty(str)) {
                    result.enabledByDefault = true;
                }
                dispatchConfigResult(UserSessionManager2.this, result);
            }

            @Override
            public void onResponse(JSONObject jSONObject) {
                AdLogger.logChunkedWarning(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + jSONObject);
                RequestConfig2 parseBaseConfig = ConfigJsonParser.parseBaseConfig(jSONObject);
                // 200 marks a parsed response; failures use 500, and the offline and disabled
                // checks use -1 and -2.
                parseBaseConfig.statusCode = 200;
                String str = parseBaseConfig.tag;
                boolean z = parseBaseConfig.enabledByDefault;
                logLoginStatus(UserSessionManager2.this, StringDecryptor.decrypt(""), str, z, parseBaseConfig.errorCode, parseBaseConfig.cacheable);
                if (AppConfig3.config.isFeatureOn()) {
                    dispatchConfigResult(UserSessionManager2.this, parseBaseConfig);
                } else {
                    AdStrategyManager2.getInstance().load(SdkCore.getApplication().getApplicationContext(), (s) -> onStrategyLoaded(parseBaseConfig, s));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                AdLogger.logMessage(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + volleyError.getMessage());
                reportEvent(StringDecryptor.decrypt(""), volleyError.getMessage());
                // Only the first failure retries: it bumps loginRetryCount and posts again once.
                // Every later failure sends status 500 to the queued callbacks.
                if (getLoginRetryCount(UserSessionManager2.this) == 0) {
                    incrementLoginRetryCount(UserSessionManager2.this);
                    AdLogger.logMessage(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                    // The running flag must be cleared first, or executeDeviceInfoRequest would
                    // return at its guard and the retry would never be sent.
                    setLoginRunning(UserSessionManager2.this, false);
                    startRequest(UserSessionManager2.this);
                    return;
                }
                RequestConfig2 result = new RequestConfig2();
                result.statusCode = 500;
                handleLoadResult(UserSessionManager2.this, result);
                setLoginRunning(UserSessionManager2.this, false);
            }
        });
    }

    /**
     * Answers from the stored token when one exists and z is false. Otherwise, each branch either
     * answers k at once (-1 when offline, -2 when disabled) or queues k for notifyCallbacks.
     */
    public void fetchUserInfo(AgreementCallback k, boolean z) {
        if (z || TextUtils.isEmpty(this.token)) {
            // Offline: k gets -1 and is not queued.
            if (!DeviceInfo3.isNetworkConnected(SdkCore.getApplication().getApplicationContext())) {
                RequestConfig2 result = new RequestConfig2();
                result.statusCode = -1;
                k.onResult(result);
                return;
            } else if (PrivacyPolicyManager.getInstance().isPrivacyAgreed()) {
                addPendingCallback(k);
                if (isStarted || AppConfig3.config.isChecked()) {
                    executeDeviceInfoRequest();
                } else {
                    pendingLogin = true;
                }
            } else if (requestDisabled) {
                RequestConfig2 result2 = new RequestConfig2();
                result2.statusCode = -2;
                k.onResult(result2);
            } else {
                // No privacy agreement: the ad head is requested only once it is enabled and the
                // session has started; otherwise pendingLogin lets setHeadEnabled or
                // onLoginStateChanged send it later.
                addPendingCallback(k);
                if (isAdHeadEnabled && isStarted) {
                    requestAdHead();
                } else {
                    pendingLogin = true;
                    if (!isAdHeadEnabled) {
                        ServiceRegistry.getService(IUserService.class).loginByAdHead(new Response.Listener<WxUserLoginResult>() {
                            @Override
                            public void onResponse(WxUserLoginResult result) {
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                            }
                        });
                    }
                }
            }
        } else {
            // The answer is built from the saved fields with status 200; k is called synchronously
            // and is not queued.
            RequestConfig2 result3 = new RequestConfig2();
            result3.statusCode = 200;
            result3.tag = this.token;
            result3.enabledByDefault = this.isVipUser;
            result3.errorCode = this.statusCode;
            result3.cacheable = this.autoLogin;
            k.onResult(result3);
        }
    }

    /**
     * With an ad config loader, ProfileCallback later applies the result on the UI thread with the
     * loader's flag; without one, the result is applied at once with a null flag.
     */
    private void fetchConfigWithAd(RequestConfig2 result) {
        if (SdkCore.getConfig().getAdConfigLoader() != null) {
            SdkCore.getConfig().getAdConfigLoader().loadConfig(result, new ProfileCallback(this, result));
            return;
        }
        handleConfigResult(result, (Boolean) null);
    }

    private boolean isAdHeadEnabled = false;

    /**
     * Sets requestDisabled, then fails all queued AgreementCallbacks and the pending
     * ResultListener with -2.
     */
    private void disableAdHead() {
        this.requestDisabled = true;
        RequestConfig2 result = new RequestConfig2();
        result.statusCode = -2;
        notifyCallbacks(result);

        ItemModel info = new ItemModel();
        info.statusCode = -2;
        if (pendingCallback != null) {
            pendingCallback.onResult(info);
            pendingCallback = null;
        }
    }

    /**
     * Returns early while a fetch is running or when the cache was validated earlier the same day.
     * Otherwise it invalidates the cache and fetches only if the ad head is enabled, permission is
     * held and the session has started.
     */
    public void refreshUserData() {
        AdLogger.logMessage(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        if (isLoading) {
            return;
        }
        if (cacheValid && isSameDay(System.currentTimeMillis(), lastCheckTime)) {
            return;
        }
        // With cacheValid cleared, requestUserInfo stops answering from userInfo until a fetch
        // succeeds.
        cacheValid = false;

        if (isAdHeadEnabled && hasPermission && isStarted) {
            fetchUserData();
        }
    }

    /**
     * isLoading stays true until handleUserInfo or the error listener clears it, so
     * refreshUserData cannot start a second upload meanwhile.
     */
    private void fetchUserData() {
        isLoading = true;
        ApiRequestSender deviceInfoRequest = new ApiRequestSender(SdkCore.getApplication().getApplicationContext());
        deviceInfoRequest.uploadDeviceInfo(new Response.Listener<JSONObject>() {
            // Runs after the ad strategy loads: a non-empty string forces enabledByDefault, then
            // the result is applied through the loader's UI-thread callback, or directly with a
            // null flag when there is no loader.
            private void onStrategyLoaded(String str) {
                if (!TextUtils.isEmpty(str)) {
                    userInfo.enabledByDefault = true;
                }
                if (SdkCore.getConfig().getAdConfigLoader() != null) {
                    SdkCore.getConfig().getAdConfigLoader().loadConfig(userInfo, new AdConfigLoader.AdConfigCallback() {
                        @Override
                        public void onResult(boolean flagged) {
                            userInfo.flagged = flagged;
                            ThreadUtils2.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    applyUserInfo(UserSessionManager2.this, userInfo, flagged ? Boolean.TRUE : Boolean.FALSE);
                                }
                            });
                        }
                    });
                } else {
                    applyUserInfo(UserSessionManager2.this, userInfo, (Boolean) null);
                }
                // This report is sent at once, without waiting for the loader's answer.
                AdStatsLogger.reportConfig(userInfo, str);
            }

            @Override
            public void onResponse(JSONObject response) {
                AdLogger.logChunkedWarning(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + response);
                // userInfo is replaced before applyUserInfo runs, so getCurrentUserInfo can return
                // the new item while the cache is still invalid.
                userInfo = ConfigJsonParser.parseDetailConfig(response);
                userInfo.statusCode = 200;
                logLoginStatus(UserSessionManager2.this, StringDecryptor.decrypt(""), userInfo.tag, userInfo.enabledByDefault, userInfo.errorCode, userInfo.cacheable);
                AdStrategyManager2.getInstance().load(SdkCore.getApplication().getApplicationContext(), str -> onStrategyLoaded(str));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                AdLogger.logMessage(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + error.getMessage());
                reportEvent(StringDecryptor.decrypt(""), error.getMessage());
                // Cleared before the retry, because refreshUserData returns early while isLoading
                // is true.
                isLoading = false;
                // One automatic retry through refreshUserData, which checks the cache and the
                // start conditions again; after that, the pending listener gets 500.
                if (getRetryCount(UserSessionManager2.this) == 0) {
                    incrementRetryCount(UserSessionManager2.this);
                    AdLogger.logMessage(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                    refreshUserData();
                } else {
                    if (pendingCallback != null) {
                        ItemModel userInfo = new ItemModel();
                        userInfo.statusCode = 500;
                        pendingCallback.onResult(userInfo);
                        pendingCallback = null;
                    }
                }
            }
        });
    }

    /**
     * Only one ad-head upload runs at a time; UserLoginListener handles success and ends in
     * handleLoginSuccess, which clears isAdRequesting.
     */
    private void requestAdHead() {
        if (isAdRequesting) {
            return;
        }
        isAdRequesting = true;
        new ApiRequestSender(SdkCore.getApplication().getApplicationContext()).uploadDeviceInfo(new UserLoginListener(this), new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                AdLogger.logMessage(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + volleyError.getMessage());
                reportEvent(StringDecryptor.decrypt(""), volleyError.getMessage());
                // One retry after the first error; the flag is cleared first so that triggerAdHead
                // is not ignored. Later errors send 500 to the queued callbacks.
                if (getErrorCount(UserSessionManager2.this) == 0) {
                    incrementErrorCount(UserSessionManager2.this);
                    AdLogger.logMessage(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                    setAdRequesting(UserSessionManager2.this, false);
                    triggerAdHead(UserSessionManager2.this);
                    return;
                }
                RequestConfig2 result = new RequestConfig2();
                result.statusCode = 500;
                handleLoadResult(UserSessionManager2.this, result);
                setAdRequesting(UserSessionManager2.this, false);
            }
        });
    }

    /**
     * Runs onLoginStateChanged through ThreadUtils2 on the UI thread.
     */
    public void postStateChange(final int i) {
        ThreadUtils2.runOnUiThread(() -> onLoginStateChanged(i));
    }

    public ItemModel getCurrentUserInfo() {
        return this.userInfo;
    }

    /**
     * Reads the saved values only once per instance, but passes a non-empty token to SdkCore's
     * config on every call.
     */
    public void loadSavedConfig() {
        if (!isConfigLoaded) {
            String savedToken = this.preferenceStore.getString(StringDecryptor.decrypt(""));
            // VIP defaults to true when nothing is stored; forceFlag stays null unless its key
            // exists.
            boolean savedVip = this.preferenceStore.getBoolean(StringDecryptor.decrypt(""), true);

            this.token = savedToken;
            this.isVipUser = savedVip;
            this.statusCode = preferenceStore.getInt(StringDecryptor.decrypt(""));
            this.autoLogin = preferenceStore.getBoolean(StringDecryptor.decrypt(""));
            if (preferenceStore.contains(StringDecryptor.decrypt(""))) {
                this.forceFlag = Boolean.valueOf(preferenceStore.getBoolean(StringDecryptor.decrypt("")));
            }
            isConfigLoaded = true;
        }
        if (!TextUtils.isEmpty(token) && SdkCore.getConfig() != null) {
            SdkCore.getConfig().setToken(token);
        }
    }

    /**
     * Always updates the fields in memory, but writes to the store only when checkAutoLogin is
     * true: the login paths pass !enabledByDefault, and handleUserInfo passes true.
     */
    private void saveConfig(String token, boolean vip, int statusCode, boolean autoLogin, boolean checkAutoLogin, Boolean forceFlagOverride) {
        this.token = token;
        this.isVipUser = vip;
        this.statusCode = statusCode;

        // Example: if autoLogin was false, the new value is true and a user is logged in,
        // isAttributionRunning is set; on the next save with autoLogin true and no logged-in user,
        // requestConfig runs and the flag clears.
        if (autoLogin) {
            if (!this.autoLogin || isAttributionRunning) {
                if (!SdkCore.isUserLoggedIn()) {
                    AdConfigManager.getInstance().requestConfig();
                    isAttributionRunning = false;
                } else {
                    isAttributionRunning = true;
                }
            }
        }

        this.autoLogin = autoLogin;
        this.forceFlag = forceFlagOverride;

        if (!TextUtils.isEmpty(token) && SdkCore.getConfig() != null) {
            SdkCore.getConfig().setToken(token);
        }

        if (checkAutoLogin) {
            // An empty token never overwrites a stored one, though the other fields are still
            // written.
            if (!TextUtils.isEmpty(token)) {
                this.preferenceStore.putString(StringDecryptor.decrypt(""), token);
            }
            this.preferenceStore.putBoolean(StringDecryptor.decrypt(""), vip);
            this.preferenceStore.putInt(StringDecryptor.decrypt(""), statusCode);
            this.preferenceStore.putBoolean(StringDecryptor.decrypt(""), autoLogin);
            if (forceFlagOverride != null) {
                this.preferenceStore.putBoolean(StringDecryptor.decrypt(""), forceFlagOverride.booleanValue());
            }
        }
    }

    private boolean pendingLogin;

    /**
     * Enabling sends a deferred ad-head request if the session has started, then tries a user-data
     * refresh; disabling fails every waiter with -2 through disableAdHead.
     */
    public void setHeadEnabled(boolean enabled) {
        if (enabled) {
            this.isAdHeadEnabled = true;

            if (pendingLogin && isStarted) {
                requestAdHead();
            }
            refreshUserData();
        } else {
            disableAdHead();
        }
    }

    /**
     * Answers from userInfo while the cache is valid, with -1 when offline, or with -2 after
     * disableAdHead; otherwise it stores k and posts state i, which may start the fetch.
     */
    public void requestUserInfo(int i, ResultListener k) {
        if (cacheValid) {
            k.onResult(userInfo);
        } else if (!DeviceInfo3.isNetworkConnected(SdkCore.getApplication().getApplicationContext())) {
            ItemModel info = new ItemModel();
            info.statusCode = -1;
            k.onResult(info);
        } else if (requestDisabled) {
            ItemModel info = new ItemModel();
            info.statusCode = -2;
            k.onResult(info);
        } else {
            this.pendingCallback = k;
            postStateChange(i);
        }
    }

    public String getToken() {
        return token;
    }

    /**
     * Stamps the time that refreshUserData and checkDailyRefresh compare by calendar day.
     */
    public void markCacheValid() {
        this.cacheValid = true;
        this.lastCheckTime = System.currentTimeMillis();
    }

    public void reportStatus(int code) {
        Application application = SdkCore.getApplication();
        if (application == null) return;
        new DeviceInfoRequest(application).reportCode(code);
    }

    /**
     * From 00:00 to 00:10 the refresh waits until the device's minute; outside that window it
     * refreshes at once. Example: randomMinute 7 at 00:03 gives a delay of 4×60×1000 = 240000 ms;
     * at 00:08 the minute is past 7, so the delay is 0.
     */
    public void checkDailyRefresh() {
        if (cacheValid && isSameDay(System.currentTimeMillis(), lastCheckTime)) {
            return;
        }

        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        if (hour == 0 && minute <= 10) {
            if (isWaitingDelay) {
                AdLogger.logMessage(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                return;
            }
            // 零点后按设备错开刷新时间
            if (randomMinute == 0) {
                String uniqueId = DeviceInfo3.getDeviceUniqueId(SdkCore.getApplication());
                // hash % 10 lies in -9..9, so abs gives 0..9.
                int id = Math.abs(uniqueId.hashCode() % 10);
                this.randomMinute = id;
            }
            int second = calendar.get(Calendar.SECOND);
            long delay = randomMinute >= minute ? ((long) (randomMinute - minute)) * 60 * 1000 : 0;
            if (delay < 0) {
                delay = 0;
            }
            AdLogger.logMessage(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + minute + StringDecryptor.decrypt("") + second);
            AdLogger.logMessage(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + delay);
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    clearWaitingFlag();
                }
            }, delay);
            // Set after posting, so further calls inside the window do not post a second delayed
            // refresh.
            isWaitingDelay = true;
            return;
        }

        refreshUserData();
    }

    /**
     * When userInfo has a non-empty tag list, only codes listed there reach the server; other
     * codes go to AdStatsLogger instead. Example: with tags ["3"] and code 5, only the local
     * report is sent.
     */
    public void reportEventToServer(int code, String msg) {
        Application application = SdkCore.getApplication();
        if (application == null) return;
        if (this.userInfo != null && this.userInfo.tags != null && !this.userInfo.tags.isEmpty()) {
            if (!this.userInfo.tags.contains(String.valueOf(code))) {
                AdLogger.logMessage(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + code + StringDecryptor.decrypt(""));
                AdStatsLogger.reportErrorCode(code, msg, true, false);
                return;
            }
        }
        new DeviceInfoRequest(application).reportResult(code, msg);
    }

    /**
     * Reads a stored flag that defaults to false; fetchUserInfo asks PrivacyPolicyManager instead.
     */
    public boolean isPrivacyAgreed() {
        return preferenceStore.getBoolean(StringDecryptor.decrypt(""), false);
    }

    /**
     * 上报登录相关事件
     */
    private void reportEvent(String eventType, String eventMsg) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecryptor.decrypt(""), eventType);

            // A null message is replaced by a fixed default before it is added.
            if (eventMsg == null) {
                eventMsg = StringDecryptor.decrypt("");
            }
            jsonObject.put(StringDecryptor.decrypt(""), eventMsg);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdLogger.logPlain(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + jsonObject.toString());
        AdStatsReporter2.getInstance(SdkCore.getApplication()).trackEvent3(StringDecryptor.decrypt(""), jsonObject);
    }

    /**
     * True when both times format to the same string under one pattern; the result depends only on
     * that pattern and the default time zone.
     */
    private boolean isSameDay(long now, long past) {
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecryptor.decrypt(""));
        String date1 = sdf.format(now);
        String date2 = sdf.format(past);
        return date1.equals(date2);
    }

    /**
     * 根据登录状态启动对应任务，如获取配置或请求广告头
     */
    private void onLoginStateChanged(int state) {
        // States 1 and 2 grant permission once and try a refresh. States 3 and 4 start the session
        // once, send any deferred login, then refresh. Any other value does nothing.
        if (state == 1 || state == 2) {
            if (!hasPermission) {
                hasPermission = true;
                refreshUserData();
            }
            return;
        }
        if (state == 3 || state == 4) {
            if (isStarted) {
                return;
            }
            isStarted = true;
            // Privacy agreement decides the path: the deferred request posts device info, or
            // otherwise requests the ad head, but only if the ad head is enabled.
            if (pendingLogin) {
                if (PrivacyPolicyManager.getInstance().isPrivacyAgreed()) {
                    executeDeviceInfoRequest();
                } else if (isAdHeadEnabled) {
                    requestAdHead();
                }
            }

            refreshUserData();
        }
    }

    /**
     * Static bridges that let the anonymous listeners and the helper classes reach private
     * members.
     */
    public static void startRequest(UserSessionManager2 UserSessionManager2) {
        UserSessionManager2.executeDeviceInfoRequest();
    }

    public static void handleLoadResult(UserSessionManager2 UserSessionManager2, RequestConfig2 result) {
        UserSessionManager2.notifyCallbacks(result);
    }

    public static void logLoginStatus(UserSessionManager2 UserSessionManager2, String str, String str2, boolean z, int i, boolean z2) {
        UserSessionManager2.reportLoginEvent(str, str2, z, i, z2);
    }

    public static void reportEvent(UserSessionManager2 UserSessionManager2, String str, String str2) {
        UserSessionManager2.reportEvent(str, str2);
    }

    public static void dispatchConfigResult(UserSessionManager2 UserSessionManager2, RequestConfig2 result) {
        UserSessionManager2.fetchConfigWithAd(result);
    }

    public static boolean setLoginRunning(UserSessionManager2 UserSessionManager2, boolean z) {
        UserSessionManager2.isLoginRunning = z;
        return z;
    }

    public static int getLoginRetryCount(UserSessionManager2 UserSessionManager2) {
        return UserSessionManager2.loginRetryCount;
    }

    /**
     * Returns the old value, like a postfix ++.
     */
    public static int incrementLoginRetryCount(UserSessionManager2 UserSessionManager2) {
        int i = UserSessionManager2.loginRetryCount;
        UserSessionManager2.loginRetryCount = i + 1;
        return i;
    }

    public static int getErrorCount(UserSessionManager2 UserSessionManager2) {
        return UserSessionManager2.errorCount;
    }

    public static int incrementErrorCount(UserSessionManager2 UserSessionManager2) {
        int i = UserSessionManager2.errorCount;
        UserSessionManager2.errorCount = i + 1;
        return i;
    }

    public static void triggerAdHead(UserSessionManager2 UserSessionManager2) {
        UserSessionManager2.requestAdHead();
    }

    public static boolean setAdRequesting(UserSessionManager2 UserSessionManager2, boolean z) {
        UserSessionManager2.isAdRequesting = z;
        return z;
    }

    /**
     * The unsynchronized read serves the common case; the second read inside the lock stops two
     * threads from each constructing a manager.
     */
    public static UserSessionManager2 getInstance() {
        UserSessionManager2 UserSessionManager2;
        UserSessionManager2 UserSessionManager22 = instance;
        if (UserSessionManager22 != null) {
            return UserSessionManager22;
        }
        synchronized (UserSessionManager2.class) {
            UserSessionManager2 = instance;
            if (UserSessionManager2 == null) {
                UserSessionManager2 = new UserSessionManager2();
                instance = UserSessionManager2;
            }
        }
        return UserSessionManager2;
    }

    public static ResultListener getPendingCallback(UserSessionManager2 UserSessionManager2) {
        return UserSessionManager2.pendingCallback;
    }

    public static ResultListener setPendingCallback(UserSessionManager2 UserSessionManager2, ResultListener k) {
        UserSessionManager2.pendingCallback = k;
        return k;
    }

    public static boolean setLoading(UserSessionManager2 UserSessionManager2, boolean z) {
        UserSessionManager2.isLoading = z;
        return z;
    }

    public static int incrementRetryCount(UserSessionManager2 UserSessionManager2) {
        int i = UserSessionManager2.retryCount;
        UserSessionManager2.retryCount = i + 1;
        return i;
    }

    public static int getRetryCount(UserSessionManager2 UserSessionManager2) {
        return UserSessionManager2.retryCount;
    }

    public static ItemModel getUserInfo(UserSessionManager2 UserSessionManager2) {
        return UserSessionManager2.userInfo;
    }

    public static ItemModel setUserInfo(UserSessionManager2 UserSessionManager2, ItemModel info) {
        UserSessionManager2.userInfo = info;
        return info;
    }

    /**
     * Skipped for VIP sessions as decided by checkVip; otherwise tells ConfigNotifier that the
     * config is ready.
     */
    private void notifyAppReady() {
        if (checkVip()) {
            return;
        }
        if (SdkCore.getConfig() != null) {
            ConfigNotifier.with(SdkCore.getConfig()).notifyReady();
        }
    }

    /**
     * Clears pendingLogin, because the waiting request has resolved, and revokes privacy agreement
     * when a dialog is needed and a 200 result is not enabled. Then every queued callback gets the
     * same result and the queue empties.
     */
    private void notifyCallbacks(final RequestConfig2 result) {
        pendingLogin = false;

        if (PrivacyPolicyManager.getInstance().needsPrivacyDialog() && result.statusCode == 200 && !result.isEnabled()) {
            PrivacyPolicyManager.getInstance().setPrivacyAgreed(false, true);
        }
        if (pendingListeners != null) {
            for (AgreementCallback k : pendingListeners) {
                k.onResult(result);
            }
            this.pendingListeners.clear();
        }
    }

    public static void applyConfig(UserSessionManager2 UserSessionManager2, RequestConfig2 result, Boolean bool) {
        UserSessionManager2.handleConfigResult(result, bool);
    }

    /**
     * Finishes the ad-head path: stores the data only when enabledByDefault is false, saves the
     * attribution time if present, notifies the queued callbacks and frees requestAdHead for the
     * next call.
     */
    private void handleLoginSuccess(ItemModel info, Boolean bool) {
        StopHintManager.getInstance().onConfigLoaded(info);
        markDataSaved();

        saveConfig(info.tag, info.enabledByDefault, info.errorCode, info.cacheable, !info.enabledByDefault, bool);

        IUserService userService = ServiceRegistry.getService(IUserService.class);
        if (userService != null) {
            FlagWithTime flagWithTime = info.listener;
            if (flagWithTime != null) {
                userService.saveUserSecondAttributionTime(flagWithTime.timestamp);
            }
        }

        notifyCallbacks(info);
        isAdRequesting = false;
    }

    public static void processLoginSuccess(UserSessionManager2 UserSessionManager2, ItemModel info, Boolean bool) {
        UserSessionManager2.handleLoginSuccess(info, bool);
    }

    /**
     * Finishes fetchUserData: validates the cache for today, always writes to the store, answers
     * the pending listener once, clears isLoading, then updates FeatureManager and notifies
     * readiness.
     */
    private void handleUserInfo(ItemModel config, Boolean flagged) {
        // 更新最后检查时间
        getInstance().markCacheValid();

        StopHintManager.getInstance().onConfigLoaded(config);
        saveConfig(config.tag, config.enabledByDefault, config.errorCode, config.cacheable, true, flagged);

        markDataSaved();
        IUserService app = ServiceRegistry.getService(IUserService.class);
        if (app != null && config.listener != null) {
            app.saveUserSecondAttributionTime(config.listener.timestamp);
        }
        if (pendingCallback != null) {
            pendingCallback.onResult(config);
            pendingCallback = null;
        }
        isLoading = false;
        // A notice is shown when the loader's flag is FALSE or, with no flag, when
        // enabledByDefault is false.
        if (flagged != null) {
            if (!flagged.booleanValue()) {
                SdkCore.showNotice();
            }
        } else if (config != null && !config.enabledByDefault) {
            SdkCore.showNotice();
        }
        FeatureManager.getInstance().setEnabled(config.isEnabled);
        checkPrivacy();
        notifyAppReady();
    }

    public static void applyUserInfo(UserSessionManager2 UserSessionManager2, ItemModel info, Boolean bool) {
        UserSessionManager2.handleUserInfo(info, bool);
    }

    /**
     * Sets a stored marker after either login path saves its data.
     */
    private void markDataSaved() {
        this.preferenceStore.putBoolean(StringDecryptor.decrypt(""), true);
    }
}

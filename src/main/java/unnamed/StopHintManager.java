/*
 * Keeps the stored stop and logout-hint state as a singleton and decides, for each
 * SessionListener, whether the app is stopped. requestStop answers at once from the stored flags
 * or the privacy state. When the device is online, no config has arrived and privacy is not
 * agreed, it instead parks the listener until onConfigLoaded. onConfigLoaded stores the new state,
 * shows the stop or logout-hint screen if listeners were waiting, and then answers them. Listeners
 * queued for the logout hint are handled later by onStopFinished, which uses the Activity and
 * PrivacyRequest stored by bindActivity when they are present.
 */
package unnamed;

import android.app.Activity;

import com.xiang.yun.component.activities.AppStopOperationActivity;
import com.xiang.yun.component.activities.LogoutHintActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class StopHintManager {

    private static final String logTag = StringDecryptor.decrypt("");
    private static StopHintManager instance;

    /**
     * stopPending and hintEnabled are read from stored preferences at construction; after that
     * they change only through updateState.
     */
    private boolean stopPending;
    private boolean hintEnabled;
    /**
     * stopRequested outranks stopPending in requestStop; after construction it changes only
     * through saveStopState.
     */
    private boolean stopRequested = false;
    /**
     * Set to true by either screen launch; only setHintShown clears it.
     */
    private boolean hintShown = false;

    /**
     * Stays null until a result with status 200 arrives. requestStop defers listeners only while
     * it is null, and saveStopState reads from it.
     */
    private ItemModel config;
    /**
     * Holds listeners waiting for the config; notifyDeferredCallbacks answers each of them once.
     */
    private List<SessionListener> deferredCallbacks;

    private Activity activity;
    private PrivacyRequest callback;

    /** 等待 onStopFinished 处理的回调 */
    private List<SessionListener> pendingHintCallbacks;

    private StopHintManager() {
        // Each flag defaults to false when nothing is stored, so the first run starts neither
        // stopped nor pending.
        stopRequested = new KeyValueStore(SdkCore.getApplication(),
                StringDecryptor.decrypt("")).getBoolean(StringDecryptor.decrypt(""), false);
        KeyValueStore prefs = new KeyValueStore(SdkCore.getApplication(), StringDecryptor.decrypt(""));
        stopPending = prefs.getBoolean(StringDecryptor.decrypt(""), false);
        hintEnabled = prefs.getBoolean(StringDecryptor.decrypt(""), false);
        // The synchronized wrappers lock each single list call.
        deferredCallbacks = Collections.synchronizedList(new ArrayList<>());
        pendingHintCallbacks = Collections.synchronizedList(new ArrayList<>());
    }

    public static StopHintManager getInstance() {
        // The second null check inside the class lock keeps two concurrent first calls from
        // building two instances.
        if (instance == null) {
            synchronized (StopHintManager.class) {
                if (instance == null) {
                    instance = new StopHintManager();
                }
            }
        }
        return instance;
    }

    private void showLogoutHint() {
        AdLogger.logPlain(logTag, StringDecryptor.decrypt(""));
        hintShown = true;
        LogoutHintActivity.start(SdkCore.getApplication());
    }

    private void showStopOperation() {
        AdLogger.logPlain(logTag, StringDecryptor.decrypt(""));
        hintShown = true;
        AppStopOperationActivity.start(SdkCore.getApplication());
    }

    private void notifyDeferredCallbacks(boolean hasValidUser) {
        Iterator<SessionListener> iterator = deferredCallbacks.iterator();
        while (iterator.hasNext()) {
            iterator.next().onSessionResult(hasValidUser);
        }
        // Clearing after the loop keeps a listener from being answered again by a later config
        // result.
        deferredCallbacks.clear();
    }

    private void applyConfig(ItemModel data) {
        boolean pinned = data.isPinned;
        boolean enabled = data.hasMore;
        Long ts = data.timestamp;
        // A missing timestamp is stored as 0. For example, isPinned true, hasMore false and
        // timestamp null give updateState(true, false, 0).
        updateState(pinned, enabled, ts != null ? ts : 0);
    }

    /**
     * Reads config, so it must run after config is assigned, as onConfigLoaded does.
     */
    private void saveStopState(boolean stopped) {
        stopRequested = stopped;
        KeyValueStore prefs = new KeyValueStore(SdkCore.getApplication(), StringDecryptor.decrypt(""));
        prefs.putBoolean(StringDecryptor.decrypt(""), stopped);
        prefs.putValue(StringDecryptor.decrypt(""), config.authorName);
        prefs.putValue(StringDecryptor.decrypt(""), config.avatarUrl);
    }

    /**
     * 外部通知：停机请求已完成（成功或失败）。
     * @param isSuccess 是否成功
     */
    public void onStopFinished(boolean isSuccess) {
        if (isSuccess) {
            if (activity != null) {
                // With a bound Activity the privacy flow takes over, and the queued listeners are
                // cleared below without onSessionStart.
                PrivacyPolicyManager.getInstance().ensurePrivacyAgreed(activity, callback);
            } else {
                // 无 Activity 引用 → 直接逐个回调等待中的 listener
                Iterator<SessionListener> iter = pendingHintCallbacks.iterator();
                while (iter.hasNext()) {
                    iter.next().onSessionStart();
                }
            }
        }
        // This also runs on failure, so queued listeners and the binding are dropped whatever the
        // outcome.
        pendingHintCallbacks.clear();
        activity = null;
        callback = null;
    }

    public void requestStop(SessionListener listener) {
        AdLogger.logPlain(logTag, StringDecryptor.decrypt("") + stopRequested);

        // The checks run in priority order: stored stop, pending stop, privacy already agreed,
        // deferred wait, and finally the default answer false.
        if (stopRequested) {
            showStopOperation();
            listener.onSessionResult(true);
            return;
        }

        if (stopPending) {
            if (hintEnabled) {
                // The listener is queued only when hintEnabled is true, so that onStopFinished can
                // reach it later.
                pendingHintCallbacks.add(listener);
            }
            showLogoutHint();
            listener.onSessionResult(true);
            return;
        }

        if (UserSessionManager2.getInstance().isPrivacyAgreed()) {
            AdLogger.logPlain(logTag, StringDecryptor.decrypt(""));
            listener.onSessionResult(false);
            return;
        }

        // The listener is deferred only while a config could still change the answer: the device
        // is online, no config has arrived and privacy is not agreed. It gets no answer until
        // onConfigLoaded.
        if (DeviceInfo3.isNetworkConnected(SdkCore.getApplication().getApplicationContext())
                && config == null
                && !PrivacyPolicyManager.getInstance().isPrivacyAgreed()) {
            deferredCallbacks.add(listener);
            AdLogger.logPlain(logTag, StringDecryptor.decrypt(""));
            return;
        }

        AdLogger.logPlain(logTag, StringDecryptor.decrypt(""));
        listener.onSessionResult(false);
    }

    public void bindActivity(Activity activity, PrivacyRequest callback) {
        // Nothing is bound once the app is stopped or when hints are off.
        if (stopRequested) {
            return;
        }
        if (!hintEnabled) {
            return;
        }
        this.activity = activity;
        this.callback = callback;
    }

    public boolean isStopRequested() {
        return stopRequested || stopPending;
    }

    public void setHintShown(boolean shown) {
        this.hintShown = shown;
    }

    public boolean isHintShown() {
        return hintShown;
    }

    public void updateState(boolean stopPending, boolean hintEnabled, long timestamp) {
        this.stopPending = stopPending;
        this.hintEnabled = hintEnabled;
        UserSessionManager.getInstance(SdkCore.getApplication()).saveState(stopPending, hintEnabled, timestamp);
    }

    public void onConfigLoaded(ItemModel configResult) {
        AdLogger.logPlain(logTag, StringDecryptor.decrypt(""));

        // A missing or non-200 result answers every deferred listener with false and leaves config
        // and the stored state untouched.
        if (configResult == null || configResult.statusCode != 200) {
            notifyDeferredCallbacks(false);
            AdLogger.logPlain(logTag, StringDecryptor.decrypt("") + (configResult != null ? configResult.statusCode : null));
            return;
        }

        this.config = configResult;
        saveStopState(configResult.isVisible);
        applyConfig(config);

        // With no waiting listeners the state is stored, but no screen is shown.
        if (deferredCallbacks == null || deferredCallbacks.size() <= 0) {
            return;
        }

        // isVisible takes priority over isPinned. Below, hintEnabled already holds
        // configResult.hasMore, which applyConfig set.
        if (configResult.isVisible) {
            showStopOperation();
        } else if (configResult.isPinned) {
            if (hintEnabled) {
                for (SessionListener listener : deferredCallbacks) {
                    pendingHintCallbacks.add(listener);
                }
            }
            showLogoutHint();
        }

        // Listeners receive true when either flag was set and a screen was shown, and false when
        // neither flag is set.
        notifyDeferredCallbacks(configResult.isVisible || configResult.isPinned);
    }
}

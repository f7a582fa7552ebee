/*
 * Sends a tracked event when an activity starts after a gap longer than valueCache's expiry.
 * onActivityPaused records the pause time, and onActivityStarted compares the clock with it. When
 * the gap has expired, it fills settingsStore if empty, turns adSwitch off and tracks the event
 * with a flag and the activity's class name.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AppLaunchTracker implements Application.ActivityLifecycleCallbacks {
    private static final String TAG = StringDecryptor.decrypt("");
    /**
     * False until this instance sends its first event, so only that first event carries false.
     */
    private boolean _eventTracked = false;
    private SettingsStore settingsStore = new SettingsStore();
    private AdSwitch adSwitch = new AdSwitch();
    private ValueCache valueCache = new ValueCache();

    /**
     * Keeps the first stored time, because a later expiry never overwrites a non-empty value.
     */
    private void ensureInstallTime() {
        if (TextUtils.isEmpty(this.settingsStore.getValue())) {
            this.settingsStore.setValue(TimeFormatter.formatTime(System.currentTimeMillis(), StringDecryptor.decrypt("")));
        }
    }

    private boolean isSessionExpired() {
        long currentTime = System.currentTimeMillis();
        if (currentTime < 946656000000L) {
            currentTime = 946656000000L;
        }
        // Math.abs makes a recorded time in the future count too; e.g. expiry 30000, paused at
        // 1000, started at 40000 gives 39000 > 30000, so expired.
        boolean isExpired = Math.abs(currentTime - this.valueCache.getCachedValue()) > this.valueCache.getExpiryMillis();
        AdLogger.logChunkedWarning(TAG, StringDecryptor.decrypt("") + isExpired);
        return isExpired;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        try {
            if (isSessionExpired()) {
                ensureInstallTime();
                if (this.adSwitch.isEnabled()) {
                    this.adSwitch.setEnabled(false);
                }
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(StringDecryptor.decrypt(""), this._eventTracked);
                // A failure reading the class name is swallowed so the event is still sent.
                try {
                    jsonObject.put(StringDecryptor.decrypt(""), activity.getClass().getName());
                } catch (Exception e) {
                }
                EventTracker4.getInstance().track(StringDecryptor.decrypt(""), jsonObject);
                this._eventTracked = true;
            }
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Each pause restarts the gap that the next start measures.
        this.valueCache.setCachedValue(System.currentTimeMillis());
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}

/*
 * Reacts to activity start and stop callbacks from ActivityLifecycleDispatcher to decide when to
 * open a route after the app has been out of view for a while, and to replay a stored intent.
 * onStopped records when a non-excluded activity stopped and clears wasLaunched. onStarted
 * compares the current time with that record against a ten-second threshold and, for users without
 * VIP, navigates through ARouter. setPendingIntent arms a one-shot relaunch that onStarted
 * performs once AppPrefsCache allows it. All of this state lives in one lazily created shared
 * instance.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.wp.host.module.launch.LaunchActivity;
import com.wp.host.module.launch.LaunchAdActivity;
import com.wp.host.module.main.MainActivity;

public class ActivityLaunchGuard implements ActivityLifecycleDispatcher.ActivityLifecycleListener {
    private static final String TAG = "";
    /**
     * Set by setPendingIntent and cleared only in onStarted, after the stored intent has been
     * started.
     */
    private boolean pendingLaunch = false;
    private static ActivityLaunchGuard instance;
    private Intent pendingIntent;

    /**
     * Minimum gap between the last recorded stop and the next start before navigation fires.
     */
    private static final int SPLASH_TIMEOUT_MS = 10 * 1000; // 10秒
    private boolean skipNextCheck;
    /**
     * Starts at zero, so the first non-excluded start passes the elapsed-time test unless
     * markLaunched was called, because any current time minus zero exceeds 10,000 ms.
     */
    private long lastStoppedTime = 0;
    private boolean wasLaunched = false;

    private ActivityLaunchGuard() {
    }

    /**
     * Matches launch and ad screens by type and the rest by substrings of getLocalClassName.
     * Excluded activities neither record stop times nor trigger navigation, and each match is
     * logged.
     */
    private boolean isExcludedActivity(Activity activity) {
        if (activity.getLocalClassName().contains(StringDecryptor.decrypt("")) ||
                activity.getLocalClassName().contains(StringDecryptor.decrypt("")) ||
                activity instanceof LaunchActivity ||
                activity instanceof LaunchAdActivity ||
                activity.getLocalClassName().contains(StringDecryptor.decrypt("")) ||
                activity.getLocalClassName().contains(StringDecryptor.decrypt("")) ||
                activity.getLocalClassName().contains(StringDecryptor.decrypt("")) ||
                activity.getLocalClassName().contains(StringDecryptor.decrypt("")) ||
                activity.getLocalClassName().contains(StringDecryptor.decrypt("")) ||
                activity.getLocalClassName().contains(StringDecryptor.decrypt("")) ||
                activity.getLocalClassName().contains(StringDecryptor.decrypt("")) ||
                activity.getLocalClassName().contains(StringDecryptor.decrypt("")) ||
                activity.getLocalClassName().contains(StringDecryptor.decrypt("")) ||
                activity.getLocalClassName().contains(StringDecryptor.decrypt(""))) {
            Logger2.logPairDebug(TAG, StringDecryptor.decrypt("") + activity.getClass().getSimpleName());
            return true;
        }
        return false;
    }

    /**
     * Creates the instance on the first call and rechecks inside the class lock, so two threads
     * racing on that first call still get one object.
     */
    public static ActivityLaunchGuard getInstance() {
        if (instance == null) {
            synchronized (ActivityLaunchGuard.class) {
                if (instance == null) {
                    instance = new ActivityLaunchGuard();
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreated(Activity activity) {

    }

    @Override
    public void onStopped(Activity activity) {
        // Excluded screens leave the timestamp alone, so moving through them does not restart the
        // ten-second count.
        if (isExcludedActivity(activity)) {
            return;
        }
        // Clearing wasLaunched re-enables the navigation check for the next start.
        wasLaunched = false;
        lastStoppedTime = System.currentTimeMillis();
        Logger2.logPairDebug(TAG, StringDecryptor.decrypt("") + lastStoppedTime);
    }

    /**
     * Stores an intent for onStarted to replay; a second call before the replay replaces the first
     * intent.
     */
    public void setPendingIntent(Intent intent) {
        this.pendingIntent = intent;
        this.pendingLaunch = true;
    }

    @Override
    public void onStarted(Activity activity) {
        String tag = StringDecryptor.decrypt("");
        String message = StringDecryptor.decrypt("") + activity.getLocalClassName();
        // The stored intent is started from whichever activity starts next, and that activity is
        // then finished. While AppPrefsCache.isEnabledFlag() returns false, the request stays
        // armed for later starts.
        if (pendingLaunch) {
            if (AppPrefsCache.isEnabledFlag()) {
                pendingLaunch = false;
                activity.startActivity(pendingIntent);
                activity.finish();
            }
        }

        // Example: with a stop recorded at t, a start at t plus 12,000 ms passes the 10,000 ms
        // test, while a start at t plus 4,000 ms falls to the else branch.
        if (!wasLaunched && !isExcludedActivity(activity)
                && System.currentTimeMillis() - lastStoppedTime >= SPLASH_TIMEOUT_MS) {
            Logger2.logPairDebug(TAG, StringDecryptor.decrypt(""));
            // VIP users pass the check but get no navigation.
            if (!VipManager.isVipEnabled()) {
                ARouter.getInstance().build(StringDecryptor.decrypt("")).navigation();
            }
        } else {
            // 进入主界面时重置计时
            if (activity instanceof MainActivity) {
                lastStoppedTime = 0;
            }
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Logger2.logPairInfo(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
    }

    /**
     * Blocks navigation on following starts until the next non-excluded onStopped clears the flag.
     */
    public void markLaunched() {
        this.wasLaunched = true;
    }

    // 重置计时器
    public void resetTimer() {
        // With zero stored, the elapsed-time test passes on any start that comes before another
        // recorded stop.
        lastStoppedTime = 0;
    }

    public void disableAdCheck() {
        skipNextCheck = true;
    }
}

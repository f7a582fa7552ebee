/*
 * Tracks the most recently created, started or resumed activity through a static weak reference,
 * and counts how many activities are currently started. When the count rises from zero to one, it
 * runs the daily refresh check, posts AppStateEvent(1) and asks the user service to check delayed
 * login. When the count falls back to zero, it posts AppStateEvent(2). Lifecycle events and the
 * new count are also forwarded to an AppUsageTracker, which exists only when the ad config
 * supplies a non-empty custom key.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import com.xiang.yun.common.base.services.IUserService;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Static and weak, so any caller can read the current activity without keeping a finished one
     * in memory; it is shared by every tracker instance.
     */
    private static WeakReference<Activity> topActivity;
    private final AppUsageTracker tracker;
    /**
     * Rises in onActivityStarted and falls in onActivityStopped, so zero means no activity of the
     * app is started.
     */
    private int startedCount;
    private boolean firstLaunch = true;

    public ActivityTracker(AdConfig adConfig) {
        String customKey = adConfig == null ? null : adConfig.getCustomKey();
        // A null config or an empty key leaves the tracker null, and every forwarding call below
        // is then skipped.
        this.tracker = TextUtils.isEmpty(customKey) ? null : new AppUsageTracker(customKey);
    }

    public static Activity getTopActivity() {
        WeakReference<Activity> ref = topActivity;
        return ref == null ? null : ref.get();
    }

    private void trackActivity(Activity activity) {
        // The reference is replaced only when it points to a different activity or has already
        // been cleared; passing the same activity again keeps the existing reference.
        if (topActivity != null && topActivity.get() != activity) {
            topActivity.clear();
        }
        if (topActivity == null || topActivity.get() == null) {
            topActivity = new WeakReference<>(activity);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        AdLogger.logPlain(
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt("") + activity.getLocalClassName());
        trackActivity(activity);
        if (this.tracker != null) {
            this.tracker.onActivityLaunched(activity);
        }
        if (this.firstLaunch) {
            this.firstLaunch = false;
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // The reference is cleared only when the destroyed activity is still the tracked one, so
        // destroying a background activity keeps the current top.
        if (topActivity != null && topActivity.get() == activity) {
            topActivity.clear();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        AdLogger.logPlain(
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt("") + activity.getLocalClassName());
        trackActivity(activity);
        StandardCheckManager.checkStandard(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        AdLogger.logPlain(
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt("") + activity.getLocalClassName());
        trackActivity(activity);
        int i = this.startedCount + 1;
        this.startedCount = i;
        // Example: starting A and then B gives 1 and then 2, so only A triggers this block; after
        // both stop, the next start triggers it again.
        if (i == 1) {
            UserSessionManager2.getInstance().checkDailyRefresh();
            EventBus.getDefault().post(new AppStateEvent(1));
            ServiceRegistry.getService(IUserService.class).checkDelayLogin();
        }
        if (this.tracker != null) {
            this.tracker.onActivityResumed(activity, this.startedCount);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        int i = this.startedCount - 1;
        this.startedCount = i;
        // Example: counts 2 → 1 post nothing, while 1 → 0 posts the background event.
        if (i == 0) {
            EventBus.getDefault().post(new AppStateEvent(2));
        }
        if (this.tracker != null) {
            this.tracker.onActivityStarted(activity, this.startedCount);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }
}

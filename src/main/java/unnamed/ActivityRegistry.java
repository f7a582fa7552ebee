/*
 * Keeps a process-wide set of registered activity names and, when asked to check a name, logs a
 * localized message through AdLogger if that name is empty or was never added. Names enter only
 * through addActivity, and checkActivity reads the application context from AppContext to format
 * the message with the rejected name.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.xiang.yun.statistics.R;

import java.util.HashSet;
import java.util.Set;

public class ActivityRegistry {
    private static ActivityRegistry instance;

    private final Set<String> activities = new HashSet<>();

    private ActivityRegistry() {
    }

    public static ActivityRegistry getInstance() {
        if (instance == null) {
            instance = new ActivityRegistry();
        }
        return instance;
    }

    private void showToast(String message) {
        AdLogger.logInfo(null, message);
    }

    /**
     * Null or empty names are rejected before the set is consulted; otherwise validity is an
     * exact, case-sensitive string match against what addActivity stored.
     */
    private boolean isValidActivity(String activity) {
        if (TextUtils.isEmpty(activity)) {
            return false;
        }
        return activities.contains(activity);
    }

    public void addActivity(String activity) {
        activities.add(activity);
    }

    public void checkActivity(String activity) {
        Context context = AppContext.getContext();
        if (!isValidActivity(activity)) {
            showToast(context.getResources().getString(R.string.activity_show_invalid_activity, activity));
        }
    }
}

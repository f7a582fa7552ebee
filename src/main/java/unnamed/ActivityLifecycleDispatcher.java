/*
 * Passes Android activity lifecycle events to a static list of listeners, and keeps a stored count
 * of started activities to tell when the app moves between foreground and background. register
 * installs one Application callback. Its created and destroyed hooks notify listeners for every
 * activity. Started and stopped notifications go out only when the count reaches zero, and a
 * stored boolean pairs each such stop with the next start. Listeners sit in a
 * CopyOnWriteArrayList, so each dispatch walks a snapshot, and a listener may add or remove
 * listeners from inside a callback without breaking the loop.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public class ActivityLifecycleDispatcher {
    /**
     * Keys whose stored values register resets in the process named after the package.
     */
    private static final String PREF_ACTIVITY_COUNT = StringDecryptor.decrypt("");
    private static final String PREF_PENDING_FLAG = StringDecryptor.decrypt("");
    /**
     * Every add or remove copies the backing array, while iteration is cheap and lock-free. The
     * list accepts null, so the notify loops skip null entries.
     */
    private static CopyOnWriteArrayList<ActivityLifecycleListener> listeners = new CopyOnWriteArrayList<>();

    public static void dispatchStopped(Activity activity) {
        notifyStopped(activity);
    }

    /**
     * A listener already present (by equals) is not added again, so repeated calls do not cause
     * double notification.
     */
    public static void addListener(ActivityLifecycleListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void dispatchCreated(Activity activity) {
        notifyCreated(activity);
    }

    /**
     * Each notify method iterates a snapshot. If a listener throws, the exception propagates, and
     * the listeners after it are not called for that event.
     */
    private static void notifyCreated(Activity activity) {
        Iterator<ActivityLifecycleListener> it = listeners.iterator();
        while (it.hasNext()) {
            ActivityLifecycleListener listener = it.next();
            if (listener != null) {
                listener.onCreated(activity);
            }
        }
    }

    public static void dispatchStarted(Activity activity) {
        notifyStarted(activity);
    }

    private static void notifyStarted(Activity activity) {
        Iterator<ActivityLifecycleListener> it = listeners.iterator();
        while (it.hasNext()) {
            ActivityLifecycleListener listener = it.next();
            if (listener != null) {
                listener.onStarted(activity);
            }
        }
    }

    private static void notifyStopped(Activity activity) {
        Iterator<ActivityLifecycleListener> it = listeners.iterator();
        while (it.hasNext()) {
            ActivityLifecycleListener listener = it.next();
            if (listener != null) {
                listener.onStopped(activity);
            }
        }
    }

    public static void dispatchDestroyed(Activity activity) {
        notifyDestroyed(activity);
    }

    /**
     * Each call registers another callback. Calling this twice would move the count twice per
     * event.
     */
    public static void register(Application application) {
        // Only the process whose name equals the package name resets the count to 0 and clears the
        // flag. Other processes leave the stored values as found.
        if (application.getPackageName().equals(AppUtils2.getProcessName())) {
            MmkvHelper.putInt(PREF_ACTIVITY_COUNT, 0);
            MmkvHelper.putBoolean(PREF_PENDING_FLAG, false);
        }
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                ActivityLifecycleDispatcher.dispatchCreated(activity);
                LiveBusHub.postInt(StringDecryptor.decrypt(""), 1);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                SwitchFlags.setLogEnabled(true);
                Logger2.logPairDebug(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + activity.getClass().getCanonicalName());
                LiveBusHub.postInt(StringDecryptor.decrypt(""), 2);
                // Reads the stored count, adds one, and writes it back. Starting from 0 after
                // register, the first started activity makes it 1 and marks the process as
                // foreground.
                int cnt = MmkvHelper.getInt(StringDecryptor.decrypt(""), 0) + 1;
                MmkvHelper.putInt(StringDecryptor.decrypt(""), cnt);
                if (MmkvHelper.getInt(StringDecryptor.decrypt(""), 0) == 1) {
                    ProcessState.setForeground(true);
                }
                // The flag is set when a stop brings the count to zero. This branch turns that
                // background period into one dispatchStarted, and clears the flag so later starts
                // do not repeat it.
                if (MmkvHelper.getBoolean(StringDecryptor.decrypt(""), false)) {
                    Logger2.logPairDebug(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                    MmkvHelper.putBoolean(StringDecryptor.decrypt(""), false);
                    ActivityLifecycleDispatcher.dispatchStarted(activity);
                    LiveBusHub.postInt(StringDecryptor.decrypt(""), 11);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                Logger2.logPairDebug(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + activity.getClass().getCanonicalName());
                LiveBusHub.postInt(StringDecryptor.decrypt(""), 3);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                Logger2.logPairDebug(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + activity.getClass().getCanonicalName());
                LiveBusHub.postInt(StringDecryptor.decrypt(""), 4);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                Logger2.logPairDebug(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + activity.getClass().getCanonicalName());
                LiveBusHub.postInt(StringDecryptor.decrypt(""), 5);
                // Example: with two activities started, the count is 2. The first stop leaves 1
                // and the flag false. The second leaves 0, sets the flag, and notifies listeners
                // once, passing the activity that stopped last.
                int cnt = MmkvHelper.getInt(StringDecryptor.decrypt(""), 0) - 1;
                MmkvHelper.putInt(StringDecryptor.decrypt(""), cnt);
                MmkvHelper.putBoolean(StringDecryptor.decrypt(""), cnt == 0);
                if (cnt == 0) {
                    Logger2.logPairDebug(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                    ActivityLifecycleDispatcher.dispatchStopped(activity);
                    ProcessState.setForeground(false);
                    LiveBusHub.postInt(StringDecryptor.decrypt(""), 12);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Destroyed events go to listeners for every activity, with no count involved.
                ActivityLifecycleDispatcher.dispatchDestroyed(activity);
                LiveBusHub.postInt(StringDecryptor.decrypt(""), 6);
            }
        });
    }

    /**
     * Looks for the same instance by identity, not equals, and removes it. An absent or null
     * argument leaves the list unchanged.
     */
    public static void removeListener(ActivityLifecycleListener listener) {
        ActivityLifecycleListener toRemove = null;
        Iterator<ActivityLifecycleListener> it = listeners.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            if (listener == it.next()) {
                toRemove = listener;
                break;
            }
        }
        if (toRemove != null) {
            listeners.remove(toRemove);
        }
    }

    private static void notifyDestroyed(Activity activity) {
        Iterator<ActivityLifecycleListener> it = listeners.iterator();
        while (it.hasNext()) {
            ActivityLifecycleListener listener = it.next();
            if (listener != null) {
                listener.onActivityDestroyed(activity);
            }
        }
    }

    /**
     * onCreated and onActivityDestroyed fire for each activity. onStarted and onStopped fire only
     * when the started count crosses zero, not on each activity start or stop.
     */
    public interface ActivityLifecycleListener {
        void onActivityDestroyed(Activity activity);

        void onCreated(Activity activity);

        void onStarted(Activity activity);

        void onStopped(Activity activity);
    }
}

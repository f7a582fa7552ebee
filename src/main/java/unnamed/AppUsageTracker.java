/*
 * Measures how long the app is in use once a configured target activity appears, and keeps a
 * per-day launch count in a KeyValueStore. The host forwards activity callbacks.
 * onActivityLaunched counts launches of the target, and onActivityResumed creates a UsageTimer on
 * the target's first resume and records a start time. onActivityStarted with a zero count marks
 * the session paused and starts the timer. Each TimeoutTask run saves state, submits a UsageEvent
 * with the elapsed time and count to AsyncExecutor, then posts logTimeout to the main thread to
 * open the next measurement window.
 */
package unnamed;

import android.app.Activity;

import java.util.Calendar;

public class AppUsageTracker {

    public static final String TAG = StringDecryptor.decrypt("");
    public static final String PREFS_KEY_ONE = StringDecryptor.decrypt("");
    public static final String PREFS_KEY_TWO = StringDecryptor.decrypt("");
    /**
     * Entries are matched as substrings of an activity's simple name; the array is empty here, so
     * isExcluded returns false for every name.
     */
    public static final String[] EXCLUDED_ACTIVITIES = {
    };
    /**
     * Delay before the first TimeoutTask run and the period between later runs, in milliseconds:
     * 60 s and 180 s.
     */
    private static final int INITIAL_DELAY_MS = 60000;
    private static final int PERIOD_MS = 180000;

    private final Runnable timerTask;
    private final String targetActivityName;
    /**
     * Launches of the target activity on the day held in dayOfYear; saveLaunchState persists it
     * together with that day.
     */
    private int launchCount;
    private int dayOfYear;
    /**
     * A value of 0 means no measurement is running, which onActivityResumed checks to decide
     * whether to start one.
     */
    private long startTimeMillis;
    private long durationMillis;
    /**
     * Set when onActivityStarted sees a zero count; the next updateStartTime clears it and zeroes
     * startTimeMillis instead of restarting the clock.
     */
    private boolean paused;
    
    private UsageTimer timer;
    private KeyValueStore storage;

    public class TimeoutTask implements Runnable {

        private TimeoutTask() {
        }

        @Override
        public void run() {
            reportUsage();
            // The restart of the measurement is posted to the main thread only after the report
            // has been submitted.
            ThreadUtils2.runOnMainThread(timerTask);
        }
    }

    public AppUsageTracker(String targetActivityName) {
        this.targetActivityName = targetActivityName;
        // Bound once, so the same Runnable instance is posted after every report.
        this.timerTask = this::logTimeout;
        this.startTimeMillis = 0;
        this.durationMillis = 0;
        this.paused = false;
        // Persisted count and day are loaded before any activity callback can touch them.
        loadLaunchState();
    }

    /**
     * @param countLaunch 为 true 时在同一天内累加启动次数，
     *                    为 false 时不进行次数的添加
     */
    private void updateLaunchCount(boolean countLaunch) {
        Calendar calendar = Calendar.getInstance();
        int dayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
        // Example: stored day 120 with count 3; a counted launch on day 120 makes the count 4,
        // while any call on day 121 sets count 1 and day 121, even when countLaunch is false.
        if (this.dayOfYear == dayOfYear) {
            if (countLaunch) {
                this.launchCount++;
            }
        } else {
            this.launchCount = 1;
            this.dayOfYear = dayOfYear;
        }
    }

    private int getDurationSeconds() {
        // Integer division truncates, so 179999 ms reports 179 seconds.
        return (int) (durationMillis / 1000);
    }

    private boolean hasTimer() {
        return timer != null;
    }

    private void updateStartTime() {
        if (this.paused) {
            this.paused = false;
            this.startTimeMillis = 0;
        } else {
            this.startTimeMillis = System.currentTimeMillis();
        }
        this.durationMillis = 0;
    }

    private void loadLaunchState() {

        storage = new KeyValueStore(SdkCore.getApplication(), StringDecryptor.decrypt(""));

        launchCount = storage.getInt(StringDecryptor.decrypt(""));
        dayOfYear = storage.getInt(StringDecryptor.decrypt(""));

        Calendar calendar = Calendar.getInstance();
        int dayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
        // Unlike updateLaunchCount, a new day loads as count 0, because no launch has been counted
        // yet.
        if (this.dayOfYear != dayOfYear) {
            this.launchCount = 0;
            this.dayOfYear = dayOfYear;
        }
    }

    /**
     * 是否为配置的目标 Activity
     */
    private boolean isTargetActivity(Activity activity) {
        // Compares the canonical name, so targetActivityName must be the fully qualified class
        // name.
        return activity.getClass().getCanonicalName().equals(targetActivityName);
    }

    private void saveLaunchState() {
        storage.putInt(StringDecryptor.decrypt(""), launchCount);
        storage.putInt(StringDecryptor.decrypt(""), dayOfYear);
    }

    /**
     * 执行开始后的使用时间 ms 数
     */
    private long elapsedSinceStart() {
        return System.currentTimeMillis() - startTimeMillis;
    }

    /**
     * 刷新使用时间、保存启动次数，并异步上报
     */
    private void reportUsage() {
        durationMillis = elapsedSinceStart();
        // Passing false only rolls the count over on a new day, without counting the report itself
        // as a launch.
        updateLaunchCount(false);
        saveLaunchState();
        // 异步执行当前的使用时间统计
        AsyncExecutor.execute(new UsageEvent(durationMillis, launchCount));
    }

    /**
     * 是否为不需要统计的 Activity
     */
    private boolean isExcluded(String screenName) {
        for (String excluded : EXCLUDED_ACTIVITIES) {
            if (screenName.contains(excluded)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 定时上报后在主线程执行，开始下一次的使用时间统计
     */
    private void logTimeout() {
        AdLogger.logPlain(TAG, StringDecryptor.decrypt(""));
        updateStartTime();
    }

    public void onActivityStarted(Activity activity, int totalSize) {
        if (!hasTimer()) {
            return;
        }

        // Elapsed time is refreshed on every start callback once the timer exists, before the
        // zero-count check.
        durationMillis = elapsedSinceStart();

        // 计数为 0 时暂停计时
        if (totalSize == 0) {
            String simpleName = activity.getClass().getSimpleName();
            // Excluded screens return early, so they neither pause the session nor start the
            // timer.
            if (isExcluded(simpleName)) {
                AdLogger.logInfo(TAG, StringDecryptor.decrypt("") + activity.getClass().getSimpleName());
                return;
            }

            AdLogger.logPlain(TAG, StringDecryptor.decrypt(""));

            // Because paused is set, the next logTimeout zeroes startTimeMillis, and the following
            // non-excluded resume begins a new measurement.
            paused = true;
            timer.start();
        }
        AdLogger.logPlain(TAG, StringDecryptor.decrypt("") + getDurationSeconds()
                + StringDecryptor.decrypt(""));
    }

    public void onActivityResumed(Activity activity, int totalSize) {
        // The timer is created only once, on the first resume of the target activity; earlier
        // resumes of other activities do nothing.
        if (timer == null) {
            if (isTargetActivity(activity)) {
                // 延迟 60s 开始执行一个定时任务 , 间隔时间 180s 执行一次
                timer = new UsageTimer();
                timer.schedule(new TimeoutTask(), INITIAL_DELAY_MS, PERIOD_MS);
                AdLogger.logPlain(TAG, StringDecryptor.decrypt(""));
            }
        }

        if (hasTimer()) {

            AdLogger.logPlain(TAG, StringDecryptor.decrypt(""));

            // A running measurement is only refreshed, while a zero start time means this resume
            // begins a new one.
            if (startTimeMillis != 0) {
                durationMillis = elapsedSinceStart();
                AdLogger.logPlain(TAG, StringDecryptor.decrypt("") + getDurationSeconds()
                        + StringDecryptor.decrypt(""));
            } else {
                String simpleName = activity.getClass().getSimpleName();
                if (isExcluded(simpleName)) {
                    AdLogger.logInfo(TAG, StringDecryptor.decrypt("") + simpleName);
                    return;
                }

                // 更新采样开始时间
                startTimeMillis = System.currentTimeMillis();

                if (timer != null) {
                    timer.cancel();
                }

                AdLogger.logPlain(TAG, StringDecryptor.decrypt(""));
            }
        }
    }

    public void onActivityLaunched(Activity activity) {
        if (!isTargetActivity(activity)) {
            return;
        }

        // Passing true adds one on the same day; on a new day the count starts at 1, because this
        // launch is counted.
        updateLaunchCount(true);
        saveLaunchState();
    }
}

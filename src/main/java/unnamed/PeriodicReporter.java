/*
 * Reports on a fixed rhythm. report refreshes the SessionTracker and, when an application is set,
 * sends an empty JSON object through EventTracker3, then logs a timestamped line. scheduleReports
 * repeats report after 5 minutes and then every 25 minutes. It uses a java.util.Timer when both
 * the target SDK and the device are API 31 or higher, and otherwise alarm id 4 of an
 * AlarmScheduler. The state is static, so calling it again replaces the earlier schedule.
 */
package unnamed;

import android.os.Build;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class PeriodicReporter {
    /**
     * 300,000 ms is 5 minutes before the first report, and the 1,500,000 ms period below is 25
     * minutes.
     */
    private static final int INITIAL_DELAY_MS = 300_000;
    private static final int PERIOD_MS = 1_500_000;
    private static final String logTag = StringDecryptor.decrypt("");
    private static Timer reportTimer;
    private static AlarmScheduler fallbackScheduler;

    public static void report() {
        // With no application the tracker and event steps are skipped, but the log line below
        // still runs.
        if (SdkCore.getApplication() != null) {
            SessionTracker.getInstance().update();

            JSONObject params = new JSONObject();
            EventTracker3.sendJsonObject(StringDecryptor.decrypt(""), params);
        }

        log(getTimestamp() + StringDecryptor.decrypt(""));
    }

    public static String getTimestamp() {
        Date now = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecryptor.decrypt(""));
        return sdf.format(now);
    }

    private static void log(String msg) {
        if (SdkCore.isDebugEnabled()) {
            StringDecryptor.decrypt("");
        }
        // A null config counts as debug off, so nothing is printed before configuration.
        if (SdkCore.getConfig() != null ? SdkCore.getConfig().isDebugMode() : false) {
            AdLogger.newTagBuilder(logTag).print(msg);
        }
    }

    public static void scheduleReports() {
        log(getTimestamp() + StringDecryptor.decrypt(""));
        // Unlike report, this reads getApplication without a null check, so it must run after an
        // application is set.
        if (SdkCore.getApplication().getApplicationInfo().targetSdkVersion >= 31 &&
                Build.VERSION.SDK_INT >= 31) {

            // API 31+ on both the target and the device: in-process timer
            if (reportTimer != null) {
                // Cancelling and dropping the old timer keeps a repeat call from leaving two
                // timers firing.
                reportTimer.cancel();
                reportTimer = null;
            }

            reportTimer = new Timer();
            reportTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer's background thread, not the caller's.
                    report();
                }
            }, INITIAL_DELAY_MS, PERIOD_MS);
        } else {
            // otherwise: repeating schedule through the alarm scheduler
            if (fallbackScheduler != null) {
                // The scheduler is created once and reused; later calls cancel alarm 4 before
                // scheduling it again.
                fallbackScheduler.cancel(4);
            } else {
                fallbackScheduler = AlarmSchedulerFactory.from(SdkCore.getApplication())
                        .create(StringDecryptor.decrypt(""));
            }
            fallbackScheduler.scheduleRepeating(4, INITIAL_DELAY_MS, PERIOD_MS, true, new AlarmScheduler.AlarmListener() {
                @Override
                public void onAlarm(int id) {
                    report();
                }
            });
        }
    }
}

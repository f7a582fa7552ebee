/*
 * Static facade that wraps StatsCore behind a one-time init. init starts the core once and sets
 * sInitialized, and reportAdEvent forwards events only after that flag is set. Every method is
 * synchronized on the class, so init and reporting never overlap.
 */
package unnamed;

import android.content.Context;

public class StatsSdk {
    private volatile static boolean sInitialized;

    public synchronized static void setDebug(boolean isDebug) {
        LogConfig.setDebug(isDebug);
    }

    public synchronized static void init(Context context, String pid) {
        if (!sInitialized) {
            try {
                StatsCore.init(context, pid);
                // Set only after StatsCore.init returns, so an init that throws leaves the flag
                // false and a later call tries again.
                sInitialized = true;
            } catch (Throwable e) {
                LogUtil2.LogFormat.logError("UROIStatsSdk", "init", "exception", e);
            }
        }
        LogUtil2.LogFormat.logMulti("UROIStatsSdk", "init", "success versionName【", "2.0.0_5.3.0", "】");
    }


    public synchronized static void reportAdEvent(AdEvent3 adEvent) {
        if (sInitialized) {
            try {
                StatsCore.onAdEvent(adEvent);
            } catch (Throwable e) {
                LogUtil2.logError("UROIStatsSdk", "onAdEvent", "exception", e);
            }

        } else {
            LogUtil2.logSimple("UROIStatsSdk", "onAdEvent", "need init first");
        }
    }


    public synchronized static String getVersion() {
        return "2.0.0_5.3.0";
    }
}

/*
 * Gets a black-box token from the TDRisk SDK and hands it to waiting listeners. init starts the
 * SDK on a ThreadUtils2 background task and asks for the token in two ways, by callback and by
 * direct call, storing each answer in its own pair. requestBlackBox answers at once when a token
 * is at hand or no wait delay is stored, and otherwise queues the listener until notifyListeners
 * or a delayed timeout drains the queue. The ready flag makes sure only the first of those two
 * paths delivers to the queued listeners.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import cn.tongdun.mobrisk.TDRisk;
import cn.tongdun.mobrisk.TDRiskCallback;

import com.blankj.utilcode.util.ToastUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class BlackBoxManager {

    /**
     * Source tags stored as the second element of each result pair and passed on to StatsReporter.
     */
    public static final int SOURCE_CALLBACK = 0;
    public static final int SOURCE_DIRECT = 1;
    public static final int SOURCE_UNKNOWN = -1;

    public static final String TAG = StringDecryptor.decrypt("");
    public static Pair<String, Integer> callbackResult;
    public static Pair<String, Integer> directResult;
    /**
     * Base for every elapsed-time value reported here; init resets it when the SDK start begins.
     */
    public static long startTimeMillis = SystemClock.elapsedRealtime();
    /**
     * Listeners still waiting for a token. Copy-on-write lets posted tasks iterate a snapshot
     * while other threads add to it.
     */
    private static final List<BlackBoxListener> pendingListeners = new CopyOnWriteArrayList<>();
    /**
     * False while a request is open; set true by whichever path answers first, so a later path
     * skips the already-cleared queue.
     */
    private static final AtomicBoolean ready = new AtomicBoolean(false);
    /**
     * Set by the first notifyListeners task, so reportLongValue runs at most once per process.
     */
    private static final AtomicBoolean failureReported = new AtomicBoolean(false);
    private static String cachedBlackBox;

    /**
     * Prefers the callback result over the direct one and reports stats each time it finds one.
     * Returns an empty string, not null, when neither has arrived.
     */
    private static String getCachedBlackBox() {
        if (callbackResult != null) {
            StatsReporter.logAndReport(true, callbackResult.second, SystemClock.elapsedRealtime() - startTimeMillis);
            return callbackResult.first;
        } else if (directResult != null) {
            StatsReporter.logAndReport(true, directResult.second, SystemClock.elapsedRealtime() - startTimeMillis);
            return directResult.first;
        }
        return "";
    }


    /**
     * Returns before any SDK work runs, because initialisation and both token requests happen
     * inside the executed task.
     */
    public static void init(Context context) {
        AdLogger.logPlain(TAG, StringDecryptor.decrypt(""));
        startTimeMillis = SystemClock.elapsedRealtime();
        TDRisk.Builder builder = new TDRisk.Builder().partnerCode(StringDecryptor.decrypt("")).appKey(StringDecryptor.decrypt("")).country(TDRisk.COUNTRY_CN).disableInstallPackageList().disableSensor();
        ThreadUtils2.execute(() -> {
            try {
                TDRisk.initWithOptions(context, builder);
            } catch (Exception e) {
                if (SdkCore.isDebugEnabled()) {
                    ToastUtils.showLong(StringDecryptor.decrypt(""));
                }
                AdLogger.logPlain(TAG, StringDecryptor.decrypt(""));
                e.printStackTrace();
            }
            // Callback path: store the result, wake queued listeners, keep any non-empty token for
            // later reuse, and send the value to the server.
            TDRisk.getBlackBox(new TDRiskCallback() {
                @Override
                public void onEvent(String s) {
                    AdLogger.logPlain(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + (SystemClock.elapsedRealtime() - startTimeMillis) + StringDecryptor.decrypt("") + s);
                    callbackResult = new Pair<>(s, SOURCE_CALLBACK);
                    dispatchBlackBox(s, SOURCE_CALLBACK, startTimeMillis);
                    if (!TextUtils.isEmpty(s)) {
                        SettingsStore2.saveToken(s);
                    }
                    new ServerApiClient(context).postValue(s, null, null);
                }
            });
            try {
                // Synchronous request. Its result is kept as a fallback that getCachedBlackBox
                // uses only when no callback result exists.
                String box = TDRisk.getBlackBox();
                AdLogger.logPlain(TAG, StringDecryptor.decrypt("") + (SystemClock.elapsedRealtime() - startTimeMillis) + StringDecryptor.decrypt("") + box);
                directResult = new Pair<>(box, SOURCE_DIRECT);
                notifyListeners(box, SOURCE_DIRECT, startTimeMillis);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        AdLogger.logPlain(TAG, StringDecryptor.decrypt(""));
    }

    public static void dispatchBlackBox(String blackBox, int sourceType, long elapsedRealtimeAtInit) {
        notifyListeners(blackBox, sourceType, elapsedRealtimeAtInit);
    }

    /**
     * The value last delivered to listeners; null until the first request completes.
     */
    public static String getBlackBox() {
        return cachedBlackBox;
    }

    /**
     * The stored total becomes the wait delay that requestBlackBox reads back through getCount.
     */
    public static void reportElapsed(long total) {
        AdLogger.logPlain(TAG, StringDecryptor.decrypt("") + total);
        SettingsStore2.setCount(total);
    }

    public static boolean isReady() {
        return ready.get();
    }


    public static void requestBlackBox(BlackBoxListener listener) {
        AdLogger.logPlain(TAG, StringDecryptor.decrypt("") + listener);
        // Reopens the request so that one of the completion paths can deliver again.
        ready.set(false);
        if (listener == null) {
            ready.set(true);
            return;
        }
        String box = getCachedBlackBox();
        if (TextUtils.isEmpty(box)) {
            long lastReportTime = SettingsStore2.getTime();
            // a stored token is reused for up to seven days
            if (System.currentTimeMillis() - lastReportTime < 7 * 24 * 60 * 60 * 1000) {
                box = SettingsStore2.getToken();
                AdLogger.logPlain(TAG, StringDecryptor.decrypt("") + box);
            } else {
                AdLogger.logPlain(TAG, StringDecryptor.decrypt(""));
            }
        }
        long delayMillis = SettingsStore2.getCount();
        AdLogger.logPlain(TAG, StringDecryptor.decrypt("") + delayMillis);
        // Queues only when there is no token and the delay is non-zero; with a zero delay the
        // listener gets the empty token at once.
        if (TextUtils.isEmpty(box) && delayMillis != 0) {
            pendingListeners.add(listener);
            ThreadUtils2.runDelayed(() -> {
                // Runs after delayMillis. If notifyListeners already answered, ready is true and
                // nothing is delivered twice.
                if (!ready.get() && pendingListeners.size() >= 1) {
                    ThreadUtils2.post(() -> {
                        ready.set(true);
                        // A token may have arrived during the wait, so the cache is read again
                        // rather than reusing box.
                        String result = getCachedBlackBox();
                        cachedBlackBox = result;
                        for (BlackBoxListener blackBoxListener : pendingListeners) {
                            blackBoxListener.onBlackBox(result);
                        }
                        AdLogger.logPlain(TAG, StringDecryptor.decrypt("") + result + StringDecryptor.decrypt("") + pendingListeners.size());
                        pendingListeners.clear();
                        StatsReporter.logAndReport(!TextUtils.isEmpty(result), -1, SystemClock.elapsedRealtime() - startTimeMillis);
                    });
                }
            }, delayMillis);
        } else {
            // Immediate path: this listener alone is answered, and the queue is left untouched.
            ready.set(true);
            cachedBlackBox = box;
            listener.onBlackBox(box);
            StatsReporter.logAndReport(!TextUtils.isEmpty(box), -1, SystemClock.elapsedRealtime() - startTimeMillis);
            AdLogger.logPlain(TAG, StringDecryptor.decrypt("") + box);
        }
    }

    /**
     * Drains the queue only for a non-empty token while listeners wait and the request is still
     * open. Otherwise the call only feeds the one-time report below.
     */
    private static void notifyListeners(String blackBox, int sourceType, long elapsedRealtimeAtInit) {
        ThreadUtils2.post(() -> {
            if (!TextUtils.isEmpty(blackBox) && pendingListeners.size() > 0 && !ready.get()) {
                ready.set(true);
                cachedBlackBox = blackBox;
                for (BlackBoxListener listener : pendingListeners) {
                    listener.onBlackBox(blackBox);
                }
                pendingListeners.clear();
                StatsReporter.logAndReport(!TextUtils.isEmpty(blackBox), -1, SystemClock.elapsedRealtime() - elapsedRealtimeAtInit);
                AdLogger.logPlain(TAG, StringDecryptor.decrypt("") + blackBox + StringDecryptor.decrypt("") + sourceType);
            }
            if (failureReported.get()) {
                return;
            }
            failureReported.set(true);
            StatsReporter.reportLongValue(false, SystemClock.elapsedRealtime() - elapsedRealtimeAtInit, sourceType);
        });
    }

    public interface BlackBoxListener {
        void onBlackBox(String blackBox);
    }
}

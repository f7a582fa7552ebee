/*
 * Runs statistics work as messages on a Handler, so the public methods only post messages and all
 * database access happens in handleMessage. dispatchMessage routes each message by its what code
 * to an init, JSON-log, stat-log or flush step. A flush runs call inside a database transaction,
 * which reads the stored Stat rows and deletes them before they go to the StatReporter. A locked
 * database causes a delayed resend through retryMessage, which wraps the payload in an Envelope,
 * so every step unwraps an Envelope before casting.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteDiskIOException;
import android.database.sqlite.SQLiteFullException;
import android.os.Handler;
import android.os.Message;

import androidx.room.InvalidationTracker;

import com.xiang.yun.common.base.services.IModuleSceneAdService;
import com.xiang.yun.common.statistics.cache.repository.Stat;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;

public final class StatHandler implements Handler.Callback, Callable<List<Stat>> {
    /**
     * What codes for dispatchMessage; a message with any other code is ignored.
     */
    private static final int MSG_INIT = 101;
    private static final int MSG_LOG_JSON = 102;
    private static final int MSG_FLUSH = 103;
    private static final int MSG_LOG_STAT = 104;

    private final Handler handler;
    private final StatReporter batchWriter;
    /**
     * Volatile, and set only after the runnable swap succeeds, so a failed or skipped hook is
     * tried again on the next message.
     */
    private volatile boolean trackerHooked = false;
    private final StatCallback callback;

    public StatHandler(StatDbConfig config, StatCallback callback) {
        batchWriter = new StatReporter(config);
        this.callback = callback;
        handler = StatsHelper.newHandler(StringDecryptor.decrypt(""), this);
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg == null) {
            return false;
        }
        hookInvalidationTracker();
        try {
            dispatchMessage(msg);
        } catch (SQLiteDatabaseLockedException e) {
            // A copy is resent because msg is still marked in use during dispatch and is recycled
            // by the Looper afterwards.
            retryMessage(Message.obtain(msg), e);
        } catch (SQLiteFullException e) {
            // A full disk or a disk I/O error only prints the trace and drops the message; other
            // exceptions propagate out of handleMessage.
            e.printStackTrace();
        } catch (SQLiteDiskIOException e) {
            e.printStackTrace();
        }
        // Returning false lets the Handler go on to its own handleMessage, as the Callback
        // contract defines.
        return false;
    }

    @Override
    public List<Stat> call() throws Exception {
        StatDatabase.getDao().deleteOverflow();
        List<Stat> statList;
        try {
            statList = StatDatabase.getDao().getAll();
        } catch (Exception e) {
            statList = new ArrayList<>();
            AdLogger.logThrowable(StringDecryptor.decrypt(""), e);
        }
        List<String> logIds = new ArrayList<>();
        // An empty list returns before any delete call.
        if (statList.isEmpty()) {
            return statList;
        }
        for (Stat stat : statList) {
            logIds.add(stat.sessionId);
        }
        StatDatabase.getDao().deleteBySessionIds(logIds);
        return statList;
    }

    private void dispatchMessage(Message message) {
        Object obj = message.obj;
        switch (message.what) {
            case MSG_FLUSH:
                handleFlush(obj);
                break;
            case MSG_LOG_JSON:
                handleLogJson(obj);
                break;
            case MSG_INIT:
                handleInit();
                break;
            case MSG_LOG_STAT:
                handleLogStat(obj);
                break;
        }
    }

    private void handleFlush(Object obj) {
        StatsHelper.log(StringDecryptor.decrypt(""));
        // The limit arrives as a boxed int from requestFlush, or inside an Envelope after a lock
        // retry; the 0 from requestFlushNow flushes whenever any row exists.
        int sizeLimit = obj instanceof Envelope ?
                (int) ((Envelope) obj).payload : (int) obj;
        int statCount = 0;
        try {
            statCount = StatDatabase.getDao().count();
        } catch (Exception e) {
            AdLogger.logThrowable(StringDecryptor.decrypt(""), e);
        }
        // The callback is told whenever rows exist, even when the limit check below then stops the
        // flush.
        if (callback != null && statCount != 0) {
            callback.onFlush(2);
        }
        // Reports only once the row count reaches the limit: with a limit of 50, 30 rows return
        // here and 50 rows go on.
        if (statCount == 0 || statCount < sizeLimit) {
            return;
        }
        // When this service flag is set, the rows stay stored and nothing is reported.
        boolean flag = ServiceRegistry.getService(IModuleSceneAdService.class).isDisableAndroidId();
        if (flag) {
            StatsHelper.log(StringDecryptor.decrypt(""));
            return;
        }
        try {
            // Passing this makes call run in the transaction; the rows it returns are already
            // deleted when reportStats receives them.
            List<Stat> logs = StatDatabase.getDatabase().runInTransaction(this);
            batchWriter.reportStats(logs);
            StatsHelper.log(StringDecryptor.decrypt("") + logs);
        } catch (SQLiteFullException e) {
            e.printStackTrace();
        }
    }

    private void handleLogJson(Object obj) {
        // Unwraps the Envelope left by a lock retry before the cast.
        JSONObject json = (JSONObject) (obj instanceof Envelope ? ((Envelope) obj).payload : obj);
        // each parsed string is the name of an event to cache
        List<String> eventNames = StatsHelper.parseStringList(json);
        List<Stat> stats = null;
        if (eventNames != null) {
            stats = new ArrayList<>(eventNames.size());
            for (String eventName : eventNames) {
                stats.add(StatsHelper.createStat(eventName, null));
            }
            // An empty result becomes null, so the single check below covers both a null parse and
            // a list with no names.
            stats = stats.isEmpty() ? null : stats;
        }
        if (stats == null) {
            return;
        }
        // Each parsed name becomes one Stat with no extra JSON, and all are inserted in one call.
        StatDatabase.getDao().insertAll(stats);
        StatsHelper.log(StringDecryptor.decrypt("") + stats);
    }

    private void handleInit() {
        StatDatabase.getDao().deleteExpired();
        StatDatabase.getDao().deleteOverflow();
        StatsHelper.log(StringDecryptor.decrypt(""));
    }

    private void handleLogStat(Object obj) {
        Stat log = (Stat) (obj instanceof Envelope ? ((Envelope) obj).payload : obj);
        try {
            // On a full disk this Stat is dropped after the trace is printed; the log line below
            // still runs.
            StatDatabase.getDao().insert(log);
        } catch (SQLiteFullException e) {
            e.printStackTrace();
        }
        StatsHelper.log(StringDecryptor.decrypt("") + log);
    }

    // Wraps the tracker's runnable once so that its exceptions are logged instead of propagating.
    private void hookInvalidationTracker() {
        if (trackerHooked) {
            return;
        }
        try {
            InvalidationTracker tracker = StatDatabase.getDatabase().getInvalidationTracker();
            // The field is looked up on the tracker's runtime class; a missing field throws
            // NoSuchFieldException, which the catch below logs.
            Field field = tracker.getClass().getDeclaredField(StringDecryptor.decrypt(""));
            field.setAccessible(true);
            Runnable original = (Runnable) field.get(tracker);
            // A null runnable leaves trackerHooked false, so the hook is tried again on the next
            // message.
            if (original == null) {
                return;
            }
            Runnable wrapper = new Runnable() {
                @Override
                public void run() {
                    try {
                        original.run();
                    } catch (Exception e) {
                        // Only Exception is caught, so Errors thrown by the runnable still
                        // propagate.
                        AdLogger.logThrowable(StringDecryptor.decrypt(""), e);
                    }
                }
            };
            field.set(tracker, wrapper);
            trackerHooked = true;
        } catch (Exception e) {
            AdLogger.logThrowable(StringDecryptor.decrypt(""), e);
        }
    }

    // First lock failure wraps the payload and retries after 3 s; the retried message gets one more try after 5 s.
    private void retryMessage(Message msg, SQLiteDatabaseLockedException e) {
        // A payload that is already wrapped means this message has been retried before.
        if (msg.obj instanceof Envelope) {
            Envelope envelope = (Envelope) msg.obj;
            // The open transaction is ended before the resend. retryCount stays 1, so a message
            // that keeps meeting the lock is resent every 5 s.
            if (envelope.retryCount == 1) {
                StatDatabase.getDatabase().endTransaction();
                AdLogger.logChunkedWarning(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                handler.sendMessageDelayed(msg, 5 * 1000);
                return;
            }
        } else {
            // On the first failure, the original payload moves into a new Envelope, which each
            // handle step unwraps.
            Envelope envelope = new Envelope();
            envelope.retryCount = 1;
            envelope.payload = msg.obj;
            msg.obj = envelope;
            AdLogger.logChunkedWarning(StringDecryptor.decrypt(""),StringDecryptor.decrypt(""));
            handler.sendMessageDelayed(msg, 3 * 1000);
            return;
        }
        // An Envelope with any other retryCount rethrows the lock exception out of handleMessage.
        throw e;
    }

    public void requestInit() {
        Message message = handler.obtainMessage(MSG_INIT);
        handler.sendMessage(message);
    }

    public void enqueueJson(JSONObject json) {
        // The JSON goes through AdRequestParams.optNestedObject before posting, and handleLogJson
        // casts the result to JSONObject.
        json = AdRequestParams.optNestedObject(json);
        Message message = handler.obtainMessage(MSG_LOG_JSON, json);
        handler.sendMessage(message);
    }

    public void requestFlushNow() {
        requestFlush(0);
    }

    public void requestFlush(int limit) {
        // The int is boxed into the message's obj field, and handleFlush casts it back.
        Message msg = handler.obtainMessage(MSG_FLUSH, limit);
        handler.sendMessage(msg);
    }

    public void enqueueStat(String eventName, JSONObject extra) {
        // The Stat is built on the calling thread when it is enqueued; only the insert waits for
        // the handler.
        Stat stat = StatsHelper.createStat(eventName, extra);
        Message message = handler.obtainMessage(MSG_LOG_STAT, stat);
        handler.sendMessage(message);
    }

    /**
     * Carries a retried message's original payload and its count of lock retries.
     */
    public static class Envelope {
        public Object payload;
        public int retryCount;
    }
}

/*
 * Schedules one-shot and repeating broadcast alarms keyed by integer id and hands each firing to
 * that id's listener. The constructor registers an inner receiver for the given action. The
 * schedule methods build a broadcast PendingIntent that carries the id as an extra, pass it to
 * AlarmManager and store an AlarmEntry under the id. On delivery the receiver looks the id up,
 * drops one-shot entries, re-arms repeating ones on API 19 and up, then calls the listener.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.SparseArray;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class AlarmScheduler {

    /**
     * The receiver reads the id back through its own decrypt call rather than this constant, so
     * the two arguments must stay identical.
     */
    private static final String EXTRA_ALARM_ID = StringDecryptor.decrypt("");
    /**
     * Equals the default the receiver passes to getIntExtra, so an intent without the id extra
     * looks up -1.
     */
    public static final int INVALID_ID = -1;
    private AlarmManager alarmManager;
    private String action;
    /**
     * Presence of an id here is what isScheduled reports and what the receiver needs before it
     * dispatches; a broadcast whose id has no entry is ignored.
     */
    private SparseArray<AlarmEntry> alarms;
    private Context context;
    private AlarmReceiver receiver;


    /**
     * Registration happens immediately, so any broadcast with this action reaching the context is
     * handled by this instance.
     */
    public AlarmScheduler(Context context, String action) {
        alarmManager = null;
        receiver = null;
        alarms = new SparseArray<AlarmEntry>();
        this.context = context;
        alarmManager = (AlarmManager) context.getSystemService(StringDecryptor.decrypt(""));
        receiver = new AlarmReceiver();
        this.action = action;
        registerReceiver();
    }

    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(action);
        context.registerReceiver(receiver, filter);
    }

    /**
     * Cancels through the stored PendingIntent, so an id with no entry is a no-op.
     */
    public void cancel(int Id) {
        AlarmEntry alarmentry = (AlarmEntry) alarms.get(Id);
        if (alarmentry != null) {
            alarmManager.cancel(alarmentry.pendingIntent);
            alarms.remove(Id);
        }
    }

    public void cancelAll() {
        for (int i = 0; i < alarms.size(); i++) {
            AlarmEntry Entry = (AlarmEntry) alarms.valueAt(i);
            alarmManager.cancel(Entry.pendingIntent);
        }
    }

    public boolean isScheduled(int Id) {
        return alarms.get(Id) != null;
    }

    /**
     * Rescheduling an id replaces the earlier alarm: the id is the request code, so the same id
     * yields a matching PendingIntent for AlarmManager, and put overwrites the table slot.
     */
    public void scheduleOnce(int Id, long delayTime, boolean wakeup, AlarmListener alarmlistener) {
        if (alarmlistener == null) {
            throw new IllegalArgumentException(StringDecryptor.decrypt(""));
        }
        try {
            Intent intent = new Intent(action);
            intent.putExtra(EXTRA_ALARM_ID, Id);
            Context context1 = context;
            PushAutoTrackHelper.hookIntentGetBroadcast(context1, Id, intent, 0x8000000);
            PendingIntent pendingintent = PendingIntent.getBroadcast(context1, Id, intent, 0x8000000 | PendingIntent.FLAG_IMMUTABLE);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingintent, context1, Id, intent, 0x8000000);
            // Wall-clock trigger, e.g. delayTime 60000 fires about a minute from now; a zero or
            // negative delay gives a past time, which AlarmManager fires right away.
            long time = System.currentTimeMillis() + delayTime;
            // true selects type 0 (RTC_WAKEUP), false type 1 (RTC).
            int i = wakeup ? 0 : 1;
            alarmManager.set(i, time, pendingintent);
            // Stored as non-repeating, so the receiver removes it on its first firing.
            alarms.put(Id, new AlarmEntry(pendingintent, alarmlistener, false, 0, 0L));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Interval in milliseconds is kept in the entry so the receiver can re-arm; on API 23 and up
     * the first alarm is exact and fires once.
     */
    public void scheduleRepeating(int Id, long delayTime, long Interval, boolean wakeup, AlarmListener alarmlistener) {
        if (alarmlistener == null) {
            throw new IllegalArgumentException(StringDecryptor.decrypt(""));
        }
        try {
            Intent intent = new Intent(action);
            intent.putExtra(EXTRA_ALARM_ID, Id);
            Context context1 = context;
            PushAutoTrackHelper.hookIntentGetBroadcast(context1, Id, intent, 0x8000000);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context1, Id, intent, 0x8000000 | PendingIntent.FLAG_IMMUTABLE);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context1, Id, intent, 0x8000000);
            long triggerAtMillis = System.currentTimeMillis() + delayTime;
            int type = wakeup ? 0 : 1;
            // Repeating alarms are always set as RTC_WAKEUP; the type is only stored in the entry.
            if (Build.VERSION.SDK_INT >= 23) {
                alarmManager.setExactAndAllowWhileIdle(0, triggerAtMillis, pendingIntent);
            } else if (Build.VERSION.SDK_INT >= 19) {
                // On API 19 to 22 the interval doubles as the window length, so the first firing
                // can land anywhere from triggerAtMillis to triggerAtMillis + Interval.
                alarmManager.setWindow(0, triggerAtMillis, Interval, pendingIntent);
            } else {
                // Below API 19 the system repeats the alarm itself and the receiver does not
                // re-arm it.
                alarmManager.setRepeating(0, triggerAtMillis, Interval, pendingIntent);
            }
            alarms.put(Id, new AlarmEntry(pendingIntent, alarmlistener, true, type, Interval));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static accessors through which the inner receiver reaches the scheduler's fields.
     */
    public static AlarmManager getAlarmManager(AlarmScheduler alarmscheduler) {
        return alarmscheduler.alarmManager;
    }

    public static String getAction(AlarmScheduler alarmscheduler) {
        return alarmscheduler.action;
    }

    public static SparseArray getAlarms(AlarmScheduler alarmscheduler) {
        return alarmscheduler.alarms;
    }

    /**
     * Handles every broadcast with the scheduler's action and maps it back to a stored entry by
     * the id extra.
     */
    public class AlarmReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            String action = intent.getAction();
            String action2 = getAction(AlarmScheduler.this);
            if (action2.equals(action)) {
                // A missing extra gives -1, which matches no entry unless something was scheduled
                // under -1.
                int id = intent.getIntExtra(StringDecryptor.decrypt(""), -1);
                AlarmEntry alarmentry = (AlarmEntry) AlarmScheduler.getAlarms(AlarmScheduler.this).get(id);
                if (alarmentry != null) {
                    // Removal happens before the listener runs, so a listener that schedules the
                    // same id again keeps its new entry.
                    if (!alarmentry.repeating) {
                        AlarmScheduler.getAlarms(AlarmScheduler.this).remove(id);
                    } else {
                        try {
                            if (Build.VERSION.SDK_INT >= 19) {
                                AlarmManager alarmManager = AlarmScheduler.getAlarmManager(AlarmScheduler.this);
                                // The next time counts from delivery, not from the previous
                                // target, so lateness adds up: interval 3600000 delivered 5000 ms
                                // late next fires 3605000 ms after the earlier target.
                                long triggerAtMillis = System.currentTimeMillis() + alarmentry.interval;
                                PendingIntent pendingIntent = alarmentry.pendingIntent;
                                if (Build.VERSION.SDK_INT >= 23) {
                                    alarmManager.setExactAndAllowWhileIdle(0, triggerAtMillis, pendingIntent);
                                } else {
                                    alarmManager.setWindow(0, triggerAtMillis, alarmentry.interval, pendingIntent);
                                }
                            }
                        } catch(Throwable e) {
                        }
                    }
                    // Runs inside onReceive for both kinds, even when re-arming threw.
                    alarmentry.listener.onAlarm(id);
                }
            }
        }

        /**
         * Private, so only the enclosing scheduler creates receivers.
         */
        private AlarmReceiver() {
        }

    }

    public class AlarmEntry {

        public PendingIntent pendingIntent;
        public AlarmListener listener;
        public boolean repeating;
        /**
         * 0 when wakeup was requested for a repeating alarm, 1 otherwise; one-shot entries store
         * 0.
         */
        public int wakeType;
        /**
         * Milliseconds between firings; 0 for one-shot entries.
         */
        public long interval;


        public AlarmEntry(PendingIntent pendingIntent, AlarmListener listener, boolean repeating, int wakeType, long interval) {
            this.pendingIntent = pendingIntent;
            this.listener = listener;
            this.repeating = repeating;
            this.wakeType = wakeType;
            this.interval = interval;
        }

    }

    /**
     * Called with the id of the alarm that fired.
     */
    public interface AlarmListener {

        public void onAlarm(int id);
    }
}

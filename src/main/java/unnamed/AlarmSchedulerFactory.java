/*
 * Holds one application context and makes a new AlarmScheduler on each create call.
 */
package unnamed;

import android.content.Context;

/**
 * 为一个上下文建立 AlarmScheduler (每个 action 一个)
 */
public class AlarmSchedulerFactory {

    private final Context context;

    private AlarmSchedulerFactory(Context context) {
        this.context = context;
    }

    public static AlarmSchedulerFactory from(Context context) {
        // Keeps the application context so the factory doesn't hold an activity; the passed
        // context must not be null.
        return new AlarmSchedulerFactory(context.getApplicationContext());
    }

    /** 用给定 action 收闹钟广播的 AlarmScheduler */
    public AlarmScheduler create(String action) {
        return new AlarmScheduler(context, action);
    }
}

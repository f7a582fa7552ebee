/*
 * Wraps an android.text.format.Time and names its weekday in Chinese, using a Sunday-first table
 * indexed by weekDay.
 */
package unnamed;

import android.text.format.Time;

/**
 * 某一时刻（{@link Time}）的日期信息
 */
public final class TimeWrapper {

    private static final String[] WEEK_DAYS = new String[]{
            "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"
    };

    private final Time time;

    public TimeWrapper(Time time) {
        this.time = time;
    }

    /** 星期几 */
    public String getWeek() {
        return WEEK_DAYS[time.weekDay];
    }
}

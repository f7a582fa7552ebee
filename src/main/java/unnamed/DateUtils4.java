/*
 * Date and time helpers built on Calendar, SimpleDateFormat and android.text.format.Time, mostly
 * reading the device clock in the default time zone. Static methods format and convert millisecond
 * timestamps. Instance methods, reached through INSTANCE, compute ages, day, week, month and year
 * percentages, zodiac lookups from fixed tables, start and end of day, and countdowns. daysUntil
 * chains getYearWithDefault, getCalendarForYear (a format-then-parse round trip through the
 * WithDefault helpers) and getDaysInYear.
 */
package unnamed;

import android.text.format.Time;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class DateUtils4 {

    /**
     * Indexed by year % 12, so index 0 matches years divisible by 12; for example 2020 % 12 = 4
     * gives 鼠.
     */
    private static final String[] ZODIAC_ANIMALS = new String[]{
            "猴", "鸡", "狗", "猪", "鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊"
    };
    private static final String[] ZODIAC_SIGNS = new String[]{
            "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座",
            "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "魔羯座"
    };
    /**
     * Day of each month, January first, on which the sign at the same index in ZODIAC_SIGNS
     * begins; earlier days of that month belong to the previous index.
     */
    private static final int[] ZODIAC_SIGN_START_DAYS = new int[]{
            20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22
    };

    public static final DateUtils4 INSTANCE = new DateUtils4();
    private static final TimeThreadLocal TIME_LOCAL = new TimeThreadLocal();

    private DateUtils4() {}

    /**
     * A new formatter is built on each call in the default locale, so no SimpleDateFormat instance
     * is shared between threads.
     */
    public static final String formatDate(long time, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
        return sdf.format(toDate(time));
    }

    public static final long nowMillis() {
        return System.currentTimeMillis();
    }

    public static final Date toDate(long millis) {
        return new Date(millis);
    }

    public final TimeWrapper getNowTime() {
        Time tempTime = new Time();
        tempTime.setToNow();
        return new TimeWrapper(tempTime);
    }

    public final int getAgeInYears(long birthTimeInMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(birthTimeInMillis));
        int birthYear = calendar.get(Calendar.YEAR);
        int birthDayOfYear = calendar.get(Calendar.DAY_OF_YEAR);

        calendar.setTime(new Date(nowMillis()));
        int ageInYears = calendar.get(Calendar.YEAR) - birthYear;
        int dayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
        // Years are subtracted first, then one is removed unless today's day-of-year is already
        // past the birth day-of-year; born on day 100 of 2000, the result on day 90 of 2024 is 23
        // and on day 101 it is 24.
        if (dayOfYear <= birthDayOfYear) {
            --ageInYears;
        }

        return ageInYears;
    }

    public final float getDayProgressPercent() {
        Calendar calendar = Calendar.getInstance();
        int minutesSinceMidnight = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
        // 1440 is the number of minutes in a day and seconds are ignored; at 18:00, 1080 / 1440 =
        // 0.75 gives 75.
        float progress = (float) minutesSinceMidnight / 1440;
        return (progress * 100);
    }

    public final float getDayRemainingPercent() {
        Calendar calendar = Calendar.getInstance();
        int minutesSinceMidnight = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
        float remaining = 1 - (float) minutesSinceMidnight / 1440;
        return remaining * 100;
    }

    public final int getDaysInYear(long timeInMillis) {
        return isLeapYear(timeInMillis) ? 366 : 365;
    }

    public final float getMonthProgressPercent() {
        Calendar calendar = Calendar.getInstance();
        int maxDay = calendar.getActualMaximum(Calendar.DATE);
        int minDay = calendar.getActualMinimum(Calendar.DATE);
        int daysInMonth = maxDay - minDay + 1;
        // The date counts from zero and the hour adds a fraction of a day; on the 16th at 12:00 of
        // a 30-day month, (16 + 0.5 - 1) / 30 ≈ 0.517 gives about 51.7.
        float progress = (calendar.get(Calendar.DATE) + (float) calendar.get(Calendar.HOUR_OF_DAY) / 24 - 1) * 1.0f / daysInMonth;
        return (progress * 100);
    }

    public final float getMonthRemainingPercent() {
        Calendar calendar = Calendar.getInstance();
        int maxDay = calendar.getActualMaximum(Calendar.DATE);
        int minDay = calendar.getActualMinimum(Calendar.DATE);
        int daysInMonth = maxDay - minDay + 1;
        float progress = (calendar.get(Calendar.DATE) + (float) calendar.get(Calendar.HOUR_OF_DAY) / 24 - 1) * 1.0f / daysInMonth;
        float remaining = 1 - progress;
        return (remaining * 100);
    }

    public final String getZodiacAnimal(long birthTimeInMillis) {
        int year = getYear(birthTimeInMillis);
        return ZODIAC_ANIMALS[year % 12];
    }

    public final long toStartOfDay(long timeInMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(timeInMillis));
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public final String getZodiacSign(long birthTimeInMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(birthTimeInMillis));
        int day = calendar.get(Calendar.DATE);
        int month = calendar.get(Calendar.MONTH) + 1;

        int monthIndex = month - 1;
        // A day before the month's start day steps back one sign; February 10 moves index 1 to 0
        // (水瓶座) because 10 < 19, and January days before the 20th reach -1, handled below.
        if (day < ZODIAC_SIGN_START_DAYS[monthIndex]) {
            monthIndex = monthIndex - 1;
        }

        // 一月的起始日之前属于上一年的最后一个星座
        return monthIndex >= 0 ? ZODIAC_SIGNS[monthIndex] : ZODIAC_SIGNS[11];
    }

    public final Calendar parseCalendar(String str, String format) {
        Date date = null;
        try {
            // The pattern is parsed in the default locale; a ParseException is only printed,
            // leaving date null for the setTime call below.
            date = new SimpleDateFormat(format).parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    public final Calendar getCalendarForYear(int year, long timeInMillis) {
        // Formats timeInMillis with the default pattern, drops the first four characters (the
        // year), prefixes the given year and parses it back; a 1990-05-10 timestamp with year 2025
        // becomes 2025-05-10 at the same clock time.
        return parseCalendarWithDefault(this, year + formatDateWithDefault(timeInMillis, null, 2, null).substring(4), null, 2, null);
    }

    public final int daysUntil(long timeInMillis) {
        // Flag bit 1 makes getYearWithDefault use the current time, so this is the current year.
        int year = getYearWithDefault(this, 0L, 1, null);
        int timeDayOfYear = getCalendarForYear(year, timeInMillis).get(Calendar.DAY_OF_YEAR);
        // 获取当前时间是一年中的第几天
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(nowMillis()));
        int timeNow = calendar.get(Calendar.DAY_OF_YEAR);


        // A target later this year, or today, is a plain day-of-year difference; otherwise the
        // days left are added to next year's target day, e.g. today day 300 of 365 and target day
        // 10 give 365 - 300 + 10 = 75.
        if(timeNow <= timeDayOfYear) {
            return timeDayOfYear - timeNow;
        } else {
            int totalDays = getDaysInYear(timeInMillis);
            return totalDays - timeNow + getCalendarForYear(year + 1, timeInMillis).get(Calendar.DAY_OF_YEAR);
        }
    }

    public final long toEndOfDay(long timeInMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(timeInMillis));
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public final float getWeekProgressPercent() {
        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        int day1 = calendar.get(Calendar.HOUR_OF_DAY);
        // DAY_OF_WEEK is 1 for Sunday and 2 for Monday, so Monday at 00:00 gives 0; Wednesday at
        // 12:00 gives (4 + 0.5 - 2) / 7 ≈ 0.357, and the method returns the remaining share, about
        // 64.3.
        float progress = (day + (float) day1 / 24 - 2) / 7;
        float remaining = 1 - progress;
        return (remaining * 100);
    }

    public final float getYearProgressPercent() {
        Calendar calendar = Calendar.getInstance();
        int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_YEAR);
        int minDay = calendar.getActualMinimum(Calendar.DAY_OF_YEAR);
        int daysInYear = maxDay - minDay + 1;
        // Returns the remaining share of the year, with the current day counted as elapsed; on day
        // 73 of 365, 73 / 365 = 0.2 gives 80.
        float progress = calendar.get(Calendar.DAY_OF_YEAR) * 1.0f / daysInYear;
        float remaining = 1 - progress;
        return (remaining * 100);
    }

    public final int getYear(long timeInMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(timeInMillis));
        return calendar.get(Calendar.YEAR);
    }

    public static final String formatNow(String time) {
        return formatDate(System.currentTimeMillis(), time);
    }

    /**
     * The parameter is a millisecond timestamp; its calendar year is tested with the Gregorian
     * rule, so 2024 and 2000 are leap years and 1900 is not.
     */
    private final boolean isLeapYear(long year) {
        int temp = getYear(year);
        return ((temp % 4 == 0 && temp % 100 != 0) || (temp % 400 == 0));
    }

    /**
     * Gives each thread its own Time object, created on the first get() in that thread.
     */
    public static final class TimeThreadLocal extends ThreadLocal<Time> {
        public TimeThreadLocal() {}

        @Override
        public Time initialValue() {
            return new Time();
        }
    }

    public final TimeSlot toTimeSpan(long diffMillis) {
        int millisPerDay = 24 * 60 * 60 * 1000;
        int millisPerHour = 60 * 60 * 1000;
        int millisPerMinute = 60 * 1000;
        // The divisors fit in int (a day is 86,400,000 ms); 90,061,000 ms gives 1 day, 1 hour and
        // 1 minute, and leftover seconds are dropped.
        int days = (int) (diffMillis / millisPerDay);
        diffMillis %= millisPerDay;
        int hours = (int) (diffMillis / millisPerHour);
        diffMillis %= millisPerHour;
        int minutes = (int) (diffMillis / millisPerMinute);
        return new TimeSlot(days, hours, minutes);
    }

    public static String formatDateWithDefault(long time, String format, int i, Object obj) {
        // Bit 2 of i replaces whatever format was passed with the fixed pattern and obj is not
        // read; the two helpers below follow the same flag convention.
        if ((i & 2) != 0) {
            format = "yyyy-MM-dd hh:mm:ss";
        }
        return formatDate(time, format);
    }

    public static Calendar parseCalendarWithDefault(DateUtils4 dateUtils4, String str, String str2, int i, Object obj) {
        if ((i & 2) != 0) {
            str2 = "yyyy-MM-dd hh:mm:ss";
        }
        return dateUtils4.parseCalendar(str, str2);
    }

    public static int getYearWithDefault(DateUtils4 dateUtils4, long j, int i, Object obj) {
        if ((i & 1) != 0) {
            j = System.currentTimeMillis();
        }
        return dateUtils4.getYear(j);
    }
}

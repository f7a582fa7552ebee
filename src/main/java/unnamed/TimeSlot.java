/*
 * Immutable value holding a day, hour and minute, compared and hashed on all three fields.
 */
package unnamed;

public final class TimeSlot {
    private final int day;
    private final int hour;
    private final int minute;
    public TimeSlot(int day, int hour, int minute) {
        this.day = day;
        this.hour = hour;
        this.minute = minute;
    }

    public final int getMinute() {
        return this.minute;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof TimeSlot)) {
            return false;
        } else {
            TimeSlot other = (TimeSlot)o;
            // Two slots are equal only when day, hour and minute all match. No field is
            // range-checked.
            return this.day != other.day ? false : (this.hour != other.hour ? false : this.minute == other.minute);
        }

    }

    @Override
    public int hashCode() {
        // Uses a 31-multiplier hash. For day 1, hour 2, minute 3: (1*31+2)*31+3 = 1026.
        return (this.day * 31 + this.hour) * 31 + this.minute;
    }

    public final int getDay() {
        return this.day;
    }

    public final int getHour() {
        return this.hour;
    }


    @Override
    public String toString() {
        return "DatePoor(day=" + this.day + ", hour=" + this.hour + ", minute=" + this.minute + ")";
    }
}

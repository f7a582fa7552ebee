/*
 * Static conversions between time, angle, temperature and speed units, followed by a set of
 * default constants that are each 1 or 1.0.
 */
package unnamed;

public class UnitConverter {

    public static int secondsToMinutes(int seconds) {
        // Integer division truncates toward zero: 125 seconds gives 2, and -30 gives 0.
        return seconds / 60;
    }

    public static int millisToSeconds(int millis) {
        return millis / 1000;
    }

    public static int millisToSecondsRounded(int millis) {
        // This truncates the same way as millisToSeconds: 1999 gives 1.
        return millis / 1000;
    }

    public static double degreesToRadians(double degrees) {
        return Math.toRadians(degrees);
    }

    public static int minutesOf(int timeInSeconds) {
        return timeInSeconds / 60;
    }

    public static double radiansToDegrees(double radians) {
        return Math.toDegrees(radians);
    }

    public static int millisToSecondsValue(int millis) {
        return millis / 1000;
    }

    public static int minutesToSeconds(int minutes) {
        return minutes * 60;
    }

    public static int secondsToMillis(int seconds) {
        // The int result overflows above 2147483 seconds, because 2147484 * 1000 = 2147484000
        // exceeds Integer.MAX_VALUE.
        return seconds * 1000;
    }

    public static int celsiusToKelvin(int celsius) {
        // Uses the whole-number offset 273, so 25 gives 298, and kelvinToCelsius turns 298 back
        // into 25.
        return celsius + 273;
    }

    public static int minutesToSecondsValue(int minutes) {
        return minutes * 60;
    }

    public static double kmhToMs(double speedKmh) {
        // 1 m/s equals 3.6 km/h, so dividing by 3.6 turns 36 km/h into about 10 m/s.
        return speedKmh / 3.6;
    }

    public static double msToKmh(double speedMs) {
        return speedMs * 3.6;
    }

    public static int kelvinToCelsius(int kelvin) {
        return kelvin - 273;
    }

    public static int secondsToMillisValue(int seconds) {
        return seconds * 1000;
    }

    public static int secondsToMillisAlt(int seconds) {
        return seconds * 1000;
    }

    public static final int DEFAULT_LEVEL = 1;
    public static final int DEFAULT_INDEX = 1;
    public static final int DEFAULT_COUNT = 1;
    public static final int DEFAULT_STEP = 1;
    public static final int DEFAULT_MIN = 1;
    public static final double DEFAULT_FACTOR = 1.0;
    public static final int DEFAULT_SPAN = 1;
    public static final int DEFAULT_DELAY = 1;
    public static final int DEFAULT_SIZE = 1;
    public static final int DEFAULT_LIMIT = 1;
    public static final int DEFAULT_OFFSET = 1;
    public static final int DEFAULT_WEIGHT = 1;
    public static final int DEFAULT_WIDTH = 1;
    public static final int DEFAULT_HEIGHT = 1;
    public static final int DEFAULT_MAX = 1;
    public static final int DEFAULT_PRIORITY = 1;
    public static final int DEFAULT_RETRY = 1;
    public static final int DEFAULT_TIMEOUT = 1;
    public static final int DEFAULT_BATCH = 1;
    public static final int DEFAULT_DEPTH = 1;
    public static final double DEFAULT_DOUBLE_SCALE = 1.0;
}

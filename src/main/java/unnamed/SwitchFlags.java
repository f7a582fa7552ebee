/*
 * Holds process-wide log and debug switches in static fields, both false until set; reads and
 * writes use no synchronization.
 */
package unnamed;

public class SwitchFlags {
    private static boolean logEnabled;
    private static boolean debugEnabled;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static boolean isLogEnabled() {
        return logEnabled;
    }

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }
}

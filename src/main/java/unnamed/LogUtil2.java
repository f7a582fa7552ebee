/*
 * Logging helpers that take a tag, a method name and up to four extra values and join them into
 * one message. The shorter overloads pad the missing extras with empty strings and hand them down,
 * step by step, to logDetailed. The top-level methods return early when LogConfig.isEnabled() is
 * false, while the nested LogFormat versions skip that check.
 */
package unnamed;

public class LogUtil2 {

    public static class LogFormat {

        /**
         * Joins only tag, method and extra1 with single spaces, and does not consult LogConfig.
         */
        public static void logError(String tag, String method, Object extra1, Throwable throwable) {
            String msg = tag + " " + method + " " + extra1;
        }

        public static void logMulti(String tag, String method, Object extra1, Object extra2, Object extra3) {
            logFull(tag, method, extra1, extra2, extra3, "");
        }

        public static void logFull(String tag, String method, Object extra1, Object extra2, Object extra3, Object extra4) {
            String msg = tag + "# " + method + "(), " + extra1 + " " + extra2 + " " + extra3 + " " + extra4;
        }
    }


    public static void logError(String tag, String method, Object extra1, Throwable throwable) {
        if (!LogConfig.isEnabled()) {
            return;
        }
        String msg = tag + " " + method + " " + extra1;
    }

    /**
     * Chain: logSimple, then logWithOneExtra, then logWithExtras, then logDetailed, each adding
     * one empty extra.
     */
    public static void logSimple(String tag, String method, Object extra1) {
        logWithOneExtra(tag, method, extra1, "");
    }

    public static void logWithOneExtra(String tag, String method, Object extra1, Object extra2) {
        logWithExtras(tag, method, extra1, extra2, "");
    }

    public static void logWithExtras(String tag, String method, Object extra1, Object extra2, Object extra3) {
        logDetailed(tag, method, extra1, extra2, extra3, "");
    }

    public static void logDetailed(String tag, String method, Object extra1, Object extra2, Object extra3, Object extra4) {
        if (!LogConfig.isEnabled()) {
            return;
        }
        // With tag "A", method "run" and extras 1, 2, 3 and "", the message is "A# run(), 1 2 3 ",
        // ending in a trailing space.
        String msg = tag + "# " + method + "(), " + extra1 + " " + extra2 + " " + extra3 + " " + extra4;
    }
}

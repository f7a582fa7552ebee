package unnamed;

/**
 * Reports errors (such as a failed config request) to the ad statistics.
 */
public class ErrorTracker {

    public static void report(ErrorInfo errorInfo) {
        if (errorInfo == null) {
            return;
        }
        AdLogger.logInfo(errorInfo.tag, errorInfo.message);
        EventTracker3.reportPair(errorInfo.tag, errorInfo.message);
    }
}

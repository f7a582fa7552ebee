/*
 * Static logging facade that forwards every call to one shared LogSink, which starts as a
 * DefaultLogSink, and setLogger swaps it for all later calls.
 */
package unnamed;

public class LogUtil {

  private static LogSink sLogger = new DefaultLogSink();

  public static void error(String tag, Throwable error) {
    sLogger.error(tag, error);
  }

  public static void info(String tag) {
    sLogger.info(tag);
  }

  public static void debug(String tag) {
    sLogger.debug(tag);
  }

  public static void debug(String tag, Throwable error) {
    sLogger.debug(tag, error);
  }

  public static void warn(String tag, Throwable error) {
    sLogger.warn(tag, error);
  }

  /**
   * Every method dereferences the sink, so passing null makes later log calls throw
   * NullPointerException.
   */
  public static void setLogger(LogSink logger) {
    sLogger = logger;
  }
}

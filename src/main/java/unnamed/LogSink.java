package unnamed;

/**
 * LogUtil 的日志输出端
 */
public interface LogSink {
    void error(String msg, Throwable error);

    void info(String msg);

    void debug(String msg);

    void debug(String msg, Throwable error);

    void warn(String msg, Throwable error);
}

package unnamed;

import java.util.logging.Level;

public interface LogSink2 {
    void log(Level level, String message);
    void log(Level level, String message, Throwable throwable);
}

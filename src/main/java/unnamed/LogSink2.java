/*
 * Adds to Logger two log methods that take a java.util.logging Level, one with a throwable.
 */
package unnamed;

import com.jeremyliao.liveeventbus.logger.Logger;

import java.util.logging.Level;

public interface LogSink2 extends Logger {
    void log(Level level, String message);
    void log(Level level, String message, Throwable throwable);
}

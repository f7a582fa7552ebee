/*
 * Nests a NoOpLogger whose warn, error and info methods silently discard every tag, message and
 * throwable.
 */
package unnamed;

public interface Logger3 {
    class NoOpLogger implements Logger3 {
        public void warn(String tag, String msg, Throwable tr) {
        }

        public void error(String tag, String msg, Throwable tr) {
        }

        public void info(String tag, String msg, Throwable tr) {
        }
    }
}

/*
 * One shared logger that forwards log and error calls to the Logger5 given via setLogger, dropping
 * them while none is set.
 */
package unnamed;

public class Logger4 implements Logger5 {

    private Logger5 logger;

    private Logger4() {}

    public void setLogger(Logger5 logger) {
        this.logger = logger;
    }

    public static Logger4 getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * The holder is loaded on the first getInstance call, so the instance is created lazily under
     * class-initialisation locking.
     */
    public static final class InstanceHolder {
        private static final Logger4 INSTANCE = new Logger4();

        public static Logger4 getInstance() {
            return INSTANCE;
        }

        private InstanceHolder() {
        }
    }

    @Override
    public void log(String tag, String message) {
        if (logger != null) {
            logger.log(tag, message);
        }
    }

    @Override
    public void error(String tag, String message, Exception e) {
        if(logger != null) {
            logger.error(tag, message, e);
        }
    }
}

package unnamed;

import com.google.common.annotations.GwtIncompatible;
import com.google.common.annotations.VisibleForTesting;

import java.lang.Thread.UncaughtExceptionHandler;
import java.util.logging.Logger;

import static java.lang.String.format;
import static java.util.Locale.ROOT;
import static java.util.logging.Level.SEVERE;

/**
 * Factory that provides a handler which will exit the application on uncaught exceptions.
 */
@GwtIncompatible
public final class ExitOnUncaughtException {
    private ExitOnUncaughtException() {}

    /**
     * Creates a handler that will exit the application when any uncaught exception is reached.
     * Caught exceptions are logged.
     *
     * @return An uncaught exception handler that will exit the application.
     */
    public static UncaughtExceptionHandler createExitHandler() {
        return new ExitingExceptionHandler(Runtime.getRuntime());
    }

    @VisibleForTesting
    public static final class ExitingExceptionHandler
            implements UncaughtExceptionHandler {

        private static final Logger LOGGER =
                Logger.getLogger(ExitingExceptionHandler.class.getName());

        private final Runtime runtime;

        public ExitingExceptionHandler(Runtime runtime) {
            this.runtime = runtime;
        }

        @Override
        public void uncaughtException(Thread t, Throwable e) {
            try {
                LOGGER.log(
                        SEVERE,
                        format(ROOT, "Caught an exception in %s.  Shutting down.", t),
                        e);
            } catch (Throwable errorInLogging) {
                // If anything goes wrong, dump e's message + errorInLogging
                // to stderr.

                try {
                    System.err.println(e.getMessage());
                    System.err.println(errorInLogging.getMessage());
                } catch (Throwable errorInStdio) {
                    // If this fails we can't do anything reasonable anyway.
                    runtime.exit(1);
                    throw errorInStdio;
                }
            }
            runtime.exit(1);
        }
    }
}

package unnamed;

import org.slf4j.Marker;
import org.slf4j.event.Level;

/**
 * An event/request to log something.
 */
public interface LogEvent2 {

    /**
     * @return the timestamp of the event
     */
    long getTimeStamp();

    /**
     * @return the name of the thread
     */
    String getThreadName();

    /**
     * @return the event's level
     */
    Level getLevel();

    /**
     * @return name of the logger for this event
     */
    String getLoggerName();

    /**
     * @return the Marker associated with this event
     */
    Marker getMarker();

    /**
     * @return the log message for this event
     */
    String getMessage();

    /**
     * @return the arguments of this event's message
     */
    Object[] getArgumentArray();

    /**
     * @return the exception associated with this event
     */
    Throwable getThrowable();

}

package unnamed;

/**
 * EventBus event of {@link AdMonitorManager}: whether the monitor is to run (an observer is registered) or not.
 */
public class ForegroundEvent {
    private final boolean foreground;

    public ForegroundEvent(boolean foreground) {
        this.foreground = foreground;
    }

    public boolean isForeground() {
        return foreground;
    }
}

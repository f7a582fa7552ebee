package unnamed;

/**
 * Hears when the app goes to the foreground or the background.
 */
public interface ForegroundChangeListener {
    void onForegroundChanged(boolean isForeground);
}

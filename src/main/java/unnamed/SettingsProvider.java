package unnamed;

import com.wk.pixel4d.objects.SettingsObject;

/**
 * The settings of the 4D live wallpaper, shared by the manager that activates a theme and the
 * wallpaper engine that draws it.
 */
public class SettingsProvider extends SettingsObject {
    /** Sent (to the app's own package) when the active theme changed and the engine must reload it. */
    public static final String ACTION_REFRESH = "com.wk.pixel4d.ACTION_REFRESH";
    /** Sent by the sensor service after it restarted its listener: the engine's refresh, which takes the new listener. */
    public static final String SENSOR_BROADCAST_ACTION = ACTION_REFRESH;

    public static SettingsProvider instance;

    public static synchronized SettingsProvider getInstance() {
        if (instance == null) {
            instance = new SettingsProvider();
        }
        return instance;
    }

    public static SettingsObject getSettings() {
        return getInstance();
    }
}

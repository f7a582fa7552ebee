package unnamed;

import android.content.Context;

public class StartupTask implements Starter {
    private final Context context;

    public StartupTask(Context context) {
        this.context = context;
    }

    @Override
    public void start() {
        new AutoStartSettingsHelper(context).openAutoStartSettings();
    }
}

package unnamed;

import android.content.Context;

/**
 * Records whether shaking the phone may count on the ad now showing.
 */
public class ShakeRecorder {
    private static final String KEY_SHAKE_ENABLED = "shake_enabled";

    private final KeyValueStore store;

    public ShakeRecorder(Context context) {
        this.store = new KeyValueStore(context, AdUtils.STORE_NAME);
    }

    public void setEnabled(boolean enabled) {
        store.putBoolean(KEY_SHAKE_ENABLED, enabled);
    }
}

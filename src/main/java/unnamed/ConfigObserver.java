/*
 * Forwards every content change to the listener, together with the slot id and key given at
 * construction.
 */
package unnamed;

import android.database.ContentObserver;

public class ConfigObserver extends ContentObserver {
    private int slotId;
    private String key;
    private ConfigChangeListener listener;
    private static final String TAG = "VMS_IDLG_SDK_Observer";

    public ConfigObserver(ConfigChangeListener listener, int slotId, String key) {
        // With no handler, onChange runs on whatever thread delivers the notification.
        super(null);
        this.listener = listener;
        this.slotId = slotId;
        this.key = key;
    }

    @Override
    public void onChange(boolean selfChange) {
        if (listener != null) {
            listener.onConfigChanged(slotId, key);
        }
    }
}

package unnamed;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

public class SettingsObserver extends ContentObserver {

    private OnChangeListener listener;

    /**
     * Creates a content observer.
     *
     * @param handler          The handler to run {@link #onChange} on, or null if none.
     */
    public SettingsObserver(Handler handler) {
        super(handler);
    }

    public void setListener(OnChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        super.onChange(selfChange, uri);
        OnChangeListener current = listener;
        if (current != null && uri != null) {
            current.onUriChanged(selfChange, uri);
        }
    }

    public interface OnChangeListener {
        void onUriChanged(boolean selfChange, Uri uri);
    }
}

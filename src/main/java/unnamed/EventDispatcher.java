/*
 * Fans ad events out to every registered AdEventListener through one lazily created shared
 * instance. Because it is itself an AdEventListener, code that reports onTrack, onFailure or
 * onRecord to it reaches each current listener in turn.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONObject;

public class EventDispatcher implements AdEventListener {
    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully built
     * object and creates at most one instance.
     */
    public static volatile EventDispatcher instance;

    /**
     * The copy-on-write set ignores duplicate registrations, and each dispatch loop walks a
     * snapshot, so listeners may be added or removed while an event is being delivered.
     */
    public final CopyOnWriteArraySet<AdEventListener> listeners = new CopyOnWriteArraySet<>();

    public static EventDispatcher getInstance() {
        if (instance == null) {
            synchronized (EventDispatcher.class) {
                if (instance == null) {
                    instance = new EventDispatcher();
                }
            }
        }
        return instance;
    }


    public void addListener(AdEventListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void removeListener(AdEventListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    @Override
    public void onTrack(long time, String data, JSONObject jsonObject) {
        for (AdEventListener listener : listeners) {
            listener.onTrack(time, data, jsonObject);
        }
    }

    @Override
    public void onFailure(long time, String message) {
        for (AdEventListener listener : listeners) {
            listener.onFailure(time, message);
        }
    }

    @Override
    public void onRecord(long time, String event, JSONObject jsonObject) {
        for (AdEventListener listener : listeners) {
            listener.onRecord(time, event, jsonObject);
        }
    }
}

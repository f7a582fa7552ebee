/*
 * Fans tracking events out to every registered EventObserver. A lazily created process-wide
 * instance holds a copy-on-write set of observers, and each onEvent or onEventV3 call is forwarded
 * unchanged to each of them in turn.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONObject;

/**
 * Description: 埋点事件分发类，将事件转发给所有已注册的监听者
 */
public class AdEventDispatcher implements EventObserver {
	/**
	 * This is volatile so that the double-checked locking in getInstance hands a fully built
	 * instance to other threads.
	 */
	public static volatile AdEventDispatcher INSTANCE;
	/**
	 * Copy-on-write lets observers be added or removed while a dispatch loop walks its own
	 * snapshot. Adding the same observer twice is ignored by the set.
	 */
	public final CopyOnWriteArraySet<EventObserver> listeners = new CopyOnWriteArraySet<>();
	
	public static AdEventDispatcher getInstance() {
		if (INSTANCE == null) {
			synchronized (AdEventDispatcher.class) {
				if (INSTANCE == null) {
					INSTANCE = new AdEventDispatcher();
				}
			}
		}
		return INSTANCE;
	}
	
	public void addListener(EventObserver listener) {
		if (listener != null) {
			listeners.add(listener);
		}
	}
	
	public void removeListener(EventObserver listener) {
		if (listener != null) {
			listeners.remove(listener);
		}
	}
	
	@Override
	public void onEvent(@NonNull String category, @NonNull String action, String label, long value, long extValue, String extJson) {
		for (EventObserver listener : listeners) {
			listener.onEvent(category, action, label, value, extValue, extJson);
		}
	}
	
	@Override
	public void onEventV3(@NonNull String event, @Nullable JSONObject extra) {
		for (EventObserver listener : listeners) {
			listener.onEventV3(event, extra);
		}
	}
}

package unnamed;

import org.json.JSONObject;

/**
 * A listener of the ad framework's events: an ad event with its item, or the tracking, failure and record events
 * of the statistics. A listener takes the events it needs.
 */
public interface AdEventListener<T> {
    default void onAdEvent(T item) {
    }

    default void onTrack(long time, String data, JSONObject jsonObject) {
    }

    default void onFailure(long time, String message) {
    }

    default void onRecord(long time, String event, JSONObject jsonObject) {
    }
}

/*
 * Receives analytics events in one of two forms: a category, action and label with two numbers and
 * JSON text, or a named event with an optional JSONObject.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

/**
 * 埋点事件的监听者
 */
public interface EventObserver {

    void onEvent(@NonNull String category, @NonNull String action, String label, long value, long extValue, String extJson);

    void onEventV3(@NonNull String event, @Nullable JSONObject extra);
}

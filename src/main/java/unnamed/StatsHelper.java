/*
 * Helpers for the stats cache. createStat makes a fresh record that is neither enabled for upload
 * nor marked uploaded, and buildUploadPayload turns stored records into one JSON batch.
 * parseStringList pulls one string from each object in a JSON array, and newHandler starts a
 * background thread and returns a Handler bound to it.
 */
package unnamed;

import static unnamed.StringDecryptor.decrypt;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xiang.yun.common.statistics.cache.repository.Stat;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StatsHelper {

    @NonNull
    public static Stat createStat(@NonNull String eventName, @Nullable JSONObject content) {
        final Stat stat = new Stat();
        // The session id is also written twice into each event in the upload payload.
        stat.sessionId = IdGenerator.generateUniqueToken();
        stat.eventName = eventName;
        // Null content is stored as an empty string, which buildUploadPayload turns back into an
        // empty object.
        stat.content = content == null ? "" : content.toString();
        stat.statCacheTime = TimeProvider.now();
        stat.uploadEnable = false;
        stat.uploadSuccess = false;
        return stat;
    }

    @Nullable
    public static List<String> parseStringList(@Nullable JSONObject data) {
        // Returns null, never an empty list, for null data and for a missing or empty array.
        if (data == null) {
            return null;
        }
        final JSONArray jsonArray = data.optJSONArray(decrypt(""));
        if (jsonArray == null || jsonArray.length() == 0) {
            return null;
        }
        final List<String> result = new ArrayList<>(jsonArray.length());
        for (int i = 0; i < jsonArray.length(); i++) {
            // Each element must be an object, or optJSONObject returns null and the call fails; a
            // missing field gives optString's empty string.
            result.add(jsonArray.optJSONObject(i).optString(decrypt("")));
        }
        return result;
    }

    public static void logError(@NonNull final String message) {
    }

    /** Debug log of the stats cache */
    public static void log(@NonNull final String message) {
        AdLogger.logD(decrypt(""), message);
    }

    @NonNull
    public static Handler newHandler(@NonNull String threadName) {
        return newHandler(threadName, null);
    }

    @NonNull
    public static Handler newHandler(@NonNull String threadName, @Nullable Handler.Callback callback) {
        // Each call starts a new thread, which nothing here ever quits.
        final HandlerThread thread = new HandlerThread(threadName);
        thread.start();
        return new Handler(thread.getLooper(), callback);
    }


    @Nullable
    public static JSONObject buildUploadPayload(List<Stat> stats, long uploadStartTime) {

        final JSONObject payload = new JSONObject();
        final JSONArray statEvents = new JSONArray();
        try {
            // One request time and one package token are shared by every event in the batch.
            final long uploadRequestTime = TimeProvider.now();
            final String packageToken = IdGenerator.generateUniqueToken();
            for (Stat each : stats) {
                final JSONObject statEventJson = new JSONObject();
                statEventJson.put(decrypt(""), each.eventName);
                statEventJson.put(decrypt(""), each.sessionId);
                JSONObject content;
                if (TextUtils.isEmpty(each.content)) {
                    content = new JSONObject();
                } else {
                    // Stored content is parsed back into an object; malformed text throws
                    // JSONException and ends the whole batch.
                    content = new JSONObject(each.content);
                }
                content.put(decrypt(""), packageToken);

                content.put(decrypt(""), uploadStartTime);

                content.put(decrypt(""), each.sessionId);
                statEventJson.put(decrypt(""), content);
                // Event age is request time minus cache time, so cached at 1000 and sent at 4000
                // gives 3000.
                statEventJson.put(decrypt(""), uploadRequestTime - each.statCacheTime);
                statEvents.put(statEventJson);
            }

            payload.put(decrypt(""), statEvents);
        } catch (JSONException e) {
            logError(decrypt("") + e);
        }
        // The array is added only after the loop, so any JSONException yields null, while an empty
        // stats list still yields a payload with an empty array.
        if (payload.has(decrypt(""))) {
            return payload;
        } else {
            return null;
        }

    }


}

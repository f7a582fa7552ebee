/*
 * Reads a JSON text that FileContentReader extracts from a file under the key 0x71777777 and
 * flattens its top-level entries into a string map. readChannelInfo then moves the channel entry
 * out of that map and into a ParamEntry.
 */
package unnamed;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class ChannelReader2 {
    public static final String CHANNEL_KEY = "channel";

    private ChannelReader2() {
    }

    public static String readContent(File file) {
        return FileContentReader.read(file, 0x71777777);
    }

    /**
     * Returns null when the content is missing or cannot be parsed. The channel is null if the key
     * is absent, and the remaining map no longer holds it.
     */
    public static ParamEntry readChannelInfo(File apkFile) {
        Map<String, String> paramMap = readParameters(apkFile);
        if (paramMap == null) {
            return null;
        }
        String channel = paramMap.get(CHANNEL_KEY);
        paramMap.remove(CHANNEL_KEY);
        return new ParamEntry(channel, paramMap);
    }

    public static Map<String, String> readParameters(File apkFile) {
        try {
            String json = readContent(apkFile);
            if (json == null) {
                return null;
            }
            JSONObject object = new JSONObject(json);
            Iterator<?> keys = object.keys();
            Map<String, String> params = new HashMap<>();
            while (keys.hasNext()) {
                String key = keys.next().toString();
                params.put(key, object.getString(key));
            }
            return params;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

}

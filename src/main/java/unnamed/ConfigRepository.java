/*
 * A lazily created singleton wraps a ConfigRequest and turns its responses into ResultCallback2
 * calls. fetchConfig parses the response text into AdConfig2 with fastjson, while fetchSettings
 * passes the response straight to onSuccess. Errors reach onFailure as their message only.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;

public class ConfigRepository {
    private static final String TAG = "ja2";
    private static volatile ConfigRepository instance;
    private final ConfigRequest client;

    private ConfigRepository(Context context) {
        // Only the application context is passed on, so the singleton does not hold an Activity
        // alive.
        context = context.getApplicationContext();
        client = new ConfigRequest(context);
    }

    /**
     * Double-checked locking on the volatile field; once the instance exists, the context given on
     * later calls is ignored.
     */
    public static ConfigRepository getInstance(Context context) {
        if (instance == null) {
            synchronized (ConfigRepository.class) {
                if (instance == null) {
                    instance = new ConfigRepository(context);
                }
            }
        }
        return instance;
    }

    public void fetchConfig(ResultCallback2<AdConfig2> callback) {
        client.requestConfigJson(response -> {
            String json = response.toString();
            AdConfig2 adConfig = JSON.parseObject(json, AdConfig2.class);
            callback.onSuccess(adConfig);
        }, error -> callback.onFailure(error.getMessage()));
    }

    public void fetchSettings(ResultCallback2<AdConfig2> callback) {
        client.requestGlobalConfig(callback::onSuccess, error -> callback.onFailure(error.getMessage()));
    }
}

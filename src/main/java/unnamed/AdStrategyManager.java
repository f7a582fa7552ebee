/*
 * Holds the single shared ad-strategy manager and sends three kinds of strategy request through
 * AdStrategyRequest. The protobuf load (loadAdStrategy) records whether the load worked and then
 * wakes the callbacks waiting on it through addCallback. The JSON and file fetches build an
 * AdConfigGroup, merge it with lists handed back by the shared AdStrategyCache, and call onLoad
 * only from inside the cache's callback. Writes go through an AdStrategyRepository built over the
 * same cache that this manager registers itself with.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xiang.yun.component.beans.pb.AdAutoStrategyFileProto;
import com.xiang.yun.component.beans.pb.AdAutoStrategyProto;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 广告策略管理类
 */
public class AdStrategyManager {
    /**
     * Built in the constructor over the same cache instance as store, so repository writes and
     * cache reloads act on one store.
     */
    private final AdStrategyRepository repository;
    /**
     * Load state: stays STATE_IDLE until the first protobuf response arrives, then becomes
     * STATE_SUCCESS or STATE_ERROR.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_SUCCESS = 1;
    public static final int STATE_ERROR = 2;
    public static final boolean ENABLED = true;
    private static final String LOG_TAG = StringDecryptor.decrypt("");
    private final AdStrategyRequest api = new AdStrategyRequest(SdkCore.getApplication());
    /**
     * Callbacks that asked for the load result while state was still idle; guarded by locking the
     * list itself and emptied on each notification.
     */
    private final List<AdBooleanFlag<Boolean>> pendingCallbacks = new ArrayList<>();
    /**
     * Written from the request callbacks and read without a lock in addCallback and isLoaded.
     */
    private int state = 0;
    private final AdStrategyCache store = AdStrategyCache.getInstance();

    /**
     * Instantiates a new manager.
     */
    public AdStrategyManager() {
        // Registers this manager with the shared cache before the repository is built over that
        // same cache.
        store.setCallback(this);
        repository = new AdStrategyRepository(store);
    }

    /**
     * 静态内部类方式实现单例
     */
    public static final class SingletonHolder {
        /**
         * Created when SingletonHolder is first used, so the JVM's class initialisation yields
         * exactly one manager.
         */
        private static final AdStrategyManager INSTANCE = new AdStrategyManager();

        private SingletonHolder() {
        }

        public static AdStrategyManager getInstance() {
            return SingletonHolder.INSTANCE;
        }
    }

    public static AdStrategyManager getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Static accessor to the cache; putValue's anonymous callback uses it to reach the enclosing
     * manager's store.
     */
    public static AdStrategyCache getStore(AdStrategyManager ga) {
        return ga.store;
    }

    /**
     * Load ga strategy.
     * @param callback the callback
     */
    public void loadAdStrategy(final ResultCallback2<AdConfigGroup> callback) {
        api.requestStrategyProto(response -> handleAdResponse(callback, response),
                error -> handleError(callback, error));
    }

    private void handleAdResponse(ResultCallback2<AdConfigGroup> callback, AdAutoStrategyProto.AdAutoStrategyResponse response) {
        // State is set before the caller's callback runs, so isLoaded already reports true inside
        // onSuccess.
        state = STATE_SUCCESS;
        callback.onSuccess(AdAutoStrategyMapper.parseResponse(response));
        notifyCallbacks(true);
    }

    private void handleError(ResultCallback2<AdConfigGroup> callback, VolleyError error) {
        callback.onFailure(error.getMessage());
        // Only an idle state turns into STATE_ERROR: a failure after an earlier success keeps
        // STATE_SUCCESS, but a success after a failure overwrites STATE_ERROR.
        if (state == STATE_IDLE) {
            state = STATE_ERROR;
        }
        notifyCallbacks(false);
    }

    /**
     * Fetch ga strategy.
     * @param onLoad  the on load
     * @param onError the on error
     */
    public void fetchAdStrategy(Response.Listener<AdConfigGroup> onLoad,
                                Response.ErrorListener onError) {
        api.requestStrategy(json -> handleJsonResponse(onLoad, json), onError);
    }

    private void handleJsonResponse(Response.Listener<AdConfigGroup> onLoad, JSONObject json) {
        AdConfigGroup adConfigGroup = new AdConfigGroup();
        ArrayList<AdConfigGroup.ConfigGroup> configGroups = new ArrayList<>();
        adConfigGroup.setPrimaryGroups(configGroups);
        // The first array is parsed by fastjson into ConfigGroup objects and becomes the start of
        // the primary group list.
        JSONArray normalGaJsonArray = json.optJSONArray(StringDecryptor.decrypt(""));
        configGroups.addAll(JSON.parseArray(normalGaJsonArray.toString(), AdConfigGroup.ConfigGroup.class));
        JSONArray sidGaJsonArray = json.optJSONArray(StringDecryptor.decrypt(""));
        // The second array goes to the cache; the groups it returns are appended after the parsed
        // ones, so onLoad sees parsed groups first, then cache-processed ones.
        store.processJsonStrategies(sidGaJsonArray, list -> {
            configGroups.addAll(list);
            if (onLoad != null) {
                onLoad.onResponse(adConfigGroup);
            }
        });
    }

    /**
     * Fetch ga strategy file.
     * @param onLoad  the on load
     * @param onError the on error
     */
    public void fetchAdStrategyFile(Response.Listener<AdConfigGroup> onLoad, Response.ErrorListener onError) {
        api.requestStrategyFile(response -> handleAdFileResponse(onLoad, response), onError);
    }

    private void handleAdFileResponse(Response.Listener<AdConfigGroup> onLoad,
                                      AdAutoStrategyFileProto.AdAutoStrategyFileResponse response) {
        AdConfigGroup adConfigGroup = AutoStrategyFileCodec.parseResponse(response);
        // Secondary groups are copied first, so the final primary list starts with them; for
        // example 2 secondary groups and 3 returned by the cache give a primary list of 5, the 2
        // first.
        ArrayList<AdConfigGroup.ConfigGroup> temp = new ArrayList<>();
        List<AdConfigGroup.ConfigGroup> sids = adConfigGroup.getSecondaryGroups();
        temp.addAll(sids);
        for (AdConfigGroup.ConfigGroup configGroup :
                sids) {
            // Each secondary group is also cached one by one, and stays in the result's secondary
            // list as well.
            store.cacheItem(configGroup);
        }

        ArrayList<AdConfigGroup.ConfigGroup> configGroups = adConfigGroup.getPrimaryGroups();
        store.processStrategies(configGroups, list -> {
            temp.addAll(list);
            adConfigGroup.setPrimaryGroups(temp);
            if (onLoad != null) {
                onLoad.onResponse(adConfigGroup);
            }
        });
    }
    /**
     * Writes through the repository; on success the cache reloads the strategy for this key and
     * value; failures are ignored.
     */
    public void putValue(String key, String value) {
        repository.putValue(key, value, new ResultCallback2<String>() {
            @Override
            public void onSuccess(String result) {
                getStore(AdStrategyManager.this).loadStrategy(key, value);
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    /**
     * Same write as putValue, but the cache is not reloaded; the caller's listener gets the
     * outcome.
     */
    public void putValueWithCallback(String key, String value, ResultCallback2<String> listener) {
        repository.putValue(key, value, listener);
    }

    /**
     * Cache value.
     *
     * @param key   the key
     * @param value the value
     */
    public void cacheValue(String key, String value) {
        repository.cacheValue(key, value);
    }

    /**
     * Add callback.
     *
     * @param callback the callback
     */
    public void addCallback(AdBooleanFlag<Boolean> callback) {
        // State is read once: if a load already finished, the callback runs at once on the
        // caller's thread, true only for STATE_SUCCESS; otherwise it waits for notifyCallbacks.
        int currentState = state;
        if (currentState != STATE_IDLE) {
            callback.onResult(currentState == STATE_SUCCESS);
        } else {
            synchronized (pendingCallbacks) {
                AdLogger.logInfo(null, StringDecryptor.decrypt(""));
                pendingCallbacks.add(callback);
            }
        }
    }

    /**
     * Remove callback.
     *
     * @param callback the callback
     */
    public void removeCallback(AdBooleanFlag<Boolean> callback) {
        synchronized (pendingCallbacks) {
            // Has no effect once notifyCallbacks has run, since the list is cleared there.
            pendingCallbacks.remove(callback);
        }
    }

    /**
     * Is loaded boolean.
     *
     * @return true if a load attempt has finished, successfully or not
     */
    public boolean isLoaded() {
        // Also true after a failed load, because STATE_ERROR is not idle.
        return state != STATE_IDLE;
    }

    /**
     * Sends the result to every waiting callback, each in its own ThreadUtils2.runInBackground
     * task, then clears the list under the same lock so each waiter hears about a load once.
     */
    private void notifyCallbacks(boolean success) {
        synchronized (pendingCallbacks) {
            if (pendingCallbacks.size() > 0) {
                AdLogger.logInfo(null, StringDecryptor.decrypt(""));
            }

            for (final AdBooleanFlag callback : pendingCallbacks) {
                ThreadUtils2.runInBackground(() -> callback.onResult(success));
            }
            pendingCallbacks.clear();
        }
    }
}

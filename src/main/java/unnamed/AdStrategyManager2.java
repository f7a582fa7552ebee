package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class AdStrategyManager2 {
    public static final String TAG = StringDecryptor.decrypt("");

    // ================== 单例 ==================
    private static final class Holder {
        private static final AdStrategyManager2 INSTANCE = new AdStrategyManager2();

        private Holder() {}

        static AdStrategyManager2 getInstance() {
            return INSTANCE;
        }
    }

    public static AdStrategyManager2 getInstance() {
        return Holder.getInstance();
    }

    private AdStrategyManager2() {}
    // 并发标记
    private final AtomicBoolean fetching = new AtomicBoolean(false);
    // 是否首次完成
    private final AtomicBoolean ready = new AtomicBoolean(false);
    // 回调队列
    private final List<StrategyCallback> callbacks = new CopyOnWriteArrayList<>();
    // 策略结果
    private String selectedUrl = null;

    private final Set<String> validPackages = new CopyOnWriteArraySet<>();

    private void fetchAsync(final Context context, final StringLists cached, ServerApiClient client) {
        ThreadUtils2.execute(() -> {
            requestPackages(cached, context, client);
        });
    }

    private void onCachedDataLoaded(Context context, ServerApiClient client, String json) {
        StringLists cached = parseCachedConfig(json);
        if (cached == null || (cached.keys == null && cached.values == null && cached.entries == null)) {
            ready.set(true);
            notifyCallbacks(null);
            SettingsStore2.setText(StringDecryptor.decrypt(""));
        } else {
            processResponse(context, cached, client);
            SettingsStore2.setText(json);
        }
    }

    public Set<String> getValidPackages(){
        return validPackages;
    }

    public String getSelectedUrl(){
        return selectedUrl;
    }

    // ================== 核心流程 ==================

    private void processResponse(Context context, StringLists cached, ServerApiClient client) {
        AdLogger.logPlain(TAG, StringDecryptor.decrypt(""));
        selectedUrl = null;
        if (cached.keys != null && cached.keys.size()>0){
            for (String packageName: cached.keys){
                if (PackageUtils.isPackageInstalled(SdkCore.getApplication(), packageName)) {
                    selectedUrl = packageName;
                    break;
                }
            }
        }
        AdLogger.logPlain(TAG, StringDecryptor.decrypt("") + selectedUrl);
        applyConfig(cached);
        if (SdkCore.isUserLoggedIn()) {
            notifyCallbacks(selectedUrl);
        } else if (TextUtils.isEmpty(selectedUrl)) {
            finishWithCache(null, context, cached, client);
        } else {
            Response.Listener<JSONObject> listener = object -> onRequestSuccess(context, cached, client, object);
            Response.ErrorListener listener1 = error -> retryAfterError(context, cached, client, error);
            requestConfig(context, null, client, StringDecryptor.decrypt(""), listener, listener1);
        }
    }

    private void requestPackages(StringLists cached, Context context, ServerApiClient client) {
        List<String> packages = filterPackages(cached);
        if (SdkCore.isDebugEnabled()) {
            AdLogger.logPlain(TAG, StringDecryptor.decrypt("") + JSON.toJSONString(packages));
        }
        if (packages != null && packages.size() > 0) {
            requestConfig(context, packages, client, StringDecryptor.decrypt(""), null, null);
        }
    }

    private List<String> filterPackages(StringLists cached) {
        List<String> packages = null;
        if (cached.values != null && cached.values.size() > 0) {
            packages = new ArrayList<>();
            for (String packageName : cached.values) {
                if (PackageUtils.isPackageInstalled(SdkCore.getApplication(), packageName)) {
                    packages.add(packageName);
                }
            }
        }
        return packages;
    }

    private void requestConfig(Context context, List<String> packages, ServerApiClient client,
                               String msg, Response.Listener<JSONObject> listener1, Response.ErrorListener error1) {
        if (client == null) {
            client = new ServerApiClient(context);
        }
        client.postValues(
                selectedUrl,
                packages,
                listener1,
                error1
        );
        if (SdkCore.isDebugEnabled()) {
            AdLogger.logPlain(TAG, StringDecryptor.decrypt("") + msg + StringDecryptor.decrypt("") + selectedUrl + StringDecryptor.decrypt("") + JSON.toJSONString(packages));
        }
    }

    private void applyConfig(StringLists cached) {
        validPackages.clear();
        if (cached.entries != null && cached.entries.size() > 0) {
            for (String packageName : cached.entries) {
                if (PackageUtils.isPackageInstalled(SdkCore.getApplication(), packageName)) {
                    validPackages.add(packageName);
                }
            }
        }
        if (SdkCore.isDebugEnabled()) {
            AdLogger.logPlain(TAG, StringDecryptor.decrypt("") + JSON.toJSONString(validPackages));
        }
    }

    private void onRequestSuccess(Context context,  StringLists cached, ServerApiClient client, JSONObject s) {
        AdLogger.logPlain(TAG, StringDecryptor.decrypt("") + selectedUrl);
        finishWithCache(selectedUrl, context, cached, client);
    }

    private void retryAfterError(Context context, StringLists cached, ServerApiClient client, VolleyError error) {
        AdLogger.logPlain(TAG, StringDecryptor.decrypt("") + selectedUrl);
        finishWithCache(selectedUrl, context, cached, client);
    }

    private void onFetchError(VolleyError error) {
        ready.set(true);
        notifyCallbacks(null);
        SettingsStore2.setText(StringDecryptor.decrypt(""));
    }

    private StringLists parseCachedConfig(String json) {
        StringLists config = ConfigJsonParser.parseConfig(json);
        return config;
    }

    /** 解析完成后结束 */
    private void finishWithCache(String type, Context context, StringLists cached, ServerApiClient client) {
        ready.set(true);
        notifyCallbacks(type);
        fetchAsync(context, cached, client);
    }

    /** 通知所有等待者 */
    private void notifyCallbacks(String type) {
        for (StrategyCallback cb : callbacks) {
            cb.onResult(type);
        }
        callbacks.clear();
        AdLogger.logPlain(TAG, StringDecryptor.decrypt("") + type);
    }

    /** 回调接口 */
    public interface StrategyCallback {
        void onResult(String type);
    }

    // 单次加载入口
    public void load(Context context, StrategyCallback cb) {
        AdLogger.logPlain(TAG, StringDecryptor.decrypt(""));
        // 若已完成，直接返回结果
        if (ready.get()) {
            AdLogger.logPlain(TAG, StringDecryptor.decrypt("") + selectedUrl + StringDecryptor.decrypt(""));
            cb.onResult(selectedUrl);
            return;
        }
        callbacks.add(cb);
        if (fetching.get()){
            return;
        }
        if (!SdkCore.isUserLoggedIn()) {
            fetching.set(true);
        }

        StringLists cache = parseCachedConfig(SettingsStore2.getText());
        if (cache != null) {
            if (SdkCore.isDebugEnabled()) {
                AdLogger.logPlain(TAG, StringDecryptor.decrypt("") + SettingsStore2.getText());
            }
            if (cache.keys == null && cache.values == null && cache.entries == null) {
                ready.set(true);
                notifyCallbacks(null);
            } else {
                processResponse(context, cache, null);
            }
        } else {
            AdLogger.logPlain(TAG, StringDecryptor.decrypt(""));
            ServerApiClient client = new ServerApiClient(context);
            Response.Listener<String> successListener = s -> onCachedDataLoaded(context, client, s);
            Response.ErrorListener ErrorListener = error -> onFetchError(error);
            client.getRawString(successListener, ErrorListener);
        }
    }

}

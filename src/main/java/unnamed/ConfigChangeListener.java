/*
 * A single process-wide instance, made with double-checked locking, reads device identifiers
 * through OaidHelper. Each non-null result is cached under a key such as "oaid" or "vaid:" plus
 * the caller's key. onConfigChanged empties the whole cache, so the next read asks OaidHelper
 * again. The map is locked on itself, but the OaidHelper call runs outside the lock, so two
 * threads may both read before either caches.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * 设备标识 (OAID/VAID/AAID) 的读取入口: 按需从系统的标识服务读出并缓存,
 * 系统设置中对应配置项变化时 (ConfigObserver 回调) 丢掉缓存, 下次重新读取
 */
public class ConfigChangeListener {

    private static volatile ConfigChangeListener instance;

    private final Context context;
    private final Map<String, String> values = new HashMap<>();

    private ConfigChangeListener(Context context) {
        // The application context is kept when there is one, so the singleton holds no activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static ConfigChangeListener getInstance(Context context) {
        if (instance == null) {
            synchronized (ConfigChangeListener.class) {
                if (instance == null) {
                    instance = new ConfigChangeListener(context);
                }
            }
        }
        return instance;
    }

    /** 系统设置中某个配置项变化: 缓存的值作废 */
    public void onConfigChanged(int slotId, String key) {
        // slotId and key are not looked at: any change clears every cached identifier.
        synchronized (values) {
            values.clear();
        }
    }

    /** OAID */
    public String getFirstValue() {
        return read("oaid", 0);
    }

    /** VAID */
    public String getSecondValue() {
        return read("vaid", 1);
    }

    /** 某个应用的 VAID */
    public String getThirdValue(String key) {
        return read("vaid:" + key, 1);
    }

    /** 某个应用的 AAID */
    public String getFourthValue(String key) {
        return read("aaid:" + key, 2);
    }

    /** 系统是否提供标识服务 */
    public boolean isEnabled() {
        return OaidHelper.isSupported();
    }

    private String read(String cacheKey, int kind) {
        synchronized (values) {
            if (values.containsKey(cacheKey)) {
                return values.get(cacheKey);
            }
        }
        String value;
        if (kind == 0) {
            value = OaidHelper.getOaid(context);
        } else if (kind == 1) {
            value = OaidHelper.getVaid(context);
        } else {
            value = OaidHelper.getAaid(context);
        }
        // Null results are not cached, so a failed read is tried again on the next call.
        if (value != null) {
            synchronized (values) {
                values.put(cacheKey, value);
            }
        }
        return value;
    }
}

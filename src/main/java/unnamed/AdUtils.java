package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The switches of the ad shake control: whether it is on, which positions it covers, the per-day
 * show-count key and the cached control config (JSON). All kept in one {@link KeyValueStore}; off and
 * empty until a config writes them.
 */
public class AdUtils {
    static final String STORE_NAME = "ad_shake_control";
    private static final String KEY_ENABLED = "enabled";
    private static final String KEY_FILTER_LIST = "filter_list";
    private static final String KEY_CACHED_CONFIG = "cached_config";
    private static final String SHOW_COUNT_PREFIX = "show_count_";

    private static KeyValueStore getStore() {
        Context context = SdkCore.getApplication();
        return context == null ? null : new KeyValueStore(context, STORE_NAME);
    }

    public static boolean isSdkEnabled() {
        KeyValueStore store = getStore();
        return store != null && store.getBoolean(KEY_ENABLED);
    }

    public static boolean isInFilterList(String positionId) {
        KeyValueStore store = getStore();
        if (store == null || TextUtils.isEmpty(positionId)) {
            return false;
        }
        String list = store.getString(KEY_FILTER_LIST);
        if (TextUtils.isEmpty(list)) {
            return false;
        }
        for (String id : list.split(",")) {
            if (positionId.equals(id.trim())) {
                return true;
            }
        }
        return false;
    }

    /** The key of today's show count. */
    public static String buildTimestampedName() {
        return SHOW_COUNT_PREFIX + new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    public static String getCachedValue(Context context) {
        String value = new KeyValueStore(context, STORE_NAME).getString(KEY_CACHED_CONFIG);
        return TextUtils.isEmpty(value) ? "{}" : value;
    }
}

/*
 * Lazily provides a device id: it reads "cdid" from the given SharedPreferences and, if that is
 * empty, generates a random UUID, stores it and returns it.
 */
package unnamed;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.UUID;

/**
 * 设备ID辅助类
 * 提供获取和生成设备唯一标识的功能
 *
 */
public final class DeviceIdHelper {

    /**
     * 惰性加载的设备ID值
     */
    public static LazyValue<String> deviceId = new LazyValue<String>() {
        @Override
        public String create(Object... args) {
            // The caller must pass the SharedPreferences as the first argument, because the cast
            // is unchecked.
            SharedPreferences preferences = (SharedPreferences) args[0];
            String cdid = preferences.getString("cdid", "");
            if (TextUtils.isEmpty(cdid)) {
                cdid = UUID.randomUUID().toString();
                SharedPreferencesUtil.putString2(preferences, "cdid", cdid);
            }

            return cdid;
        }
    };

}

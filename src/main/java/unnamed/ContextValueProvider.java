/*
 * Base for providers that return one value; subclasses implement getValue, and readValue looks up
 * a key in the app manifest's meta-data.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * 按查找键从应用信息 (清单里的 meta-data) 读取值的提供者
 */
public abstract class ContextValueProvider {

    protected final Context context;

    public ContextValueProvider(Context context) {
        this.context = context;
    }

    public abstract String getValue();

    /** 读取清单 meta-data 里查找键对应的值，没有时为 null */
    protected String readValue(String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Bundle.getString gives null when the key is absent or holds a non-string value; a
            // missing meta-data bundle also gives null.
            return info.metaData == null ? null : info.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}

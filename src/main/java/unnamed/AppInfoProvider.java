/*
 * Supplies one string by passing a single fixed key to the inherited readValue.
 */
package unnamed;

import android.content.Context;

/**
 * 通过固定的查找键读取对应值的提供者
 */
public final class AppInfoProvider extends ContextValueProvider {

    /**
     * Resolved once at class load, so every instance reads the same key.
     */
    private static final String LOOKUP_KEY = StringDecryptor.decrypt("");

    public AppInfoProvider(Context context) {
        super(context);
    }

    /**
     * 通过查找键读取对应的值
     *
     * @return 读取到的字符串
     */
    @Override
    public String getValue() {
        return readValue(LOOKUP_KEY);
    }
}

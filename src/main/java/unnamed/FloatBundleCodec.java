/*
 * Carries Float values across a Bundle under one fixed key and declines every other type.
 */
package unnamed;

import android.os.Bundle;

public class FloatBundleCodec implements BundleCodec {
    private static final String KEY_VALUE = "leb_ipc_value";

    @Override
    public boolean putValue(Bundle bundle, Object value) {
        if (value instanceof Float) {
            bundle.putFloat(KEY_VALUE, (Float) value);
            return true;
        }
        return false;
    }

    @Override
    public Object getValue(Bundle bundle) {
        // Bundle.getFloat returns 0.0f when the key is absent, so a missing value reads back as 0.
        return bundle.getFloat(KEY_VALUE);
    }
}

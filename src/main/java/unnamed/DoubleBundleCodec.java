/*
 * Stores a Double under one fixed Bundle key and reads it back. putValue refuses any other type by
 * returning false and leaves the Bundle untouched.
 */
package unnamed;

import android.os.Bundle;

public class DoubleBundleCodec implements BundleCodec {
    private static final String KEY_VALUE = "leb_ipc_value";

    @Override
    public boolean putValue(Bundle bundle, Object value) {
        if (value instanceof Double) {
            bundle.putDouble(KEY_VALUE, (Double) value);
            return true;
        }
        return false;
    }

    @Override
    public Object getValue(Bundle bundle) {
        // A missing key reads as 0.0, the Bundle default, never null.
        return bundle.getDouble(KEY_VALUE);
    }
}

/*
 * Stores a Parcelable in a Bundle under one fixed key and reads it back.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

public class ParcelableBundleCodec implements BundleCodec {
    private static final String KEY_VALUE = "leb_ipc_value";

    @Override
    public boolean putValue(Bundle bundle, Object value) {
        // Non-Parcelable values, null included, return false and leave the bundle untouched.
        if (value instanceof Parcelable) {
            bundle.putParcelable(KEY_VALUE, (Parcelable) value);
            return true;
        }
        return false;
    }

    @Override
    public Object getValue(Bundle bundle) {
        // Returns null when nothing was stored under the key.
        return bundle.getParcelable(KEY_VALUE);
    }
}

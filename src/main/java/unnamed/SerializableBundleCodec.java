/*
 * Puts a Serializable value into a Bundle under one fixed key and reads it back from there. For
 * any other value, including null, putValue returns false and leaves the bundle unchanged.
 */
package unnamed;

import android.os.Bundle;

import java.io.Serializable;

public class SerializableBundleCodec implements BundleCodec {
    private static final String KEY_VALUE = "leb_ipc_value";

    @Override
    public boolean putValue(Bundle bundle, Object value) {
        if (value instanceof Serializable) {
            bundle.putSerializable(KEY_VALUE, (Serializable) value);
            return true;
        }
        return false;
    }

    @Override
    public Object getValue(Bundle bundle) {
        return bundle.getSerializable(KEY_VALUE);
    }
}

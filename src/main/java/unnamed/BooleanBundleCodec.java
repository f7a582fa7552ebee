/*
 * Writes and reads a Boolean in a Bundle under one fixed key; putValue refuses anything else by
 * returning false.
 */
package unnamed;

import android.os.Bundle;

/**
 * 布尔值编解码器
 */
public class BooleanBundleCodec implements BundleCodec {

    @Override
    public boolean putValue(Bundle bundle, Object value) {
        if (!(value instanceof Boolean)) {
            return false;
        }

        bundle.putBoolean("leb_ipc_value", (Boolean) value);
        return true;
    }

    @Override
    public Object getValue(Bundle bundle) {
        // Gives false when the key is absent.
        return bundle.getBoolean("leb_ipc_value");
    }
}

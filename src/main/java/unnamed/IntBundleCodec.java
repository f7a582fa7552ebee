package unnamed;

import android.os.Bundle;

public class IntBundleCodec implements BundleCodec {
    private static final String KEY_VALUE = "leb_ipc_value";

    @Override
    public boolean putValue(Bundle bundle, Object value) {
        if (value instanceof Integer) {
            bundle.putInt(KEY_VALUE, (Integer) value);
            return true;
        }
        return false;
    }

    @Override
    public Object getValue(Bundle bundle) {
        return bundle.getInt(KEY_VALUE);
    }
}

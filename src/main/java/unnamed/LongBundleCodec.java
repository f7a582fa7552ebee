package unnamed;

import android.os.Bundle;

public class LongBundleCodec implements BundleCodec {
    private static final String KEY_VALUE = "leb_ipc_value";

    @Override
    public boolean putValue(Bundle bundle, Object value) {
        if (value instanceof Long) {
            bundle.putLong(KEY_VALUE, (Long) value);
            return true;
        }
        return false;
    }

    @Override
    public Object getValue(Bundle bundle) {
        return bundle.getLong(KEY_VALUE);
    }
}

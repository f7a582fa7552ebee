/*
 * Stores a String value in an Android Bundle under one fixed key and reads it back; putValue
 * returns false and leaves the Bundle untouched for non-strings.
 */
package unnamed;

import android.os.Bundle;

public class BundleStringCodec implements BundleCodec {

    @Override
    public boolean putValue(Bundle bunlde, Object value) {
        if (!(value instanceof String)) {
            return false;
        }
        bunlde.putString("leb_ipc_value", (String) value);
        return true;
    }

    @Override
    public Object getValue(Bundle bundle) {
        return bundle.getString("leb_ipc_value");
    }

}

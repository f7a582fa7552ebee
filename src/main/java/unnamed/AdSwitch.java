/*
 * Persists an on/off ad flag in a key-value store opened on the SDK application. Reading an unset
 * flag gives true.
 */
package unnamed;

/**
 * Persistent ad switch.
 */
public class AdSwitch {

    private final KeyValueStore mKeyValueStore = new KeyValueStore(SdkCore.getApplication(),
            StringDecryptor.decrypt(""));

    public void setEnabled(boolean value) {
        mKeyValueStore.putBoolean(StringDecryptor.decrypt(""), value);
    }

    public boolean isEnabled() {
        // Ad switch default is on.
        return mKeyValueStore.getBoolean(StringDecryptor.decrypt(""), true);
    }

}

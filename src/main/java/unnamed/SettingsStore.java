/*
 * Reads and writes a single string setting through a KeyValueStore that is opened on SdkCore's
 * application under a fixed name.
 */
package unnamed;

public class SettingsStore {

    private final KeyValueStore store = new KeyValueStore(SdkCore.getApplication(),
            StringDecryptor.decrypt(""));

    public void setValue(String value) {
        store.put(StringDecryptor.decrypt(""), value);
    }

    public String getValue() {
        return store.get(StringDecryptor.decrypt(""));
    }
}

/*
 * Lazily created singleton that keeps one boolean switch in a KeyValueStore opened on the
 * application under a decrypted name. setEnabled writes the switch under a decrypted key, and
 * nothing in this class reads it back.
 */
package unnamed;

/**
 * 用户配置下发的功能开关, 保存在本地
 */
public class FeatureManager {

    private static volatile FeatureManager instance;

    private final KeyValueStore store = new KeyValueStore(SdkCore.getApplication(), StringDecryptor.decrypt(""));

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * instance.
     */
    public static FeatureManager getInstance() {
        if (instance == null) {
            synchronized (FeatureManager.class) {
                if (instance == null) {
                    instance = new FeatureManager();
                }
            }
        }
        return instance;
    }

    public void setEnabled(boolean enabled) {
        store.putBoolean(StringDecryptor.decrypt(""), enabled);
    }
}

/*
 * Persists the prompt-sound switch in a KeyValueStore through a lazily created singleton; play
 * only stores the flag and produces no sound.
 */
package unnamed;

import android.content.Context;

/**
 * 提示音开关: 隐私授权撤回后关闭, 保存在本地
 */
public class SoundUtils {

    private static volatile SoundUtils instance;

    private final KeyValueStore store;

    private SoundUtils(Context context) {
        store = new KeyValueStore(context, StringDecryptor.decrypt(""));
    }

    public static SoundUtils getInstance(Context context) {
        if (instance == null) {
            synchronized (SoundUtils.class) {
                if (instance == null) {
                    // Only the application context is kept, so an Activity passed in is not held
                    // by the singleton; the first caller's context opens the store.
                    instance = new SoundUtils(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public void play(boolean enabled) {
        store.putBoolean(StringDecryptor.decrypt(""), enabled);
    }
}

/*
 * Abstract key-value store for strings and string arrays. Subclasses supply the storage itself and
 * inherit a main-thread Handler and an optional next store in the chain.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * 键值存储的基类: 保存字符串和字符串数组 (AccountUserDataStore 存到账号的 user data)
 */
public abstract class UserDataStore {

    /** 延后写入用的 Handler */
    protected final Handler handler = new Handler(Looper.getMainLooper());

    /** 链上的下一个存储 (删除时一并删除) */
    protected UserDataStore nextStore;

    public abstract void putString(String key, String value);

    public abstract void putStringArray(String key, String[] value);

    public abstract String getString(String key);

    public abstract String[] getStringArray(String key);

    public abstract void removeUserData(String key);
}

/*
 * Eager singleton whose getCacheSize returns the size of the app cache directory as the formatted
 * text from FileUtils, not as a byte count.
 */
package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.FileUtils;

/**
 * 设置页的缓存大小 (应用缓存目录)
 */
public class CacheManager {

    private static final CacheManager INSTANCE = new CacheManager();

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    public String getCacheSize(Context context) {
        return FileUtils.getSize(context.getCacheDir());
    }
}

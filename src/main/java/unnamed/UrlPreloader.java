package unnamed;

import android.text.TextUtils;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.PathUtils;
import com.tools.base.utils.FileDownloadUtil;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Video pre-cache of the wallpaper viewer: the video of the page being shown (preload) and of the next one
 * (prefetch) are downloaded into the app's cache; {@link UrlConverter} then plays the cached file.
 */
public final class UrlPreloader {

    private static final Set<String> pending = Collections.synchronizedSet(new HashSet<>());

    private UrlPreloader() {
    }

    /** The cache file a video url is kept in. */
    public static File cacheFileOf(String url) {
        File dir = new File(PathUtils.getInternalAppCachePath(), "video-cache");
        return new File(dir, EncryptUtils.encryptMD5ToString(url));
    }

    public static void preload(String url) {
        fetch(url);
    }

    public static void prefetch(String url) {
        fetch(url);
    }

    private static void fetch(String url) {
        if (TextUtils.isEmpty(url) || !(url.startsWith("http://") || url.startsWith("https://"))) {
            return;
        }
        File target = cacheFileOf(url);
        if (target.exists() || !pending.add(url)) {
            return;
        }
        File dir = target.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        FileDownloadUtil.download(url, target.getAbsolutePath(), file -> pending.remove(url));
    }
}

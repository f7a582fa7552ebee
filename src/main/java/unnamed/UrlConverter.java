package unnamed;

import java.io.File;

/** Url a video is played from: its cached copy when {@link UrlPreloader} has fetched it, else the network url. */
public final class UrlConverter {

    private UrlConverter() {
    }

    public static String convert(String url) {
        if (url == null) {
            return null;
        }
        File cached = UrlPreloader.cacheFileOf(url);
        if (cached.isFile() && cached.length() > 0) {
            return cached.getAbsolutePath();
        }
        return url;
    }
}

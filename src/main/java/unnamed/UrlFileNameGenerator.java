/*
 * Names disk-cache files for Universal Image Loader as the MD5 of the URL, adding a short
 * extension taken from after the URL's last slash when one is present.
 */
package unnamed;

import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import android.text.TextUtils;

/**
 * [url].提取后缀 = [url的哈希]
 */
public class UrlFileNameGenerator implements FileNameGenerator {

    private static final int MAX_EXTENSION_LENGTH = 4;

    @Override
    public String generate(String url) {
        String extension = getExtension(url);
        String name = HashUtils.md5(url);
        return !TextUtils.isEmpty(extension) ? (name + '.' + extension) : name;
    }

    private String getExtension(String url) {
        String extension;

        int dotIndex = url.lastIndexOf('.');
        int slashIndex = url.lastIndexOf('/');

        // Keeps an extension only when the last dot comes after the last slash and at most four
        // characters follow it. For a.com/x.jpeg, 7+2+4=13 exceeds the length 12, so jpeg is kept;
        // a.com/x.jpegs reaches 13 and is dropped.
        if ((dotIndex == -1) || (dotIndex < slashIndex) || (dotIndex + 2 + MAX_EXTENSION_LENGTH <= url.length())) {
            extension = "";
        } else {
            extension = url.substring(dotIndex + 1, url.length());
        }

        return extension;
    }
}

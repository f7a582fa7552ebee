/*
 * Deletes one cached data file, if it exists, inside a given cache directory.
 */
package unnamed;

import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;

public class CacheFileDeleter {

    public final ArrayList<String> fileNames = new ArrayList<>();

    public final void deleteCacheFile(String cachePath, String fileName) {
        // TextUtils.isEmpty treats both null and "" as empty, so either one returns before any
        // path is built.
        if (TextUtils.isEmpty(cachePath)) return;
        // The path is cachePath, then the separator, then fileName, then ".dat". For "/c" and "a"
        // that is "/c/a.dat".
        File cacheFile = new File(SharedPreferencesUtil.newBuilder(cachePath)
                .append(File.separator)
                .append(fileName)
                .append(".dat").toString());
        if (cacheFile.exists()) {
            cacheFile.delete();
        }
    }
}

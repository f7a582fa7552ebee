/*
 * Downloads a strategy file from a URL into the path that AdStrategyCache gives for its name,
 * inside a task handed to ThreadUtils2.runInBackground. putValue reports the absolute path or the
 * exception message to an optional callback; cacheValue is the same download with no callback. The
 * body is first written to a side file next to the target and then renamed onto it.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 广告策略文件仓库: 把策略文件(按名称)从其地址下载到 {@link AdStrategyCache} 的缓存目录
 */
public class AdStrategyRepository {
    private static final String LOG_TAG = StringDecryptor.decrypt("");

    private final AdStrategyCache store;

    public AdStrategyRepository(AdStrategyCache store) {
        this.store = store;
    }

    /**
     * 下载策略文件并回调结果
     *
     * @param key   策略文件名
     * @param value 策略文件地址
     */
    public void putValue(String key, String value, ResultCallback2<String> callback) {
        ThreadUtils2.runInBackground(() -> {
            try {
                // Any failure from the network, the file or the rename lands in the catch below.
                File file = download(key, value);
                if (callback != null) {
                    callback.onSuccess(file.getAbsolutePath());
                }
            } catch (Exception e) {
                AdLogger.logThrowable(LOG_TAG, e);
                if (callback != null) {
                    // The message can be null for exceptions built without one.
                    callback.onFailure(e.getMessage());
                }
            }
        });
    }

    /**
     * 下载策略文件到缓存, 不回调
     */
    public void cacheValue(String key, String value) {
        putValue(key, value, null);
    }

    private File download(String key, String value) throws Exception {
        File target = store.getCacheFile(key);
        // Side file in the target's folder, so the rename stays within one directory.
        File temp = new File(target.getParentFile(), target.getName() + StringDecryptor.decrypt(""));
        HttpURLConnection connection = (HttpURLConnection) new URL(value).openConnection();
        try {
            int code = connection.getResponseCode();
            // Only 200 counts as success; a 404, for example, throws before anything is written.
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IllegalStateException(StringDecryptor.decrypt("") + code);
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
        } finally {
            // Runs whether the copy succeeded or threw.
            connection.disconnect();
        }
        // If the rename fails, the side file is removed and the download is reported as failed;
        // the target is returned only after a successful rename.
        if (!temp.renameTo(target)) {
            store.deleteFile(temp);
            throw new IllegalStateException(StringDecryptor.decrypt("") + key);
        }
        return target;
    }
}

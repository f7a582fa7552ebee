/*
 * Counts ad shows whose loader status is 4 or 6, reports the running total through the callback
 * and saves it in an MMKV store. The constructor reads a saved count, defaulting to 0. Each
 * counted show increments the count, logs, calls back and then writes the value while holding the
 * write lock.
 */
package unnamed;

import com.tencent.mmkv.MMKV;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class LoadCounter implements LoadListener {

    private static final String LOG_TAG = StringDecryptor.decrypt("");
    private static final String KEY_STATS = StringDecryptor.decrypt("");
    private static final String COUNT_KEY = StringDecryptor.decrypt("");

    private int loadCount;
    private final MMKV store;
    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    @Override
    public int getPriority() {
        return 5;
    }

    /**
     * Loads are ignored; only shows change the count.
     */
    @Override
    public void onAdLoad(LoadListener.ResultCallback resultCallback) {
    }

    @Override
    public void onAdShow(AdLoader adLoader, LoadListener.ResultCallback loadCallback) {
        if (adLoader == null) {
            return;
        }
        int status = adLoader.getStatus();
        // Any other status returns without counting or calling back.
        if (status != 6 && status != 4) {
            return;
        }

        // Makes the increment, the callback and the store write one step that other writers cannot
        // interleave.
        lock.writeLock().lock();
        try {
            loadCount++;
            int count = loadCount;
            String sourceName = adLoader.getSourceName();
            AdLogger.logChunkedWarning(LOG_TAG, StringDecryptor.decrypt("") + sourceName);
            AdLogger.logChunkedWarning(LOG_TAG, StringDecryptor.decrypt("") + count);
            // The total is passed as a decimal string, e.g. the fifth counted show gives "5".
            loadCallback.onResult(String.valueOf(count));
            // Saved after the callback, so if the callback throws, the in-memory count has grown
            // but the stored one has not.
            store.encode(COUNT_KEY, loadCount);
        } finally {
            lock.writeLock().unlock();
        }
    }

    public LoadCounter() {
        store = MmkvProvider.getMmkv(StringDecryptor.decrypt(""));
        loadCount = store.getInt(StringDecryptor.decrypt(""), 0);
    }
}

/*
 * A lazily created singleton, guarded by double-checked locking on a volatile field. All four
 * methods synchronize on the one instance, so puts, pops and queries from different threads see
 * one consistent state.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 激励视频的展示标记：展示前按 loader 的 key 记下这次展示带的标记，视频开播时取走（开播的是记过的那次展示），
 * 统计里带上当前展示的 key 和取走的标记里有没有某一项
 */
public class AdCacheManager2 {

    private static volatile AdCacheManager2 instance;

    private final Map<String, ArrayList<String>> cacheFlags = new HashMap<>();
    /** 最近一次记下的展示的 key */
    private String currentKey;
    /** 最近一次取走的标记 */
    private ArrayList<String> poppedTags;

    public static AdCacheManager2 getInstance() {
        if (instance == null) {
            synchronized (AdCacheManager2.class) {
                if (instance == null) {
                    instance = new AdCacheManager2();
                }
            }
        }
        return instance;
    }

    /** 展示前记下这次展示的标记 */
    public synchronized void putCacheFlag(String key, ArrayList<String> tags) {
        cacheFlags.put(key, tags);
        currentKey = key;
    }

    /** 取走 key 的标记：记过返回 true */
    public synchronized boolean popCacheFlag(String key) {
        // A miss leaves poppedTags as it was. Example: put("a",[x]), then pop("a") returns true. A
        // second pop("a") returns false, yet isLoadedFromOutAdapter("x", id) stays true.
        ArrayList<String> tags = cacheFlags.remove(key);
        if (tags != null) {
            poppedTags = tags;
        }
        return tags != null;
    }

    /** 最近取走的标记里有 tag，且广告有来源 id */
    public synchronized boolean isLoadedFromOutAdapter(String tag, String sourceId) {
        // Returns false before any successful pop, or when sourceId is null.
        return sourceId != null && poppedTags != null && poppedTags.contains(tag);
    }

    /** 当前展示的 key */
    public synchronized String getSessionId() {
        // Still returns the last key put, even after that key was popped.
        return currentKey;
    }
}

/*
 * Reads how many times a limited ad has been shown, from an MMKV store where each key names an ad
 * slot and source. The holder class creates the single instance lazily on the first getInstance
 * call.
 */
package unnamed;

import com.tencent.mmkv.MMKV;

/**
 * 限制展示次数的广告的已展示次数, 按广告位与广告源的 key 存放
 */
public final class ShowCountManager {

    private static final String STORE_NAME = "ad_show_count";

    private final MMKV store = MmkvProvider.getMmkv(STORE_NAME);

    private ShowCountManager() {
    }

    public static ShowCountManager getInstance() {
        return Holder.INSTANCE;
    }

    /** key 对应的广告已展示的次数 */
    public int getShowCount(String key) {
        // A key that was never written returns 0.
        return store.decodeInt(key, 0);
    }

    private static final class Holder {
        private static final ShowCountManager INSTANCE = new ShowCountManager();
    }
}

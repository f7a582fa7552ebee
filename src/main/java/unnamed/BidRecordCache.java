/*
 * Keeps one bid record per ad position in memory, persists the whole map as JSON to an MMKV store,
 * and turns a live record into request parameters. The singleton loads stored records when it is
 * first created. recordBid and markShowed update entries and getBidParams reads them, and each
 * change schedules a background save of the full map. Records older than one day count as expired
 * and are dropped when read through getBidParams.
 */
package unnamed;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.tencent.mmkv.MMKV;
import com.xiang.yun.component.beans.BidRecordBean;

import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

/**
 * 竞价记录缓存，并提供竞价参数
 *
 */
public class BidRecordCache {
    private static final String TAG = StringDecryptor.decrypt("");
    private static final String CACHE_KEY = StringDecryptor.decrypt("");
    private static final String STORE_KEY = StringDecryptor.decrypt("");
    /**
     * Keyed by ad position. A concurrent sorted map lets the background save serialize the map
     * while callers add or remove entries.
     */
    private final Map<Integer, BidRecordBean> records = new ConcurrentSkipListMap<>();
    private final MMKV store = MmkvProvider.getMmkv(CACHE_KEY);

    private BidRecordCache() {
        load();
    }

    private boolean isSdkReady() {
        return AdLoaderFactory4.createSource(StringDecryptor.decrypt("")) != null;
    }

    private void save() {
        String json = JSON.toJSONString(records);
        AdLogger.logChunkedError(TAG, StringDecryptor.decrypt("") + json);
        store.encode(STORE_KEY, json);
    }

    /**
     * Runs once from the constructor. A missing or empty stored string leaves the map empty, and a
     * parse that yields null or no entries adds nothing.
     */
    private void load() {
        String json = store.decodeString(STORE_KEY, "");
        if (!TextUtils.isEmpty(json)) {
            AdLogger.logChunkedError(TAG, StringDecryptor.decrypt("") + json);
            Map<Integer, BidRecordBean> beans = JSON.parseObject(json, new TypeReference<Map<Integer, BidRecordBean>>() {
            });
            if (beans == null || beans.isEmpty()) return;
            records.putAll(beans);
        }
    }

    public static BidRecordCache getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * 86400000 ms is 24 hours, measured from the record's request time. For example, a record
     * requested 25 hours ago is expired.
     */
    private boolean isExpired(BidRecordBean bean) {
        return System.currentTimeMillis() - bean.requestTime > 86400000L;
    }

    /**
     * Saving runs off the caller's thread and writes the whole current map, not just the changed
     * entry.
     */
    private void saveAsync() {
        ThreadUtils2.execute(this::save);
    }

    public void recordBid(boolean isCache,final String sessionId, final String prevSessionId, final String channel,
                          final String linkId, final int position, final double ecpm, final String sourceTag,
                          final boolean isFullScreen, final long requestTime) {
        AdLogger.logChunkedError(TAG, StringDecryptor.decrypt("") + prevSessionId + StringDecryptor.decrypt("") + ecpm + StringDecryptor.decrypt("") + position + StringDecryptor.decrypt("") + channel + StringDecryptor.decrypt("") + linkId + StringDecryptor.decrypt("") + sourceTag + StringDecryptor.decrypt("") + isCache + StringDecryptor.decrypt("") + sessionId + StringDecryptor.decrypt("") + isFullScreen + StringDecryptor.decrypt("") + requestTime);
        // Without a previous session id or a link id, nothing is recorded.
        if (prevSessionId == null || linkId == null) return;
        BidRecordBean record = records.get(position);
        if (record != null && AdLogger.isLoggingEnabled()){
            AdLogger.logChunkedError(TAG, StringDecryptor.decrypt("") + JSON.toJSONString(record));
        }
        // A new record replaces the stored one when there is none, when it has expired, when it
        // came from a different session, or when the new ecpm is higher. For example, in the same
        // session a stored 1.0 is replaced by a new 2.0, while a new 0.5 is ignored.
        if (record == null || isExpired(record) || !sessionId.equals(record.sessionId)
                || record.ecpm < ecpm
        ) {
            //记录缓存竞价
            records.put(position, new BidRecordBean(sessionId, prevSessionId, channel, linkId,
                                            position, ecpm, sourceTag, isFullScreen, requestTime));
            saveAsync();
        }

    }

    /**
     * The price is only logged. The shown flag is set only when the given previous session id
     * matches the stored record's source session.
     */
    public void markShowed(String price, final String prevSessionId, final int position) {
        AdLogger.logChunkedError(TAG, StringDecryptor.decrypt("") + prevSessionId + StringDecryptor.decrypt("") + position + StringDecryptor.decrypt("") + price);
        BidRecordBean record = records.get(position);
        if (record != null && prevSessionId !=null && prevSessionId.equals(record.sourceSessionId)) {
            record.isShowed = true;
            saveAsync();
        }
    }

    /**
     * Returns null when no record exists for the position or when it has expired. An expired
     * record is also removed and the removal saved.
     */
    public ArrayMap<String, String> getBidParams(final int position, final boolean isFullScreen) {
        BidRecordBean record = records.get(position);
        if (record == null) return null;
        if (isExpired(record)) {
            records.remove(position);
            saveAsync();
            return null;
        }
        ArrayMap<String, String> params = new ArrayMap<>();
        // Exactly one source entry is added, chosen by the record's source type, with the final
        // branch as the default.
        if (StringDecryptor.decrypt("").equals(record.sourceType)) {
            params.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        }else if(StringDecryptor.decrypt("").equals(record.sourceType)){
            params.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        }else if(StringDecryptor.decrypt("").equals(record.sourceType)){
            params.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        }
        else if(StringDecryptor.decrypt("").equals(record.sourceType)){
            params.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        }
        else {
            params.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        }
        // The price is ecpm plus the configured bid ratio, scaled by 100 and truncated to int. For
        // example, ecpm 2.0 and ratio 0.5 give 250.
        params.put(StringDecryptor.decrypt(""),String.valueOf((int) ((record.ecpm + AdConfigManager.getInstance().getBidRatio().doubleValue()) * 100.0)));
        params.put(StringDecryptor.decrypt(""),isFullScreen?StringDecryptor.decrypt(""):StringDecryptor.decrypt(""));
        params.put(StringDecryptor.decrypt(""),record.isShowed?StringDecryptor.decrypt(""):StringDecryptor.decrypt(""));
        return params;
    }

    /**
     * The instance is created, and its stored records loaded, when getInstance first touches this
     * holder class.
     */
    public static final class SingletonHolder {
        private static final BidRecordCache INSTANCE = new BidRecordCache();

        private SingletonHolder() {
        }

        public static BidRecordCache getInstance() {
            return INSTANCE;
        }
    }
}

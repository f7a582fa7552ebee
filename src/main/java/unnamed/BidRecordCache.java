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
    private static final String TAG = StringDecoder.decode("");
    private static final String CACHE_KEY = StringDecoder.decode("");
    private static final String STORE_KEY = StringDecoder.decode("");
    private final Map<Integer, BidRecordBean> records = new ConcurrentSkipListMap<>();
    private final MMKV store = MmkvProvider.getMmkv(CACHE_KEY);

    private BidRecordCache() {
        load();
    }

    private boolean isSdkReady() {
        return AdLoaderFactory4.createSource(StringDecoder.decode("")) != null;
    }

    private void save() {
        String json = JSON.toJSONString(records);
        LogUtils2.logChunkedError(TAG, StringDecoder.decode("") + json);
        store.encode(STORE_KEY, json);
    }

    private void load() {
        String json = store.decodeString(STORE_KEY, "");
        if (!TextUtils.isEmpty(json)) {
            LogUtils2.logChunkedError(TAG, StringDecoder.decode("") + json);
            Map<Integer, BidRecordBean> beans = JSON.parseObject(json, new TypeReference<Map<Integer, BidRecordBean>>() {
            });
            if (beans == null || beans.isEmpty()) return;
            records.putAll(beans);
        }
    }

    public static BidRecordCache getInstance() {
        return SingletonHolder.getInstance();
    }

    private boolean isExpired(BidRecordBean bean) {
        return System.currentTimeMillis() - bean.requestTime > 86400000L;
    }

    private void saveAsync() {
        ThreadUtils2.execute(this::save);
    }

    public void recordBid(boolean isCache,final String sessionId, final String prevSessionId, final String channel,
                          final String linkId, final int position, final double ecpm, final String sourceTag,
                          final boolean isFullScreen, final long requestTime) {
        LogUtils2.logChunkedError(TAG, StringDecoder.decode("") + prevSessionId + StringDecoder.decode("") + ecpm + StringDecoder.decode("") + position + StringDecoder.decode("") + channel + StringDecoder.decode("") + linkId + StringDecoder.decode("") + sourceTag + StringDecoder.decode("") + isCache + StringDecoder.decode("") + sessionId + StringDecoder.decode("") + isFullScreen + StringDecoder.decode("") + requestTime);
        if (prevSessionId == null || linkId == null) return;
        BidRecordBean record = records.get(position);
        if (record != null && LogUtils2.isLoggingEnabled()){
            LogUtils2.logChunkedError(TAG, StringDecoder.decode("") + JSON.toJSONString(record));
        }
        if (record == null || isExpired(record) || !sessionId.equals(record.sessionId)
                || record.ecpm < ecpm
        ) {
            //记录缓存竞价
            records.put(position, new BidRecordBean(sessionId, prevSessionId, channel, linkId,
                                            position, ecpm, sourceTag, isFullScreen, requestTime));
            saveAsync();
        }

    }

    public void markShowed(String price, final String prevSessionId, final int position) {
        LogUtils2.logChunkedError(TAG, StringDecoder.decode("") + prevSessionId + StringDecoder.decode("") + position + StringDecoder.decode("") + price);
        BidRecordBean record = records.get(position);
        if (record != null && prevSessionId !=null && prevSessionId.equals(record.sourceSessionId)) {
            record.isShowed = true;
            saveAsync();
        }
    }

    public ArrayMap<String, String> getBidParams(final int position, final boolean isFullScreen) {
        BidRecordBean record = records.get(position);
        if (record == null) return null;
        if (isExpired(record)) {
            records.remove(position);
            saveAsync();
            return null;
        }
        ArrayMap<String, String> params = new ArrayMap<>();
        if (StringDecoder.decode("").equals(record.sourceType)) {
            params.put(StringDecoder.decode(""), StringDecoder.decode(""));
        }else if(StringDecoder.decode("").equals(record.sourceType)){
            params.put(StringDecoder.decode(""), StringDecoder.decode(""));
        }else if(StringDecoder.decode("").equals(record.sourceType)){
            params.put(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        else if(StringDecoder.decode("").equals(record.sourceType)){
            params.put(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        else {
            params.put(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        params.put(StringDecoder.decode(""),String.valueOf((int) ((record.ecpm + AdConfigManager.getInstance().getBidRatio().doubleValue()) * 100.0)));
        params.put(StringDecoder.decode(""),isFullScreen?StringDecoder.decode(""):StringDecoder.decode(""));
        params.put(StringDecoder.decode(""),record.isShowed?StringDecoder.decode(""):StringDecoder.decode(""));
        return params;
    }

    public static final class SingletonHolder {
        private static final BidRecordCache INSTANCE = new BidRecordCache();

        private SingletonHolder() {
        }

        public static BidRecordCache getInstance() {
            return INSTANCE;
        }
    }
}

/*
 * Keeps a running count of ad shows and the sum of their eCPM values, stores them as JSON in an
 * MMKV store, and resets them when the day changes. onAdShow passes the shown loader's source name
 * and eCPM through addRevenue and dispatchRevenue into updateRevenue. updateRevenue runs under a
 * write lock, derives a new value from the running sum, and may report it to the ResultCallback.
 * The single instance comes from InstanceHolder, and its constructor restores the saved state
 * before any update can run.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.mmkv.MMKV;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AdRevenueTracker implements LoadListener {


    private static final String LOG_TAG = StringDecryptor.decrypt("");
    /**
     * Guards the counters below during updateRevenue; this class only takes the write side.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * Number of shows since the last day reset; the constructor restores it from storage.
     */
    private int showCount = 0;
    /**
     * Sum of each shown loader's eCPM since the last reset; updateRevenue derives its new value
     * from this sum.
     */
    private BigDecimal accumulatedRevenue;
    /**
     * Value last computed by updateRevenue; the next computed value is compared with it to decide
     * whether the callback fires.
     */
    private BigDecimal lastEcpm;
    /**
     * Formatted date of the last update, compared with today's date to decide on a reset; null
     * until an update or a restore sets it.
     */
    private String lastDate;

    private static final String DATE_FORMAT_KEY = StringDecryptor.decrypt("");

    private static final String TODAY_KEY = StringDecryptor.decrypt("");
    private static final String REVENUE_KEY = StringDecryptor.decrypt("");
    private final SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecryptor.decrypt(""), Locale.getDefault());
    private final MMKV storage = MmkvProvider.getMmkv(StringDecryptor.decrypt(""));


    /**
     * INSTANCE is created when this holder class is initialized, which the JVM does once, on the
     * first call to getInstance.
     */
    public static class InstanceHolder {
        private static final AdRevenueTracker INSTANCE = new AdRevenueTracker();

        private InstanceHolder() {
        }

        public static AdRevenueTracker getInstance() {
            return INSTANCE;
        }
    }

    /**
     * True only when date is non-empty and equals today formatted with dateFormat, so a null
     * lastDate counts as a new day.
     */
    private boolean isSameDay(String date) {

        if (TextUtils.isEmpty(date)) {
            return false;
        }
        String todayDate = dateFormat.format(System.currentTimeMillis());

        return date.equals(todayDate);
    }

    public interface RevenueCallback {
        void onRevenue(BigDecimal ecpm);
    }

    public static AdRevenueTracker getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * BigDecimal.valueOf uses the double's decimal string form, so 1.1 becomes exactly 1.1. The
     * callback then runs synchronously on the calling thread.
     */
    public void dispatchRevenue(double revenue, RevenueCallback callback) {
        callback.onRevenue(BigDecimal.valueOf(revenue));
    }

    /**
     * Returns true when the stored day marker is missing (after saving today's date into it) or
     * equals today. A marker from another day returns false, and an existing marker is never
     * overwritten here.
     */
    private boolean checkAndMarkToday() {
        String cacheDate = storage.getString(TODAY_KEY, null);
        if (TextUtils.isEmpty(cacheDate)) {
            storage.putString(TODAY_KEY, dateFormat.format(System.currentTimeMillis()));
            return true;
        }

        return cacheDate.equals(dateFormat.format(System.currentTimeMillis()));
    }

    /**
     * updateRevenue runs synchronously inside dispatchRevenue's callback.
     */
    private void addRevenue(String source, double revenue, ResultCallback callback) {
        dispatchRevenue(revenue, val -> updateRevenue(source, callback, val));
    }

    private void updateRevenue(String source, ResultCallback callback, BigDecimal val) {
        lock.writeLock().lock();
        try {
            AdLogger.logChunkedWarning(LOG_TAG, StringDecryptor.decrypt("") + source);
            AdLogger.logChunkedWarning(LOG_TAG, StringDecryptor.decrypt("") + val);

            // A day change, or no recorded date, zeroes all three counters before this show is
            // counted.
            if (!isSameDay(lastDate)) {
                showCount = 0;
                accumulatedRevenue = new BigDecimal(0);
                lastEcpm = new BigDecimal(0);
            }
            AdLogger.logChunkedWarning(LOG_TAG, StringDecryptor.decrypt("") + showCount);
            AdLogger.logChunkedWarning(LOG_TAG, StringDecryptor.decrypt("") + accumulatedRevenue.toString());
            AdLogger.logChunkedWarning(LOG_TAG, StringDecryptor.decrypt("") + lastEcpm.toString());
            // 更新曝光次数
            showCount++;

            // 更新累计收入
            accumulatedRevenue = accumulatedRevenue.add(val);
            AdLogger.logChunkedWarning(LOG_TAG, StringDecryptor.decrypt("") + showCount);
            AdLogger.logChunkedWarning(LOG_TAG, StringDecryptor.decrypt("") + accumulatedRevenue.toString());
            // Sum times 100 divided by 1000, which is a tenth of the sum, kept to three decimals
            // and rounded up. For example, a sum of 25 gives 2.500, and a sum of 0.0123 gives
            // 0.00123, which rounds up to 0.002.
            BigDecimal newEcpm = accumulatedRevenue.multiply(BigDecimal.valueOf(100))
                    .divide(BigDecimal.valueOf(1000), 3, RoundingMode.UP);
            AdLogger.logChunkedWarning(LOG_TAG, StringDecryptor.decrypt("") + newEcpm.toString());

            // The callback fires only when the day marker matches today and compareTo finds a
            // different value, so 2.5 and 2.500 count as equal.
            if (checkAndMarkToday()) {
                AdLogger.logChunkedWarning(LOG_TAG, StringDecryptor.decrypt(""));
                if (newEcpm.compareTo(lastEcpm) != 0) {
                    AdLogger.logChunkedWarning(LOG_TAG, StringDecryptor.decrypt(""));
                    if (callback != null) {
                        callback.onResult(newEcpm.toString());
                    }
                }
            } else {
                AdLogger.logChunkedWarning(LOG_TAG, StringDecryptor.decrypt(""));
            }
            AdLogger.logChunkedWarning(LOG_TAG, StringDecryptor.decrypt(""));


            // State is updated and saved whether or not the callback fired, so the next comparison
            // uses this show's value.
            lastEcpm = newEcpm;
            lastDate = dateFormat.format(System.currentTimeMillis());

            // Saved field mapping: count to currentAdShowCount, sum to accumulativeEcpm, last
            // value to accumulativeArpu and date to cacheDayArpu. The constructor reads them back
            // the same way.
            String value = RevenueData.toJson(showCount, accumulatedRevenue.toString(), lastEcpm.toString(), lastDate);
            storage.putString(REVENUE_KEY, value);

        } finally {
            // 保证无论是否发生异常，锁都能被释放
            lock.writeLock().unlock();
        }
    }

    /**
     * Shape of the saved JSON. The JSONField names fix the stored keys, so renaming the Java
     * fields does not change saved data.
     */
    public static class RevenueData {
        @JSONField(name = "currentAdShowCount")
        public int currentAdShowCount;
        @JSONField(name = "accumulativeEcpm")
        public String accumulativeEcpm;
        @JSONField(name = "accumulativeARPU")
        public String accumulativeArpu;
        @JSONField(name = "cacheDayARPU")
        public String cacheDayArpu;

        public static String toJson(int showCount, String accumulativeEcpm, String accumulativeArpu, String cacheDayArpu) {
            RevenueData data = new RevenueData();
            data.currentAdShowCount = showCount;
            data.accumulativeEcpm = accumulativeEcpm;
            data.accumulativeArpu = accumulativeArpu;
            data.cacheDayArpu = cacheDayArpu;
            return JSON.toJSONString(data);
        }

        private RevenueData() {
        }
    }

    /**
     * Reads the last computed value without taking the lock.
     */
    public BigDecimal getLastEcpm() {
        return lastEcpm;
    }

    @Override
    public int getPriority() {
        return 10;
    }

    @Override
    public void onAdLoad(ResultCallback callback) {
    }

    @Override
    public void onAdShow(AdLoader source, ResultCallback callback) {
        // A null loader is ignored, so nothing is counted or stored.
        if (source != null) {
            addRevenue(source.getSourceName(), source.getEcpm(), callback);
        }
    }

    private AdRevenueTracker() {

        // If the saved JSON is absent, empty or parses to null, the fields keep their defaults. A
        // missing or malformed number string in it makes the BigDecimal constructor throw from
        // here.
        String value = storage.getString(StringDecryptor.decrypt(""), null);
        if (!TextUtils.isEmpty(value)) {
            RevenueData data = JSON.parseObject(value, RevenueData.class);
            if (data != null) {
                showCount = data.currentAdShowCount;
                accumulatedRevenue = new BigDecimal(data.accumulativeEcpm);
                lastEcpm = new BigDecimal(data.accumulativeArpu);
                lastDate = data.cacheDayArpu;
            }
        }

        // Makes sure both BigDecimal fields are non-null, so updateRevenue can call add and
        // compareTo on them.
        if (accumulatedRevenue == null) {
            accumulatedRevenue = new BigDecimal(0);
        }

        if (lastEcpm == null) {
            lastEcpm = new BigDecimal(0);
        }

    }


}

/*
 * Wraps a loaded AdLoader with its entry time, an order number and two flags, so a sorted set can
 * rank cached ads. compareTo and equals both go by the loader's identity, so two wrappers of one
 * loader count as one entry. The four time getters all return the same entry time.
 */
package unnamed;

import android.os.SystemClock;

import androidx.annotation.NonNull;

import java.util.concurrent.atomic.AtomicLong;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

/**
 * 缓存池中的一个广告: 加载好的 loader 及其入池时间、过期状态。
 * 池按价格从高到低排序 (同价时先入池的在前), 同一个 loader 只算一项。
 */
public class AdPriorityHelper implements Comparable<AdPriorityHelper> {

    public final AdLoader loader;
    /** 同 loader: 池中的广告 */
    public final AdLoader adItem;
    /**
     * Shared by every instance. getAndIncrement gives each wrapper a distinct number, even across
     * threads, and that number breaks ties left by price and time.
     */
    private static final AtomicLong SEQUENCE = new AtomicLong();

    private final long createTime;
    /** 入池顺序号, 同一毫秒入池时区分先后 */
    private final long sequence;
    private boolean expired;
    /** 已交给监听方 (提醒过一次) */
    private boolean handled;

    private AdPriorityHelper(AdLoader loader) {
        this.loader = loader;
        this.adItem = loader;
        // elapsedRealtime counts milliseconds since boot and is not moved by wall-clock changes.
        this.createTime = SystemClock.elapsedRealtime();
        this.sequence = SEQUENCE.getAndIncrement();
    }

    public static AdPriorityHelper of(AdLoader loader) {
        return new AdPriorityHelper(loader);
    }

    /** 入池时间 (开机后毫秒数) */
    public long getCreateTime() {
        return createTime;
    }

    public long getTime() {
        return createTime;
    }

    /** 广告加载好入池的时间, 同 getCreateTime */
    public long getLoadTime() {
        return getCreateTime();
    }

    /** 查询缓存广告时随结果带出的附加值: 入池时间 */
    public long getExtra() {
        return getLoadTime();
    }

    /** 标记已交给监听方 */
    public void setHandled(boolean handled) {
        this.handled = handled;
    }

    /** 已交给监听方的不再算作待处理的缓存广告 */
    public boolean isLoading() {
        // Returns the handled flag from setHandled, not any load state.
        return handled;
    }

    /**
     * loader 的广告已展示过: 不能再展示 (过期另由 loader 自己判断)
     */
    public static boolean hasPriority(AdLoader loader) {
        return loader.isShown();
    }

    /** 同 hasPriority */
    public static boolean hasHighPriority(AdLoader loader) {
        return hasPriority(loader);
    }

    /** 同 hasPriority */
    public static boolean isPriority(AdLoader loader) {
        return hasPriority(loader);
    }

    /**
     * 是否过期: 被标记过期, 或超出广告源配置的缓存时长
     */
    public boolean isExpired() {
        // The explicit flag wins. Otherwise the ad counts as expired only when AdCacheChecker has
        // a config for the loader and reports its cache as not valid.
        return expired || (AdCacheChecker.hasConfig(loader) && !AdCacheChecker.isCacheValid(loader));
    }

    public void setExpired(boolean expired) {
        this.expired = expired;
    }

    @Override
    public int compareTo(@NonNull AdPriorityHelper other) {
        if (loader == other.loader) {
            return 0;
        }
        // Price is read from the loader at each comparison, higher first: eCPM 50 against 30 gives
        // compare(30, 50) = -1, so the 50 ad sorts ahead.
        int byPrice = Double.compare(other.loader.getEcpm(), loader.getEcpm());
        if (byPrice != 0) {
            return byPrice;
        }
        int byTime = Long.compare(createTime, other.createTime);
        if (byTime != 0) {
            return byTime;
        }
        return Long.compare(sequence, other.sequence);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AdPriorityHelper && ((AdPriorityHelper) o).loader == loader;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(loader);
    }

    @NonNull
    @Override
    public String toString() {
        return loader.getSourceName() + " " + loader.getEcpm();
    }
}

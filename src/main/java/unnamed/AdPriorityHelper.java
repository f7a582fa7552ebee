package unnamed;

import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

/**
 * 缓存池中的一个广告: 加载好的 loader 及其入池时间、过期状态。
 * 池按价格从高到低排序 (同价时先入池的在前), 同一个 loader 只算一项。
 */
public class AdPriorityHelper implements Comparable<AdPriorityHelper> {

    public final AdLoader loader;
    private final long createTime;
    private boolean expired;

    private AdPriorityHelper(AdLoader loader) {
        this.loader = loader;
        this.createTime = SystemClock.elapsedRealtime();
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

    /**
     * 是否过期: 被标记过期, 或超出广告源配置的缓存时长
     */
    public boolean isExpired() {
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
        int byPrice = Double.compare(other.loader.getEcpm(), loader.getEcpm());
        if (byPrice != 0) {
            return byPrice;
        }
        return createTime <= other.createTime ? -1 : 1;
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

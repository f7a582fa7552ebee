/*
 * Holds an immutable snapshot of six cache counters (hits, misses, successful loads, failed loads,
 * total load time, evictions) and derives totals and rates from them on each call. The constructor
 * requires every counter to be non-negative. minus and plus build new snapshots and leave this one
 * unchanged, so subtracting an earlier snapshot from a later one gives the activity in between.
 * Equality, hashing and the text form all cover exactly the six stored fields.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;

@GwtCompatible
public final class CacheStats {
    private final long hitCount;
    private final long missCount;
    private final long loadSuccessCount;
    private final long loadExceptionCount;
    /**
     * Summed over successful and failed loads alike; no unit is fixed here, so it is whatever unit
     * the values passed in use.
     */
    private final long totalLoadTime;
    private final long evictionCount;

    /**
     * Each value goes through Checks.checkArgument as being at least zero before any field is
     * assigned.
     */
    public CacheStats(long hitCount, long missCount, long loadSuccessCount, long loadExceptionCount, long totalLoadTime, long evictionCount) {
        Checks.checkArgument(hitCount >= 0);
        Checks.checkArgument(missCount >= 0);
        Checks.checkArgument(loadSuccessCount >= 0);
        Checks.checkArgument(loadExceptionCount >= 0);
        Checks.checkArgument(totalLoadTime >= 0);
        Checks.checkArgument(evictionCount >= 0);
        this.hitCount = hitCount;
        this.missCount = missCount;
        this.loadSuccessCount = loadSuccessCount;
        this.loadExceptionCount = loadExceptionCount;
        this.totalLoadTime = totalLoadTime;
        this.evictionCount = evictionCount;
    }

    public long getHitCount() {
        return hitCount;
    }

    public long getMissCount() {
        return missCount;
    }

    /**
     * Every request is counted as exactly one hit or one miss, so the total is their sum.
     */
    public long getRequestCount() {
        return hitCount + missCount;
    }

    public double hitRate() {
        long requestCount = getRequestCount();
        // With no requests the rate is 1.0, which avoids dividing 0 by 0; 3 hits and 1 miss give 3
        // / 4 = 0.75.
        return requestCount == 0 ? 1.0 : (double) hitCount / requestCount;
    }

    public double missRate() {
        long requestCount = getRequestCount();
        // Zero requests give 0.0, so hitRate and missRate still add up to 1.0; 1 miss out of 4
        // requests gives 0.25.
        return requestCount == 0 ? 0.0 : (double) missCount / requestCount;
    }

    public long getLoadCount() {
        return loadSuccessCount + loadExceptionCount;
    }

    public long getLoadSuccessCount() {
        return loadSuccessCount;
    }

    public long getLoadExceptionCount() {
        return loadExceptionCount;
    }

    public double loadExceptionRate() {
        long totalLoadCount = loadSuccessCount + loadExceptionCount;
        // Recomputes the same sum getLoadCount returns; zero loads give 0.0, and 1 failure in 4
        // loads gives 0.25.
        return totalLoadCount == 0 ? 0.0 : (double) loadExceptionCount / totalLoadCount;
    }

    public long getTotalLoadTime() {
        return totalLoadTime;
    }

    public double averageLoadPenalty() {
        long totalLoadCount = loadSuccessCount + loadExceptionCount;
        // Failed loads count in the divisor too: 1000 time units over 3 successes and 1 failure
        // give 1000 / 4 = 250.0, and no loads give 0.0.
        return totalLoadCount == 0 ? 0.0 : (double) totalLoadTime / totalLoadCount;
    }

    public long getEvictionCount() {
        return evictionCount;
    }

    public CacheStats minus(CacheStats other) {
        // Each difference is floored at zero so the result passes the constructor's checks even
        // when other is larger; 5 hits minus 8 hits gives 0, not -3.
        return new CacheStats(Math.max(0, hitCount - other.hitCount), Math.max(0, missCount - other.missCount), Math.max(0, loadSuccessCount - other.loadSuccessCount), Math.max(0, loadExceptionCount - other.loadExceptionCount), Math.max(0, totalLoadTime - other.totalLoadTime), Math.max(0, evictionCount - other.evictionCount));
    }

    public CacheStats plus(CacheStats other) {
        // Adds field by field with no floor, merging two snapshots into one.
        return new CacheStats(hitCount + other.hitCount, missCount + other.missCount, loadSuccessCount + other.loadSuccessCount, loadExceptionCount + other.loadExceptionCount, totalLoadTime + other.totalLoadTime, evictionCount + other.evictionCount);
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields that equals compares, so equal snapshots get equal hash
        // codes.
        return Objects.hashCode(hitCount, missCount, loadSuccessCount, loadExceptionCount, totalLoadTime, evictionCount);
    }

    @Override
    public boolean equals(Object object) {
        if (object instanceof CacheStats) {
            CacheStats other = (CacheStats) object;
            return hitCount == other.hitCount && missCount == other.missCount && loadSuccessCount == other.loadSuccessCount && loadExceptionCount == other.loadExceptionCount && totalLoadTime == other.totalLoadTime && evictionCount == other.evictionCount;
        }
        return false;
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this).add("hitCount", hitCount).add("missCount", missCount).add("loadSuccessCount", loadSuccessCount).add("loadExceptionCount", loadExceptionCount).add("totalLoadTime", totalLoadTime).add("evictionCount", evictionCount).toString();
    }
}

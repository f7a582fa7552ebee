/*
 * Skeleton Guava Cache whose single-key operations (loader get, put, invalidate, invalidateAll,
 * size, stats, asMap) throw UnsupportedOperationException, while getAllPresent, putAll and
 * invalidateAll(keys) just loop over getIfPresent, put and invalidate, so overriding those
 * single-key methods makes the bulk ones work. It also defines a StatsCounter contract and a
 * LongAdder-based counter that collects hit, miss, load and eviction totals and freezes them into
 * a CacheStats snapshot.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.common.cache.Cache;
import com.google.common.cache.CacheStats;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Maps;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.LongAdder;

@GwtCompatible
public abstract class AbstractCache<K, V> implements Cache<K, V> {

    public AbstractCache() {
    }

    @Override
    public V get(K key, Callable<? extends V> valueLoader) throws ExecutionException {
        throw new UnsupportedOperationException();
    }

    @Override
    public ImmutableMap<K, V> getAllPresent(Iterable<?> keys) {
        // A linked map keeps the returned ImmutableMap in first-seen key order.
        Map<K, V> result = Maps.newLinkedHashMap();
        for (Object key : keys) {
            // A duplicate key is skipped only after a value was found for it, so an absent key
            // listed twice is looked up twice.
            if (!result.containsKey(key)) {
                // The cast is unchecked: a key of any type reaches getIfPresent, and only keys
                // with a value are stored as K.
                @SuppressWarnings("unchecked")
                K castKey = (K) key;
                V value = getIfPresent(key);
                if (value != null) {
                    result.put(castKey, value);
                }
            }
        }
        return ImmutableMap.copyOf(result);
    }


    @Override
    public void put(K key, V value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void putAll(Map<? extends K, ? extends V> m) {
        // Each entry goes through put, which throws here, so putAll fails on the first entry
        // unless put is overridden; entries put before a failure stay.
        for (Map.Entry<? extends K, ? extends V> entry : m.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public void invalidate(Object key) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void invalidateAll(Iterable<?> keys) {
        // Keys are invalidated one by one in iteration order; with the inherited invalidate this
        // throws on the first key, and an empty iterable does nothing.
        for (Object key : keys) {
            invalidate(key);
        }
    }

    @Override
    public void invalidateAll() {
        throw new UnsupportedOperationException();
    }

    @Override
    public long size() {
        throw new UnsupportedOperationException();
    }

    @Override
    public CacheStats stats() {
        throw new UnsupportedOperationException();
    }

    @Override
    public ConcurrentMap<K, V> asMap() {
        throw new UnsupportedOperationException();
    }

    /**
     * No maintenance work is done by default.
     */
    @Override
    public void cleanUp() {
    }

    public interface StatsCounter {

        void recordEviction();


        void recordLoadSuccess(long loadTime);


        void recordHits(int count);


        void recordMisses(int count);


        CacheStats snapshot();


        void recordLoadException(long loadTime);
    }


    /**
     * LongAdder fields let many threads record events without locking; snapshot reads each sum
     * separately, so a snapshot taken during updates may combine counts from slightly different
     * moments.
     */
    public static final class SimpleStatsCounter implements StatsCounter {
        private final LongAdder hitCount = new LongAdder();
        private final LongAdder missCount = new LongAdder();
        private final LongAdder loadSuccessCount = new LongAdder();
        private final LongAdder loadExceptionCount = new LongAdder();
        private final LongAdder totalLoadTime = new LongAdder();
        private final LongAdder evictionCount = new LongAdder();

        @Override
        public void recordEviction() {
            evictionCount.increment();
        }

        @Override
        public void recordLoadSuccess(long loadTime) {
            loadSuccessCount.increment();
            // Successful and failed loads add to one shared load-time total.
            totalLoadTime.add(loadTime);
        }

        @Override
        public void recordHits(int count) {
            hitCount.add(count);
        }

        @Override
        public void recordMisses(int count) {
            missCount.add(count);
        }

        @Override
        public CacheStats snapshot() {
            return new CacheStats(
                    hitCount.sum(),
                    missCount.sum(),
                    loadSuccessCount.sum(),
                    loadExceptionCount.sum(),
                    totalLoadTime.sum(),
                    evictionCount.sum());
        }

        @Override
        public void recordLoadException(long loadTime) {
            loadExceptionCount.increment();
            totalLoadTime.add(loadTime);
        }

        /**
         * Adds the other counter's current snapshot to these totals and leaves the other counter
         * unchanged; merging a counter into itself doubles every total, since the snapshot is
         * taken before any addition.
         */
        public void incrementBy(StatsCounter other) {
            CacheStats otherStats = other.snapshot();
            hitCount.add(otherStats.hitCount());
            missCount.add(otherStats.missCount());
            loadSuccessCount.add(otherStats.loadSuccessCount());
            loadExceptionCount.add(otherStats.loadExceptionCount());
            totalLoadTime.add(otherStats.totalLoadTime());
            evictionCount.add(otherStats.evictionCount());
        }
    }
}

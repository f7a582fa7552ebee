/*
 * Room DAO for cached statistics events. Inserts replace a row with the same primary key, and
 * getAll returns rows oldest first by stat_cache_time. Rows are removed by session id or by the
 * two housekeeping methods. These keep only the newest MAX_CACHE_COUNT rows and drop rows older
 * than EXPIRE_TIME.
 */
package unnamed;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.xiang.yun.common.statistics.cache.repository.Stat;

import java.util.List;

/**
 * 统计缓存表 (table_stat_event) 的读写: StatHandler 写入事件, 攒够一批后整批取出上传并删除。
 */
@Dao
public abstract class StatDao {

    /** 缓存最多保留的条数, 超出的删去最早的 */
    public static final int MAX_CACHE_COUNT = 200;
    /** 缓存的事件保留 7 天 */
    public static final long EXPIRE_TIME = 7 * 24 * 60 * 60 * 1000L;

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(Stat stat);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertAll(List<Stat> stats);

    @Query("SELECT * FROM table_stat_event ORDER BY stat_cache_time")
    public abstract List<Stat> getAll();

    @Query("SELECT count(*) FROM table_stat_event")
    public abstract int count();

    @Query("DELETE FROM table_stat_event WHERE session_id IN (:sessionIds)")
    public abstract void deleteBySessionIds(List<String> sessionIds);

    /**
     * Keeps the rows with the latest stat_cache_time: with 250 rows and keep 200, the 50 oldest
     * go; a keep of 0 empties the table.
     */
    @Query("DELETE FROM table_stat_event WHERE id NOT IN (SELECT id FROM table_stat_event ORDER BY stat_cache_time DESC LIMIT :keep)")
    public abstract void deleteAllButNewest(int keep);

    @Query("DELETE FROM table_stat_event WHERE stat_cache_time < :time")
    public abstract void deleteCachedBefore(long time);

    /** 删去超出上限的最早事件 */
    public void deleteOverflow() {
        deleteAllButNewest(MAX_CACHE_COUNT);
    }

    /** 删去过期的事件 */
    public void deleteExpired() {
        // EXPIRE_TIME is 604,800,000 ms; a row cached exactly at the cutoff survives because the
        // comparison is strict.
        deleteCachedBefore(TimeProvider.now() - EXPIRE_TIME);
    }
}

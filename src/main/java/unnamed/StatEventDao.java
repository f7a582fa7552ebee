/*
 * Room DAO that drives batched upload of stat events. getPendingStats reads up to 200 rows whose
 * is_upload is 0. markUploading flags a batch by session_id, markUploaded sets uploaded, and
 * deleteUploaded removes those rows. resetUploadFlags returns rows that were flagged but never
 * confirmed to the pending state, so a failed batch is picked up again. Inserts replace a row when
 * its key already exists.
 */
package unnamed;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.xiang.yun.common.statistics.cache.repository.Stat;

import java.util.List;

@Dao
public interface StatEventDao {

    /**
     * 重置所有待上传 的 is_upload 值
     */
    @Query("UPDATE table_stat_event SET is_upload = 0 WHERE is_upload = 1 AND uploaded = 0")
    void resetUploadFlags();

    /**
     * 加载200条待上传的统计数据
     */
    @Query("SELECT * FROM table_stat_event WHERE is_upload = 0 LIMIT 200")
    List<Stat> getPendingStats();

    /**
     * 标记待批量上传 的数据
     */
    @Query("UPDATE table_stat_event SET is_upload = 1 WHERE session_id IN (:stats)")
    void markUploading(List<String> stats);

    /**
     * 标记上传完成 的数据
     */
    @Query("UPDATE table_stat_event SET uploaded = 1 WHERE session_id IN (:stats)")
    void markUploaded(List<String> stats);

    /**
     * 删除上传完成 的数据
     */
    @Query("DELETE FROM table_stat_event WHERE uploaded = 1")
    void deleteUploaded();

    /**
     * 插入统计数据
     * Replace：冲突覆盖
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Stat stat);

    /**
     * 插入指定一批统计数据
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Stat> stats);

    /**
     * 统计待上传的数据数量
     */
    @Query("SELECT count(*) From  table_stat_event WHERE is_upload = 0")
    int countPending();

}

/*
 * Room DAO over three tables: setting_info holds wallpapers that were set, with their carousel
 * state, scene, type and category; download_info holds download records keyed by genId;
 * favorite_info is read by id only. Every list query sorts by eid, so callers get rows in a stable
 * order. getSettingsByIds is the only observable query. All other methods run once and return, so
 * Room needs them called off the main thread unless the database allows main-thread queries.
 */
package unnamed;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.kylin.room.data.DownloadInfo;
import com.kylin.room.data.FavoriteInfo;
import com.kylin.room.data.SettingInfo;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

/**
 * 设置过的壁纸 (轮播列表) 与下载记录的读写
 */
@Dao
public interface SettingDao {

    /** 轮播状态为给定值的设置, 随表变化重新发出 */
    @Query("SELECT * FROM setting_info WHERE wheelState IN (:ids) ORDER BY eid")
    Flow<List<SettingInfo>> getSettingsByIds(List<Integer> ids);

    @Query("SELECT * FROM setting_info WHERE type IN (:types) ORDER BY eid")
    List<SettingInfo> queryByTypes(List<Integer> types);

    /**
     * LIMIT 1 returns null when no row matches both genId and scene; if several match, this query
     * does not fix which one comes back.
     */
    @Query("SELECT * FROM setting_info WHERE genId = :genId AND scene = :scene LIMIT 1")
    SettingInfo findSetting(String genId, int scene);

    @Query("SELECT * FROM setting_info WHERE id = :id LIMIT 1")
    SettingInfo findSettingById(long id);

    @Query("SELECT * FROM setting_info WHERE categoryId = :categoryId ORDER BY eid")
    List<SettingInfo> findByCategory(int categoryId);

    @Query("SELECT * FROM setting_info WHERE scene = :scene ORDER BY eid")
    List<SettingInfo> findByScene(int scene);

    /**
     * Takes wheelState values, not row ids; an empty list matches no rows, so the count is 0.
     */
    @Query("SELECT COUNT(*) FROM setting_info WHERE wheelState IN (:wheelStates)")
    int countSettings(List<Integer> wheelStates);

    @Query("SELECT COUNT(*) FROM setting_info WHERE wheelState IN (:wheelStates)")
    int countByWheelStates(List<Integer> wheelStates);

    @Insert
    long insertSettingInfo(SettingInfo info);

    /**
     * Returns the number of rows changed, 0 when no row has the entity's primary key.
     */
    @Update
    int updateSettingInfo(SettingInfo info);

    @Update
    int update(SettingInfo info);

    @Delete
    int deleteSetting(SettingInfo info);

    @Query("SELECT * FROM download_info WHERE genId = :genId LIMIT 1")
    DownloadInfo findDownloadInfo(String genId);

    @Insert
    long insertDownloadInfo(DownloadInfo info);

    @Delete
    int deleteDownloadInfo(DownloadInfo info);

    @Query("SELECT * FROM favorite_info WHERE id = :id LIMIT 1")
    FavoriteInfo queryFavorite(long id);
}

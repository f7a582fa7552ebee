/*
 * Room DAO for favorite_info, keyed by wallpaper id: look up, insert or delete one favorite.
 */
package com.kylin.room;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.kylin.room.data.FavoriteInfo;

/**
 * 收藏的壁纸
 */
@Dao
public interface FavoriteDao {

    /**
     * Returns null when the id isn't a favorite.
     */
    @Query("SELECT * FROM favorite_info WHERE id = :id LIMIT 1")
    FavoriteInfo findById(long id);

    /**
     * REPLACE overwrites an existing favorite with the same id instead of failing, and returns the
     * row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(FavoriteInfo info);

    /**
     * Returns the number of rows deleted: 0 when the id wasn't a favorite.
     */
    @Query("DELETE FROM favorite_info WHERE id = :id")
    int deleteById(long id);
}

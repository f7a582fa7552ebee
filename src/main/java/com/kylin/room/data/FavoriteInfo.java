/*
 * Room entity for favorite_info that holds only the wallpaper id.
 */
package com.kylin.room.data;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 收藏的一张壁纸
 */
@Entity(tableName = "favorite_info")
public class FavoriteInfo {
    /**
     * id is the primary key, so each wallpaper is stored at most once; FavoriteDao's REPLACE
     * insert works on that key.
     */
    @PrimaryKey
    private long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}

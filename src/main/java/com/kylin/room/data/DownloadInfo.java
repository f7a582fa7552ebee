/*
 * Room entity for download_info: one row per download, with getters and setters that Room uses to
 * map the columns.
 */
package com.kylin.room.data;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 下载过的一张壁纸
 */
@Entity(tableName = "download_info")
public class DownloadInfo {
    /**
     * With autoGenerate, inserting with eid 0 makes Room assign a new key. The same wallpaper can
     * therefore appear in several rows.
     */
    @PrimaryKey(autoGenerate = true)
    private long eid;
    /**
     * An ordinary column, not unique, unlike FavoriteInfo where id is the key.
     */
    private long id;
    private String genId;
    private int type;
    private String sourceUrl;

    public long getEid() {
        return eid;
    }

    public void setEid(long eid) {
        this.eid = eid;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getGenId() {
        return genId;
    }

    public void setGenId(String genId) {
        this.genId = genId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }
}

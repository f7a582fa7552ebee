/*
 * Room entity for setting_info. Each row is a wallpaper that was set, with its id, category, type,
 * scene and wheel state, and its full and small source URLs. Room reads and writes the columns
 * through the getters and setters.
 */
package com.kylin.room.data;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 设置过的一张壁纸 (轮播列表中的一项)
 */
@Entity(tableName = "setting_info")
public class SettingInfo {
    /**
     * With autoGenerate, inserting with eid 0 gets a new row, separate from id, so one wallpaper
     * id may appear in several rows.
     */
    @PrimaryKey(autoGenerate = true)
    private long eid;
    /**
     * An ordinary column, not unique.
     */
    private long id;
    private String genId;
    private int scene;
    private int wheelState;
    private int type;
    private String categoryId;
    private String categoryName;
    /**
     * Full and small URLs are separate columns, and nothing here fills one from the other.
     */
    private String sourceUrl;
    private String sourceUrlSmall;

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

    public int getScene() {
        return scene;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    public int getWheelState() {
        return wheelState;
    }

    public void setWheelState(int wheelState) {
        this.wheelState = wheelState;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public String getSourceUrlSmall() {
        return sourceUrlSmall;
    }

    public void setSourceUrlSmall(String sourceUrlSmall) {
        this.sourceUrlSmall = sourceUrlSmall;
    }
}

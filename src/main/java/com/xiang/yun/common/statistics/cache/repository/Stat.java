/*
 * A Room entity for one cached statistics event row. The two flags record whether the row has been
 * taken out for upload and whether that upload succeeded.
 */
package com.xiang.yun.common.statistics.cache.repository;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 本地缓存的一条统计事件 (表 table_stat_event), 等待批量上传。
 */
@Entity(tableName = "table_stat_event")
public class Stat {
    /**
     * Room assigns this on insert, so a new row should leave it at 0, which Room treats as not
     * set.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    public int id;

    /** 事件的唯一标识, 上传时按它标记 */
    @ColumnInfo(name = "session_id")
    public String sessionId;

    @ColumnInfo(name = "event_name")
    public String eventName;

    /** 事件属性 (JSON) */
    @ColumnInfo(name = "content")
    public String content;

    @ColumnInfo(name = "stat_cache_time")
    public long statCacheTime;

    /** 已取出等待上传 */
    @ColumnInfo(name = "is_upload")
    public boolean uploadEnable;

    /** 已上传成功 */
    @ColumnInfo(name = "uploaded")
    public boolean uploadSuccess;
}

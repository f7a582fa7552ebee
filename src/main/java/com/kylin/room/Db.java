/*
 * Room database singleton, built when the class loads from the app context. It exposes the setting
 * and favorite DAOs, plus helpers that run a block inside a transaction or on Room's query
 * executor.
 */
package com.kylin.room;

import androidx.arch.core.util.Function;
import androidx.core.util.Consumer;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.blankj.utilcode.util.Utils;
import unnamed.SettingDao;
import com.kylin.room.data.DownloadInfo;
import com.kylin.room.data.FavoriteInfo;
import com.kylin.room.data.SettingInfo;

/**
 * 应用的本地数据库：设置过的壁纸、下载记录、收藏
 */
@Database(entities = {SettingInfo.class, DownloadInfo.class, FavoriteInfo.class}, version = 1, exportSchema = false)
public abstract class Db extends RoomDatabase {

    // allowMainThreadQueries lets query, insert and withFavoriteDao run on whatever thread calls
    // them, the UI thread included.
    public static final Db instance = Room.databaseBuilder(Utils.getApp(), Db.class, "wallpaper.db")
            .allowMainThreadQueries()
            .build();

    public abstract SettingDao settingDao();

    public abstract FavoriteDao favoriteDao();

    /** 在事务中读取, 返回 block 的结果 */
    public <T> T query(Function<SettingDao, T> block) {
        // insert has the same body as this method: both run block against settingDao in a
        // transaction and return its result.
        return runInTransaction(() -> block.apply(settingDao()));
    }

    /** 在事务中写入, 返回 block 的结果 */
    public <T> T insert(Function<SettingDao, T> block) {
        return runInTransaction(() -> block.apply(settingDao()));
    }

    /** 在数据库线程中执行 */
    public static void execute(Consumer<SettingDao> block) {
        // Returns at once. block runs later on Room's query executor and is not wrapped in a
        // transaction.
        instance.getQueryExecutor().execute(() -> block.accept(instance.settingDao()));
    }

    /** 在事务中操作收藏表 */
    public static void withFavoriteDao(Consumer<FavoriteDao> block) {
        // Runs synchronously on the caller's thread and returns nothing from block.
        instance.runInTransaction(() -> block.accept(instance.favoriteDao()));
    }
}

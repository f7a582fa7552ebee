/*
 * Room database for the statistics cache, with one Stat table at version 1. It is opened lazily as
 * a process-wide singleton in stat_cache.db, using the application from Utils.getApp.
 */
package unnamed;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.blankj.utilcode.util.Utils;
import com.xiang.yun.common.statistics.cache.repository.Stat;

/**
 * 统计事件的本地缓存库 (StatHandler 在自己的线程里读写)
 */
@Database(entities = {Stat.class}, version = 1, exportSchema = false)
public abstract class StatDatabase extends RoomDatabase {

    private static volatile StatDatabase instance;

    public abstract StatDao statDao();

    public static StatDatabase getDatabase() {
        if (instance == null) {
            synchronized (StatDatabase.class) {
                if (instance == null) {
                    // Double-checked locking on the volatile field builds the database only once.
                    // The builder registers no migration and does not allow main-thread queries.
                    instance = Room.databaseBuilder(Utils.getApp(), StatDatabase.class, "stat_cache.db").build();
                }
            }
        }
        return instance;
    }

    public static StatDao getDao() {
        return getDatabase().statDao();
    }
}

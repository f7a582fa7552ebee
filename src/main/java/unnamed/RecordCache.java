/*
 * Holds one process-wide list of wallpaper records that one screen fills and another reads back.
 * Every public setter calls store, which takes the class lock, empties the list and copies in the
 * given entries, so each call replaces the previous list entirely. getRecords returns a new copy
 * under the same lock, so callers can change their copy without touching the cache.
 */
package unnamed;

import com.wk.wallpaper.bean.WallPaperSourceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表页与详情页之间传递的壁纸列表：列表页点击时存入当前列表，详情页取出后左右翻页
 */
public final class RecordCache {

    /**
     * Static and final, so this one list lives for the whole process and is only ever cleared and
     * refilled, under the class lock.
     */
    private static final List<WallPaperSourceBean.RecordsBean> records = new ArrayList<>();

    private RecordCache() {
    }

    /** 替换为新的列表（null 视为空列表） */
    public static synchronized void store(List<? extends WallPaperSourceBean.RecordsBean> list) {
        records.clear();
        if (list != null) {
            records.addAll(list);
        }
    }

    /**
     * Each public setter from here down only forwards to store and adds nothing of its own.
     */
    public static void save(List<? extends WallPaperSourceBean.RecordsBean> list) {
        store(list);
    }

    public static void saveRecords(List<? extends WallPaperSourceBean.RecordsBean> list) {
        store(list);
    }

    public static void storeRecords(List<? extends WallPaperSourceBean.RecordsBean> list) {
        store(list);
    }

    public static void putRecords(List<? extends WallPaperSourceBean.RecordsBean> list) {
        store(list);
    }

    public static void setRecords(List<? extends WallPaperSourceBean.RecordsBean> list) {
        store(list);
    }

    public static void setOriginalRecords(List<? extends WallPaperSourceBean.RecordsBean> list) {
        store(list);
    }

    public static void replaceRecords(List<? extends WallPaperSourceBean.RecordsBean> list) {
        store(list);
    }

    public static void updateRecords(List<? extends WallPaperSourceBean.RecordsBean> list) {
        store(list);
    }

    public static void backupRecords(List<? extends WallPaperSourceBean.RecordsBean> list) {
        store(list);
    }

    public static void saveCategoryRecords(List<? extends WallPaperSourceBean.RecordsBean> list) {
        store(list);
    }

    public static void savePreviewRecords(List<? extends WallPaperSourceBean.RecordsBean> list) {
        store(list);
    }

    public static void saveFilteredList(List<? extends WallPaperSourceBean.RecordsBean> list) {
        store(list);
    }

    public static void saveFullList(List<? extends WallPaperSourceBean.RecordsBean> list) {
        store(list);
    }

    /** 当前列表的副本，没有存入过时为 null */
    public static synchronized List<WallPaperSourceBean.RecordsBean> getRecords() {
        // An empty store also reads back as null: after store(emptyList()), getRecords() returns
        // null, not an empty list.
        return records.isEmpty() ? null : new ArrayList<>(records);
    }
}

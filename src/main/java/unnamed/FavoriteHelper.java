package unnamed;

import com.kylin.room.Db;
import com.kylin.room.data.FavoriteInfo;
import com.wk.wallpaper.bean.WallPaperSourceBean;

/** Keeps the signed-in user's favourite wallpapers in Room's favourites table (the viewer reads it to show the heart). */
public class FavoriteHelper {

    private static volatile FavoriteHelper instance;

    private FavoriteHelper() {
    }

    public static FavoriteHelper getInstance() {
        if (instance == null) {
            synchronized (FavoriteHelper.class) {
                if (instance == null) {
                    instance = new FavoriteHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Stores the record as a favourite, or removes it ({@code removed}); the callback hears on the main thread
     * whether the table was changed.
     */
    public void updateFavorite(WallPaperSourceBean.RecordsBean record, boolean removed, ConfirmCallback callback) {
        if (record == null) {
            return;
        }
        long id = record.getId();
        Db.instance.getQueryExecutor().execute(() -> {
            boolean changed;
            try {
                if (removed) {
                    changed = Db.instance.favoriteDao().deleteById(id) > 0;
                } else {
                    FavoriteInfo info = new FavoriteInfo();
                    info.setId(id);
                    changed = Db.instance.favoriteDao().insert(info) >= 0;
                }
            } catch (RuntimeException e) {
                changed = false;
            }
            boolean result = changed;
            if (callback != null) {
                ThreadUtil.runOnMainThread(() -> callback.onResult(result));
            }
        });
    }
}

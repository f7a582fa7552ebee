/*
 * Callback that receives a loaded list of wallpaper record beans.
 */
package unnamed;

import com.wk.wallpaper.bean.WallPaperSourceBean;

import java.util.List;

public interface WallpaperListCallback {
    void onWallpapersLoaded(List<WallPaperSourceBean.RecordsBean> list);
}

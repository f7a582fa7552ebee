/*
 * Contract for a wallpaper video controller: binds a VideoPlayView with a wallpaper type, holds
 * one record, and provides resume, pause and release lifecycle calls.
 */
package unnamed;

import com.wk.wallpaper.bean.WallPaperSourceBean;
import com.wk.wallpaper.realpage.details.view.VideoPlayView;

public interface WallpaperVideoController {

    void bindVideoPlayView(VideoPlayView videoPlayView, int wallpaperType);
    void setData(WallPaperSourceBean.RecordsBean recordsBean);
    void resume();
    void pause();
    void release();
    WallPaperSourceBean.RecordsBean getData();
    VideoPlayView getVideoPlayView();
    void setWallpaperType(int wallpaperType);
    int getWallpaperType();
}

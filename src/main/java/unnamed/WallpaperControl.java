/*
 * Declares the calls through which the wallpaper viewer's pages drive video playback: events for a
 * bound item, a page change, a player to start at an index or an error to show, and pause, resume
 * and release of the whole.
 */
package unnamed;

import com.wk.wallpaper.bean.WallPaperSourceBean;
import com.wk.wallpaper.realpage.details.view.VideoPlayView;
import com.wk.wallpaper.realpage.details.view.real.LazyDynamicWallpaperView;
import com.wk.wallpaper.view.DynamicWallpaperView;
import com.wk.wallpaper.view.LazyWallpaperDisplayView;

/** Video control of the wallpaper viewer's pages (implemented by LazyControlImpl). */
public interface WallpaperControl {

    void onItemBound(WallPaperSourceBean.RecordsBean data, WallpaperListView parentView);

    void playAt(LazyDynamicWallpaperView player, int index);

    void onPageChanged(LazyWallpaperDisplayView parent, int position);

    void showError(DynamicWallpaperView parent, int position);

    void releaseVideo(VideoPlayView videoPlayView);

    void pause();

    void release();

    void resume();
}

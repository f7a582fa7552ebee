package unnamed;

import com.wk.wallpaper.bean.WallPaperSourceBean;

public interface PlaybackCallback {

    /**
     * 某一项变化时触发的回调
     * @param wallpaperItem 当前壁纸元素
     */
    void onItemChanged(WallPaperSourceBean.RecordsBean wallpaperItem);

    /**
     * 当前WallpaperItem 是否是 已选择的 视频壁纸
     *
     * @param wallpaperItem 当前壁纸元素
     * @return 是 否
     */
    boolean isItemSelected(WallPaperSourceBean.RecordsBean wallpaperItem);

    /**
     * 当前WallpaperItem 是否可用
     *
     * @param wallpaperItem 当前壁纸元素
     * @return 是 否
     */
    boolean isItemEnabled(WallPaperSourceBean.RecordsBean wallpaperItem);
}

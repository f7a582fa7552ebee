package unnamed;

public interface PlaybackCallback {

    /**
     * 某一项变化时触发的回调
     * @param wallpaperItem 当前壁纸元素
     */
    void onItemChanged(AdEvent.WallpaperItem wallpaperItem);

    /**
     * 当前WallpaperItem 是否是 已选择的 视频壁纸
     *
     * @param wallpaperItem 当前壁纸元素
     * @return 是 否
     */
    boolean isItemSelected(AdEvent.WallpaperItem wallpaperItem);

    /**
     * 当前WallpaperItem 是否可用
     *
     * @param wallpaperItem 当前壁纸元素
     * @return 是 否
     */
    boolean isItemEnabled(AdEvent.WallpaperItem wallpaperItem);
}

/*
 * Contract for a wallpaper list screen: it toggles refresh and load-more indicators, receives
 * loaded data through a DownloadCallback with a refresh flag, updates single items, shows an empty
 * state and keeps its wallpaper type.
 */
package unnamed;

import com.wk.wallpaper.bean.WallPaperSourceBean;

public interface WallpaperListView {

    void setRefreshing(boolean enable);

    void setLoading(boolean enable);

    void onDataLoaded(DownloadCallback callback, boolean isRefresh);

    void onItemChanged(WallPaperSourceBean.RecordsBean recordsBean, int i, String text);

    void showEmpty();

    int getWallpaperType();

    void setWallpaperType(int wallpaperType);

    WallPaperSourceBean.RecordsBean getData();

    void loadMore();

    void refresh();

    void loadData(DownloadCallback callback, boolean isRefresh, int i);
}

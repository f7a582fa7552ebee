/*
 * Every method has an empty default body, so an implementer overrides only the events it handles
 * and the others do nothing.
 */
package unnamed

import com.wk.wallpaper.bean.HomePosterBean
import com.wk.wallpaper.bean.WallPaperSourceBean

/**
 * 壁纸列表适配器的回调: 点击壁纸/海报, 壁纸项展示, 头部等入口点击
 */
interface AdapterListener {
    fun onItemClick(position: Int, data: WallPaperSourceBean.RecordsBean) {}

    fun onPosterClick(position: Int, data: HomePosterBean) {}

    fun onItemShow(position: Int, data: WallPaperSourceBean.RecordsBean) {}

    fun onHeaderClick() {}

    fun onVipVideoClick() {}

    fun onFullScreenClick() {}

    fun onPageStart() {}

    fun onDataCleared() {}

    fun onItemShown(position: Int, data: WallPaperSourceBean.RecordsBean) {}

    fun onItemBound(position: Int, data: WallPaperSourceBean.RecordsBean) {}

    fun onRefreshStart() {}

    fun onLoadStart() {}

    fun onLoadEnd() {}

    fun onListLoadingChanged() {}

    fun onListHeaderClick() {}

    fun onListFooterClick() {}

    fun onHeaderAction() {}

    fun onFooterAction() {}

    fun onEmptyAction() {}

    /**
     * Unlike the other item callbacks, it receives the record without a position.
     */
    fun onItemAction(data: WallPaperSourceBean.RecordsBean) {}
}

/*
 * Keeps the daily widget's wallpaper as JSON through MmkvHelper, with the day it was fetched, a
 * page counter for the paged wallpaper request, and a per-widget changed flag. needsRefresh tells
 * whether a widget should change picture; fetchWallpaper then returns the cached record or asks
 * for the next page, storing what it picks and stamping today.
 */
package unnamed

import com.alibaba.fastjson.JSON
import com.telravik.tool.network.response.IResponse
import com.wk.wallpaper.bean.WallPaperSourceBean
import java.util.Calendar

/**
 * 每日壁纸 Widget 的数据：当天展示的壁纸（跨天或用户点刷新时换一张），以及每个 Widget 是否需要换图
 */
object WidgetStore {

    private const val KEY_WALLPAPER = "daily_widget_wallpaper"
    private const val KEY_WALLPAPER_DAY = "daily_widget_wallpaper_day"
    private const val KEY_PAGE = "daily_widget_page"
    private const val KEY_CHANGED_PREFIX = "daily_widget_changed_"
    /**
     * Records asked per fetch; each fetch asks one page further on.
     */
    private const val PAGE_SIZE = 20

    /** Widget 被删除：清掉它的标记 */
    @JvmStatic
    fun removeWidget(appWidgetId: Int) {
        MmkvHelper.putBoolean(KEY_CHANGED_PREFIX + appWidgetId, false)
    }

    /** 该 Widget 的内容需要更新（下次 onUpdate 时换图） */
    @JvmStatic
    fun onWidgetChanged(appWidgetId: Int) {
        MmkvHelper.putBoolean(KEY_CHANGED_PREFIX + appWidgetId, true)
    }

    /** 被标记过，或当前壁纸不是今天取的，就要换一张 */
    @JvmStatic
    fun needsRefresh(appWidgetId: Int): Boolean {
        val changed = MmkvHelper.getBoolean(KEY_CHANGED_PREFIX + appWidgetId, false)
        if (changed) {
            // The flag is cleared as it is read, so one onWidgetChanged causes one refresh.
            MmkvHelper.putBoolean(KEY_CHANGED_PREFIX + appWidgetId, false)
        }
        // The stored day is -1 when nothing was ever fetched, which never equals today(), so a
        // first call always refreshes.
        return changed || MmkvHelper.getInt(KEY_WALLPAPER_DAY, -1) != today()
    }

    /**
     * 取要展示的壁纸：不刷新且有缓存时直接用缓存，否则请求下一页壁纸并取第一张与当前不同的
     */
    @JvmStatic
    fun fetchWallpaper(isRefresh: Boolean, callback: (WallPaperSourceBean.RecordsBean?) -> Unit) {
        val cached = cachedWallpaper()
        // Every failure path below also falls back to this cache, which may be null.
        if (!isRefresh && cached != null) {
            callback(cached)
            return
        }
        // The stored page is the last one fetched, so this asks for the next; nothing stored means
        // page 1.
        val page = MmkvHelper.getInt(KEY_PAGE, 0) + 1
        WallPaperApi().fetchSources(false, "", page, 0, 0, PAGE_SIZE, object : IResponse<WallPaperSourceBean> {
            override fun onSuccess(data: WallPaperSourceBean?) {
                val records = data?.records
                if (records.isNullOrEmpty()) {
                    // 翻到底了：下次从第一页重新取
                    MmkvHelper.putInt(KEY_PAGE, 0)
                    callback(cached)
                    return
                }
                MmkvHelper.putInt(KEY_PAGE, page)
                // Skips a record with the cached id so a refresh shows a different picture; if
                // every record matches, the first is taken.
                val picked = records.firstOrNull { it.id != cached?.id } ?: records[0]
                MmkvHelper.putString(KEY_WALLPAPER, JSON.toJSONString(picked))
                // Stamping today keeps needsRefresh false for the rest of the day unless a widget
                // is marked.
                MmkvHelper.putInt(KEY_WALLPAPER_DAY, today())
                callback(picked)
            }

            override fun onFailure(status: String?, msg: String?) {
                callback(cached)
            }
        })
    }

    private fun cachedWallpaper(): WallPaperSourceBean.RecordsBean? {
        val json = MmkvHelper.getString(KEY_WALLPAPER, "")
        if (json.isNullOrEmpty()) return null
        return try {
            JSON.parseObject(json, WallPaperSourceBean.RecordsBean::class.java)
        } catch (e: Exception) {
            null
        }
    }

    private fun today(): Int {
        val calendar = Calendar.getInstance()
        // Day of year never exceeds 366, so year × 1000 + day gives each day of each year its own
        // number.
        return calendar[Calendar.YEAR] * 1000 + calendar[Calendar.DAY_OF_YEAR]
    }
}

/*
 * Web activity on XYWebActivity that restyles the parent's views after super.onCreate. It makes
 * swipe_target transparent, gives webView a translucent dark background and turns off refresh and
 * load-more when webView is a SmartRefreshLayout. findViewById results can also be cached by id.
 */
package com.tools.base.sdk

import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tools.base.R
import com.xiang.yun.component.views.CommonPullToRefreshWebView
import com.xiang.yun.major.adcore.web.XYWebActivity

class WallpaperCommonWebActivity : XYWebActivity() {


    var viewCache: MutableMap<Int, View> = mutableMapOf()
    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Only non-null lookups are stored.
     */
    fun getCachedView(viewId: Int): View? {
        if (viewCache[viewId] == null) {
            val view = findViewById<View>(viewId)
            if (view != null) {
                viewCache[viewId] = view
            }
            return viewCache[viewId]
        }

        return viewCache[viewId]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Follows super.onCreate because both lookups expect the parent's layout to contain these
        // ids.
        findViewById<View>(R.id.swipe_target).setBackgroundColor(Color.TRANSPARENT)
        val pullToRefreshWebView: CommonPullToRefreshWebView =
            findViewById(R.id.webView)
        // ARGB colour: alpha 0xb3 = 179 of 255, about 70% opaque black.
        pullToRefreshWebView.setBackgroundColor(Color.parseColor("#b3000000"))
        // 关闭 加载 和 刷新
        if (pullToRefreshWebView is SmartRefreshLayout) {
            pullToRefreshWebView.apply {
                // 关闭 加载
                this.setEnableLoadMore(false)
                // 关闭 刷新
                this.setEnableRefresh(false)
            }
        }


    }


}

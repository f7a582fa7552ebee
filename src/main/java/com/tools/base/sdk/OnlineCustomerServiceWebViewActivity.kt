/*
 * Web activity on XYWebActivity, opened through start with a URL and a fixed title as extras. It
 * runs handleFileChooser after the parent's file chooser handling and caches findViewById results
 * by id.
 */
package com.tools.base.sdk

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.ValueCallback
import com.xiang.yun.major.adcore.web.XYWebActivity

class OnlineCustomerServiceWebViewActivity : XYWebActivity() {


    var viewCache: MutableMap<Int, View> = mutableMapOf()
    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Non-null lookups are stored, and an id not found is searched again on the next call.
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


    /**
     * 打开文件选择器
     */
    override fun openFileChooser(callback: ValueCallback<Array<Uri>>?) {
        super.openFileChooser(callback)

        // Called after super, so the parent has already handled the callback.
        handleFileChooser()
    }

    companion object {
        fun start(context: Context, url: String) {
            // Builds an explicit intent for this activity, with url under htmlUrl and the fixed
            // title under title.
            context.startActivity(
                Intent(
                    context, OnlineCustomerServiceWebViewActivity::class.java
                ).putExtra("htmlUrl", url).putExtra("title", "在线客服")
            )
        }
    }
}

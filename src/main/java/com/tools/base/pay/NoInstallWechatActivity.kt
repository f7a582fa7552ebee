/*
 * Shows activity_no_install_wechat and finishes when the tv_ok view is tapped; viewCache and
 * getCachedView keep findViewById results by id.
 */
package com.tools.base.pay

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.tools.base.R

/**
 * 未安装微信做提示
 */
class NoInstallWechatActivity : AppCompatActivity() {

    private var okButton: TextView? = null
    var viewCache: MutableMap<Int, View> = mutableMapOf()
    fun clearViewCache() {
        viewCache.clear()
    }

    fun getCachedView(viewId: Int): View? {
        // A miss calls findViewById and stores only non-null results, so an id missing from the
        // layout is searched again on each call and gives null.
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
        // Must come before the tv_ok lookup, which needs the content view to be set.
        setContentView(R.layout.activity_no_install_wechat)

        // 初始化View
        okButton = findViewById(R.id.tv_ok)

        // 设置点击监听
        okButton?.setOnClickListener {
            onOkClick()
        }
    }


    private fun onOkClick() {
        finish() // 关闭弹窗
    }

}

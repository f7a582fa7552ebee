package com.tools.base.utils

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import unnamed.AccountHelper
import unnamed.StringDecryptor

/**
 * 路由跳转
 */
object ARouterUtils {

    @JvmStatic
    fun navigateTo(path: String, context: Context) {
        ARouter.getInstance().build(path).navigation(context)
    }

    /**
     * 需要登录的入口: 已登录直接回调, 未登录先打开登录页
     */
    @JvmStatic
    fun navigateWithCallback(context: Context?, callback: (Boolean, String) -> Unit) {
        if (AccountHelper.isLoggedIn()) {
            callback(true, "")
            return
        }
        ARouter.getInstance().build(StringDecryptor.decrypt("")).navigation(context)
        callback(false, "")
    }
}

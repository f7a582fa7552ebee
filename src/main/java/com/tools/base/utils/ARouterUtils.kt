/*
 * Wraps ARouter navigation: navigateTo opens a route path, and navigateWithCallback reports login
 * state to its callback, opening the configured login route first when logged out.
 */
package com.tools.base.utils

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import unnamed.AccountHelper
import unnamed.ServiceLocator2

/**
 * 路由跳转
 */
object ARouterUtils {

    @JvmStatic
    fun navigateTo(path: String, context: Context) {
        ARouter.getInstance().build(path).navigation(context)
    }

    /**
     * 需要登录的入口: 已登录直接回调, 未登录先打开登录页 (统计服务配置的登录页路由; 没有配置登录页时仍是未登录)
     */
    @JvmStatic
    fun navigateWithCallback(context: Context?, callback: (Boolean, String) -> Unit) {
        if (AccountHelper.isLoggedIn()) {
            callback(true, "")
            return
        }
        val loginPath = ServiceLocator2.getInstance().shareService?.loginPath
        if (!loginPath.isNullOrEmpty()) {
            ARouter.getInstance().build(loginPath).navigation(context)
        }
        // Called with false right after navigation starts, without waiting for the login page's
        // result.
        callback(false, "")
    }
}

/*
 * Boots the host app in two phases: attachBaseContext sets environment flags and registers modules
 * before onCreate, then onCreate stores the singleton, starts StartupManager, picks and starts a
 * per-process initializer, and posts the hook and refresh-layout setup to a worker thread with a
 * delay of 2000. The companion holds the shared state, instance and processInitializer, both
 * lateinit, so reading either before onCreate assigns it throws
 * UninitializedPropertyAccessException.
 */
package com.wp.host.application

import android.app.Application
import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.webkit.WebView

import androidx.multidex.MultiDexApplication

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader

import unnamed.ActivityManagerHook
import unnamed.AppConfigProvider
import unnamed.DefaultInitializer
import unnamed.EnvironmentFlags
import unnamed.MainProcessInitializer
import unnamed.ModuleInitializer
import unnamed.PackageUtils
import unnamed.ProcessInitializer
import unnamed.ReflectHook
import unnamed.StartupManager
import unnamed.ThreadUtil
import unnamed.VersionGate
import com.scwang.smartrefresh.layout.api.RefreshLayout as i11

class YourApplication: MultiDexApplication() {

    /**
     * Android calls attachBaseContext before onCreate, so the test-mode flag and module
     * registration are in place before any onCreate step reads them.
     */
    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        EnvironmentFlags.setTestMode(false)
        ModuleInitializer.register(this)
        VersionGate.sampleKeyC = ""
    }

    companion object {
        private lateinit var instance: YourApplication
        private lateinit var processInitializer: ProcessInitializer


        /**
         * 全局上下文
         */
        @JvmStatic
        fun getInstance(): YourApplication {
            return instance
        }
        /**
         * Each layout the library initializes gets a ClassicsHeader with load-more turned off.
         */
        private fun setupRefreshHeader(context: Context, layout: i11) {
            layout.setRefreshHeader( ClassicsHeader(context))
            layout.setEnableLoadMore(false)
        }

        /**
         * Runs on the worker thread, in this order: the activity-manager hook, then the refresh
         * defaults, then the reflection hook.
         */
        private fun runDelayedInit(app: YourApplication) {
            ActivityManagerHook().installHook()
            app.initRefreshLayout()
            ReflectHook.install()
        }
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        StartupManager.initialize(this, AppConfigProvider(), true, 900000L)
        processInitializer = createInitializer(this)
        processInitializer.start()
        ThreadUtil.postWorkerDelayed({ YourApplication.runDelayedInit(this@YourApplication) }, 2000)

    }
    private fun initRefreshLayout(){
        // A static default, so it only reaches layouts built after the delayed task has run.
        SmartRefreshLayout.setDefaultRefreshInitializer { context, layout -> YourApplication.setupRefreshHeader(context, layout) }
    }
    /**
     * Main process gives MainProcessInitializer; any other named process suffixes the WebView
     * directory and falls back to DefaultInitializer, as does an empty or null name.
     */
    private fun createInitializer(application: Application): ProcessInitializer {
        val currentProcessName = PackageUtils.getProcessName(applicationContext)
        if (!TextUtils.isEmpty(currentProcessName)) {
            if (currentProcessName == application.packageName) {
                return MainProcessInitializer(application)
            } else {
                if (Build.VERSION.SDK_INT >= 28) {
                    // From API 28, WebView refuses to share one data directory across processes,
                    // and the suffix must be set before that process first uses a WebView.
                    WebView.setDataDirectorySuffix(currentProcessName)
                }
            }
        }
        return DefaultInitializer(application)
    }

}

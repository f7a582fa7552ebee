/*
 * Receives the widget's system callbacks and the click broadcasts set up by
 * DailyWallpaperRemoteView, all in one provider class. Updates and explicit refreshes rebuild the
 * remote view on a worker thread and hand it to AppWidgetManager. Click actions either open a
 * route through ARouter or notify WidgetStore, and each of them is logged and reported through
 * EventTracker. Deleted widget ids are removed from WidgetStore, whose per-widget state decides
 * the refresh flag on regular updates.
 */
package com.wk.wallpaper.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.launcher.ARouter
import unnamed.EventTracker
import unnamed.Logger2
import unnamed.StringDecryptor
import unnamed.ThreadUtil
import unnamed.WidgetStore

class DailyWallpaperWidget : AppWidgetProvider() {
    /**
     * Also read by the companion's updateWidgets through the provider instance passed to it, since
     * companion code has no provider instance of its own.
     */
    private val logTag = StringDecryptor.decrypt("")
    
    /**
     * Opens the route built from the decrypted path with mostly fixed parameters. Only two come
     * from the click intent: a long extra turned into a string, with 0 when missing (123 becomes
     * "123"), and an int extra that defaults to 1. The setting and image branches of onReceive
     * both use it.
     */
    private fun navigateWithExtras(intent: Intent) {
        ARouter.getInstance()
            .build(StringDecryptor.decrypt(""))
            .withString(StringDecryptor.decrypt(""), intent.getLongExtra(StringDecryptor.decrypt(""), 0).toString())
            .withInt(
                StringDecryptor.decrypt(""),
                0x01
            )
            .withInt(StringDecryptor.decrypt(""), 0)
            .withInt(StringDecryptor.decrypt(""), 0x01)
            .withInt(StringDecryptor.decrypt(""), intent.getIntExtra(StringDecryptor.decrypt(""), 0x01))
            .withInt(StringDecryptor.decrypt(""), 0x01)
            .withInt(StringDecryptor.decrypt(""), 0x01)
            .withInt(StringDecryptor.decrypt(""), 0x01)
            .withBoolean(StringDecryptor.decrypt(""), false)
            .withBoolean(StringDecryptor.decrypt(""), true)
            .navigation()
    }
    
    /**
     * Called once per removal batch; each id is dropped from WidgetStore and tracked separately,
     * so removing two widgets at once gives two tracking events.
     */
    override fun onDeleted(context: Context?, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        for (appWidgetId in appWidgetIds) {
            Logger2.logPairDebug(logTag, StringDecryptor.decrypt("") + appWidgetId)
            WidgetStore.removeWidget(appWidgetId)
            EventTracker.track(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
        }
    }
    
    /**
     * 该方法在每当 AppWidget 的第一个实例被创建时调用。(则 onEnabled() 在用户第一次为您的应用添加两个微件时只调用一次。
     * 如果用户添加第二个，则不会再次调用它。如果用户在未删除所有微件(禁用它)后再为您的应用添加微件，则会再次调用它。)
     */
    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        Logger2.logPairDebug(logTag, StringDecryptor.decrypt(""))
    }
    
    /**
     * Called after the last instance is gone; it only logs, because per-widget cleanup has already
     * happened in onDeleted.
     */
    override fun onDisabled(context: Context?) {
        super.onDisabled(context)
        Logger2.logPairDebug(logTag, StringDecryptor.decrypt(""))
    }
    
    override fun onReceive(context: Context, intent: Intent) {
        // super.onReceive runs first and dispatches the standard widget broadcasts to onUpdate,
        // onDeleted, onEnabled and onDisabled before the custom branches below are checked.
        super.onReceive(context, intent)
        // With no extras at all the id becomes INVALID_APPWIDGET_ID, but with extras lacking this
        // key Bundle.getInt returns 0 instead.
        val appWidgetId = intent.extras?.getInt(StringDecryptor.decrypt("")) ?: AppWidgetManager.INVALID_APPWIDGET_ID
        Logger2.logPairDebug(
            logTag,
            "${StringDecryptor.decrypt("")}${intent.action}${StringDecryptor.decrypt("")}$appWidgetId"
        )
        // Each branch compares the action with a decrypted string and the first match wins; an
        // action matching none does nothing beyond super.onReceive and the log line above.
        when (intent.action) {
            StringDecryptor.decrypt("") -> {
                Logger2.logPairDebug(logTag, StringDecryptor.decrypt(""))
                // The view is rebuilt off the main thread, and refreshWidget passes isRefresh as
                // true instead of asking WidgetStore.needsRefresh.
                ThreadUtil.runOnWorkerThread {
                    refreshWidget(context, appWidgetId)
                }
                EventTracker.track(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
            }
            
            StringDecryptor.decrypt("") -> {
                Logger2.logPairDebug(logTag, StringDecryptor.decrypt(""))
                // The setting and image clicks carry the same extras and both go through
                // navigateWithExtras.
                navigateWithExtras(intent)
                EventTracker.track(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
            }
            
            StringDecryptor.decrypt("") -> {
                Logger2.logPairDebug(logTag, StringDecryptor.decrypt(""))
                navigateWithExtras(intent)
                EventTracker.track(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
            }
            
            StringDecryptor.decrypt("") -> {
                Logger2.logPairDebug(logTag, StringDecryptor.decrypt(""))
                // Unlike navigateWithExtras, this route sets FLAG_ACTIVITY_NEW_TASK and takes no
                // data from the click intent.
                ARouter.getInstance()
                    .build(StringDecryptor.decrypt(""))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .withBoolean(StringDecryptor.decrypt(""), true)
                    .navigation()
                EventTracker.track(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
            }
            
            StringDecryptor.decrypt("") -> {
                // Both of these branches only notify WidgetStore, using the id read above, which
                // can be INVALID_APPWIDGET_ID or 0 when the extra is missing.
                WidgetStore.onWidgetChanged(appWidgetId)
                EventTracker.track(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
            }
            
            StringDecryptor.decrypt("") -> {
                WidgetStore.onWidgetChanged(appWidgetId)
                EventTracker.track(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
            }
        }
    }
    
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        // The remote views are built on a worker thread; this provider is passed along so
        // updateWidgets can reach logTag.
        ThreadUtil.runOnWorkerThread {
            updateWidgets(appWidgetIds, this, appWidgetManager)
        }
    }
    
    companion object {
        /**
         * Builds a fresh view with isRefresh true and pushes it at once. If a wallpaper is fetched
         * and its picture loads, the view pushes itself a second time, so one refresh gives two
         * updateAppWidget calls.
         */
        private fun refreshWidget(context: Context, appWidgetId: Int) {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val remoteView = DailyWallpaperRemoteView(appWidgetManager, appWidgetId, true)
            appWidgetManager.updateAppWidget(appWidgetId, remoteView)
        }
        
        /**
         * WidgetStore.needsRefresh sets the flag for each id separately, so widgets in one update
         * can differ; an empty array does nothing.
         */
        private fun updateWidgets(appWidgetIds: IntArray, dailyWallpaperWidget: DailyWallpaperWidget, appWidgetManager: AppWidgetManager) {
            for (appWidgetId in appWidgetIds) {
                Logger2.logPairDebug(dailyWallpaperWidget.logTag, StringDecryptor.decrypt("") + appWidgetId)
                appWidgetManager.updateAppWidget(
                    appWidgetId,
                    DailyWallpaperRemoteView(
                        appWidgetManager,
                        appWidgetId,
                        WidgetStore.needsRefresh(appWidgetId)
                    )
                )
            }
        }
    }
}

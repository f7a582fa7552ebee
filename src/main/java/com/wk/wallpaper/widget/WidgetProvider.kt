/*
 * Refreshes every home-screen widget when the provider is created at process start. onCreate
 * schedules a worker-thread pass that builds a new daily wallpaper remote view for each widget id
 * and pushes it to the widget manager. The data methods hold no data: they return null or zero for
 * every insert, query, update, delete and type request.
 */
package com.wk.wallpaper.widget

import android.appwidget.AppWidgetManager
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

import unnamed.Logger2
import unnamed.StringDecryptor
import unnamed.ThreadUtil
import unnamed.WidgetIds

class WidgetProvider : ContentProvider() {

    /**
     * Walks the id array with a manual index, logging each id and then replacing that widget's
     * views. An empty array returns at once without touching the manager.
     */
    private fun updateAllWidgets(appWidgetManager: AppWidgetManager) {
        var appWidgetIds = WidgetIds.appWidgetIds()
        var length = appWidgetIds.size
        var index = 0
        while (true) {
            if (index >= length) {
                return
            }
            var appWidgetId = appWidgetIds[index]
            index = index + 1
            Logger2.logPairDebug(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + appWidgetId)

            var dailyPic = DailyWallpaperRemoteView(
                appWidgetManager, appWidgetId
            )

            appWidgetManager.updateAppWidget(appWidgetId, dailyPic)
        }
    }

    override fun onCreate(): Boolean {
        val mAppWidgetManager = AppWidgetManager.getInstance(context)

        // The pass runs off the main thread, so onCreate returns without waiting for every widget
        // to be rebuilt.
        ThreadUtil.runOnWorkerThread {
            updateAllWidgets(mAppWidgetManager)
        }

        return false
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun query(
        uri: Uri, projection: Array<String?>?,
        selection: String?, selectionArgs: Array<String?>?, sortOrder: String?
    ): Cursor? {
        return null
    }

    override fun update(
        uri: Uri, values: ContentValues?, selection: String?,
        selectionArgs: Array<String?>?
    ): Int {
        return 0
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        return 0
    }

    override fun getType(uri: Uri): String? {
        return null
    }
}

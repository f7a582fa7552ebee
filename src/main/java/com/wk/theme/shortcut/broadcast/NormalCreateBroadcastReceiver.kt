/*
 * Listens for a broadcast whose action is the app's package name plus a suffix. It reads a
 * shortcut id and a host from the extras and records that pair with ShortcutRecorder when both are
 * present.
 */
package com.wk.theme.shortcut.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.blankj.utilcode.util.Utils
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper

import unnamed.Logger2 as Logger
import unnamed.ShortcutRecorder
import unnamed.StringDecryptor

/**
 *    desc   : 正常创建 广播
 */

class NormalCreateBroadcastReceiver : BroadcastReceiver() {

    companion object {
        /**
         * Built once from the application's package name, so the expected action is scoped to this
         * package; as a var it can be reassigned at runtime.
         */
        var shortcutAction = Utils.getApp().packageName + StringDecryptor.decrypt("")
    }

    override fun onReceive(context: Context, intent: Intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
        val action = intent.action
        Logger.logPairDebug(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + action)
        // Any other action, including a null one, ends handling before any extra is read.
        if (shortcutAction != action) {
            return
        }
        val shortcutId = intent.getStringExtra(StringDecryptor.decrypt(""))
        val host = intent.getStringExtra(StringDecryptor.decrypt(""))
        Logger.logPairDebug(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + shortcutId + StringDecryptor.decrypt("") + host)
        // Both extras are required; if either is missing, nothing is recorded.
        if (shortcutId == null || host == null) {
            return
        }
        ShortcutRecorder.instance.record(shortcutId, host)
    }
}

/*
 * Handles a package-scoped broadcast that carries a shortcut id and a host. It finds the existing
 * ShortcutInfo for that id, writes the host into one of its private fields by reflection, and asks
 * ShortcutHelper to update the shortcut. The pair is recorded with ShortcutRecorder only after the
 * update reports success, so a failed update leaves no record.
 */
package com.wk.theme.shortcut.special

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo

import com.blankj.utilcode.util.Utils
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper

import java.lang.reflect.Field

import unnamed.Logger2 as Logger
import unnamed.ShortcutHelper
import unnamed.ShortcutRecorder
import unnamed.StringDecryptor

/**
 *    desc   : 特殊创建 广播
 */

class AutoCreateBroadcastReceiver : BroadcastReceiver() {

    val logTag = StringDecryptor.decrypt("")

    companion object {
        var shortcutAction = Utils.getApp().packageName + StringDecryptor.decrypt("")
    }

    override fun onReceive(context: Context, intent: Intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
        val action = intent.action
        Logger.logPairDebug(logTag, StringDecryptor.decrypt("") + action)
        if (shortcutAction != action) {
            return
        }
        val shortcutId = intent.getStringExtra(StringDecryptor.decrypt(""))
        val host = intent.getStringExtra(StringDecryptor.decrypt(""))
        Logger.logPairDebug(logTag, StringDecryptor.decrypt("") + shortcutId + StringDecryptor.decrypt("") + host)
        if (shortcutId == null || host == null) {
            return
        }
        val shortcutHelper = ShortcutHelper()
        // A null result means no shortcut with this id is known, and the broadcast is dropped
        // without logging.
        var shortcutInfo: ShortcutInfo? = shortcutHelper.getShortcutInfo(context, shortcutId)
        if (shortcutInfo != null) {
            try {
                //用反射方式修改 源码限制
                val declaredField: Field = shortcutInfo.javaClass.getDeclaredField(StringDecryptor.decrypt(""))
                // The field is not public, so access must be forced before set. A missing field or
                // a value of the wrong type throws, and the catch below logs it without updating
                // or recording.
                declaredField.isAccessible = true
                declaredField.set(shortcutInfo, host)
                val updateSuc = ShortcutHelper().updateShortcut(context, shortcutInfo)
                if (updateSuc) {
                    // Recording waits on the update result so the recorder only holds hosts that
                    // were actually applied.
                    ShortcutRecorder.instance.record(shortcutId, host)
                }
            } catch (e: Exception) {
                Logger.logPairDebug(logTag, StringDecryptor.decrypt(""))
                e.printStackTrace()
            }
        }
    }
}

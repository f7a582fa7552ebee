/*
 * Reacts to three broadcast actions about charging. register adds one receiver per process,
 * guarded by the static registered flag. On one action, checkChargeStatus logs an event and reads
 * the saved channel and analytics flag from PrefsStore. When both allow it, queryRecord runs on a
 * worker thread, looks up a setting row of type 2 through Db.instance, turns it into a RecordsBean
 * with a JSON round trip and shows it with ChargeDisplay on the main thread. The other actions
 * forward an int extra to ChargeStatusUpdater or refresh ChargeDisplay.
 */
package com.wk.wallpaper.realpage.charge

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.kylin.room.Db
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.wk.wallpaper.bean.WallPaperSourceBean
import unnamed.ChargeDisplay
import unnamed.ChargeStatusUpdater
import unnamed.EventTracker
import unnamed.Logger2
import unnamed.StringDecryptor
import unnamed.StringResolver
import unnamed.ThreadUtil
import unnamed.PrefsStore

class ChargeReceiver : BroadcastReceiver() {

    companion object {
        /**
         * Process-wide guard that register sets and never clears, so later calls do nothing, even
         * with a different Context.
         */
        private var registered = false

        fun register(context: Context) {
            if (registered) {
                return
            }
            val filter = IntentFilter()
            filter.addAction(StringDecryptor.decrypt(""))
            filter.addAction(StringDecryptor.decrypt(""))
            filter.addAction(StringDecryptor.decrypt(""))
            context.registerReceiver(ChargeReceiver(), filter)
            registered = true
        }

        private fun showChargeRecord(context: Context, record: WallPaperSourceBean.RecordsBean) {
            ChargeDisplay.show(context, record)
        }

        private fun queryRecord(channel: String, receiver: ChargeReceiver, context: Context) {
            // The stored channel is resolved first, and the resolved value is the key passed to
            // findSetting together with type 2.
            val s = StringResolver.resolve(channel)
            Logger2.logPairDebug(receiver.tag, StringDecryptor.decrypt("") + s)
            val cq = Db.instance.settingDao()
            val info = cq.findSetting(s, 2)
            if (info != null) {
                // Serialising the setting entity and parsing it back maps fields by name onto
                // RecordsBean. Fields with no matching name keep their defaults.
                val record = JSON.parseObject(JSON.toJSONString(info), WallPaperSourceBean.RecordsBean::class.java)
                Logger2.logPairDebug(receiver.tag, StringDecryptor.decrypt("") + record.categoryName)
                // The lookup runs on a worker thread, so the display is posted back to the main
                // thread.
                ThreadUtil.runOnMainThread {
                    showChargeRecord(context, record)
                }
            }
        }
    }

    private val tag = ChargeReceiver::class.java.simpleName

    override fun onReceive(context: Context, intent: Intent?) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
        // A null intent is dropped only after the tracking hook has seen it.
        if (intent == null) return
        when (intent.action) {
            StringDecryptor.decrypt("") -> {
                checkChargeStatus(context)
            }
            StringDecryptor.decrypt("") -> {
                Logger2.logPairDebug(tag, StringDecryptor.decrypt(""))
                val state = intent.getIntExtra(StringDecryptor.decrypt(""), -1)
                if (state != 2) {
                }
                // The extra defaults to 0 when absent and goes straight to
                // ChargeStatusUpdater.update.
                val value = intent.getIntExtra(StringDecryptor.decrypt(""), 0)
                ChargeStatusUpdater.update(value)
            }
            StringDecryptor.decrypt("") -> {
                Logger2.logPairDebug(tag, StringDecryptor.decrypt(""))
                ChargeDisplay.refresh()
            }
        }
    }

    private fun checkChargeStatus(context: Context) {
        EventTracker.trackEvent(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
        val preUrl = PrefsStore.getChannel(context)
        val analyticsOn = PrefsStore.isAnalyticsOn(context)
        Logger2.logPairDebug(tag, StringDecryptor.decrypt("") + preUrl + StringDecryptor.decrypt("") + analyticsOn)
        // A missing or empty channel, or analytics switched off, skips the lookup. For example, a
        // set channel with analytics off gives only the event and the log line.
        if (!TextUtils.isEmpty(preUrl) && analyticsOn) {
            // The instance is captured so that queryRecord can read its private tag for logging.
            val receiver = this
            ThreadUtil.runOnWorkerThread { queryRecord(preUrl, receiver, context) }
        }
    }
}

/*
 * Decides which cached PushBean entry, if any, to show as a local notification, and when to show
 * it. A JSON array of beans is fetched from a CDN into MMKV, at most once per 15 minutes outside
 * test mode. The cache is reread both by refreshPushBeans and by each tick of the 30-second timer
 * that restartTimer starts. Two passes over the list pick a pending bean and a current bean by
 * time range and type, and each is kept only if its stored show count is below its showTimes.
 * refreshPushBeans shows the current bean at once, while a timer tick shows it only after its
 * protect interval has passed since a stored launch time.
 */
package com.elravo.pushactivity

import android.app.KeyguardManager
import android.os.PowerManager
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.Utils
import com.telravik.tool.network.response.IResponse
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic
import unnamed.ApiParams
import unnamed.CollectionHelper
import unnamed.DateUtils3
import unnamed.EnvironmentFlags
import unnamed.Logger2
import unnamed.MmkvHelper
import unnamed.PushNotificationHelper
import unnamed.ServiceLocator
import unnamed.StringDecryptor
import unnamed.TimeHelper

/**
 * 描述:
 * 处理推送逻辑
 */
object LocalNotificationJudge {

    private val logTag: String = StringDecryptor.decrypt("")
    /**
     * Converts PushBean.newProtectTime, which runAfterProtect treats as minutes, into
     * milliseconds.
     */
    private const val MILLIS_PER_MINUTE: Int = 60000
    /**
     * Serves as both the initial delay and the period of Observable.interval, so the first tick
     * arrives 30 seconds after restartTimer, not immediately.
     */
    private const val INTERVAL_SECONDS: Long = 30

    private var lastRecordedStatus: Int = -1
    /**
     * Written by pickCurrentBean, by refreshPushBeans (which first sets it to the list head) and
     * by judgePushState, which nulls it when the bean fails its checks.
     */
    private var pendingBean: PushBean? = null
    /**
     * Holds the bean chosen by pickTimedBean. It is the only bean that refreshPushBeans and
     * runAfterProtect actually display.
     */
    private var currentBean: PushBean? = null
    private var timerDisposable: Disposable? = null

    /**
     * Returns the field as it is when called, so the deferred lambda in judgePushState reads
     * currentBean at run time, not at capture time.
     */
    @JvmStatic
    fun getCurrentBean(): PushBean? = currentBean

    @JvmStatic
    fun restartTimer() {
        // Disposing the old subscription first keeps repeated calls from stacking several
        // 30-second timers.
        cancelTimer()
        Logger2.logPairInfo(logTag, StringDecryptor.decrypt(""))
        timerDisposable = Observable.interval(INTERVAL_SECONDS, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::onTimerTick)
    }

    private fun cancelTimer() {
        timerDisposable?.dispose()
        timerDisposable = null
    }

    private fun onTimerTick(tick: Long?) {
        Logger2.logPairInfo(logTag, StringDecryptor.decrypt(""))
        reloadPushState()
    }

    private fun reloadPushState() {
        judgePushState()
    }

    /**
     * Returns early when the cache is empty or unparsable, after calling requestPushIfDue so a
     * later call may find data. A successful fetch does not rerun this method.
     */
    fun refreshPushBeans() {
        val jsonData = MmkvHelper.getStringOrEmpty(StringDecryptor.decrypt(""))
        if (TextUtils.isEmpty(jsonData)) {
            requestPushIfDue()
            Logger2.printInfo(logTag, StringDecryptor.decrypt(""))
            return
        }
        val pushBeans = JSON.parseArray(jsonData, PushBean::class.java)
        if (pushBeans == null) {
            requestPushIfDue()
            Logger2.printInfo(logTag, StringDecryptor.decrypt(""))
            return
        }
        if (EnvironmentFlags.isTestMode()) {
            for (bean in pushBeans) {
                Logger2.logPairInfo(logTag, StringDecryptor.decrypt("") + bean)
            }
        }
        // Sets a default of the first entry, which pickCurrentBean overwrites when it finds a
        // match. Unlike judgePushState, this path never nulls the pending bean after a failed
        // show-count check.
        pendingBean = pushBeans[0]
        if (pickCurrentBean(pushBeans as ArrayList<PushBean>)) {
            Logger2.logPairInfo(logTag, StringDecryptor.decrypt("") + pendingBean)
            if (hasShowsRemaining(pendingBean)) {
                Logger2.logPairInfo(logTag, StringDecryptor.decrypt(""))
            } else {
                Logger2.logPairInfo(logTag, StringDecryptor.decrypt(""))
            }
        } else {
            Logger2.logPairInfo(logTag, StringDecryptor.decrypt(""))
        }
        // Shows the timed bean right away when its count allows, with no protect-interval check;
        // judgePushState applies that check instead.
        if (pickTimedBean(pushBeans)) {
            Logger2.logPairInfo(logTag, StringDecryptor.decrypt("") + currentBean)
            if (hasShowsRemaining(currentBean)) {
                Logger2.logPairInfo(logTag, StringDecryptor.decrypt(""))
                PushNotificationHelper.showPushNotification(Utils.getApp(), currentBean)
            } else {
                Logger2.logPairInfo(logTag, StringDecryptor.decrypt(""))
            }
        } else {
            Logger2.logPairInfo(logTag, StringDecryptor.decrypt(""))
        }
    }

    /**
     * Clears both beans before every pass, so a bean chosen on an earlier tick never survives
     * unless this pass chooses it again.
     */
    private fun judgePushState() {
        pendingBean = null
        currentBean = null
        val jsonData = MmkvHelper.getStringOrEmpty(StringDecryptor.decrypt(""))
        if (TextUtils.isEmpty(jsonData)) {
            Logger2.logPairInfo(logTag, StringDecryptor.decrypt(""))
            return
        }
        val pushBeans = JSON.parseArray(jsonData, PushBean::class.java)
        if (EnvironmentFlags.isTestMode()) {
            for (bean in pushBeans) {
                Logger2.logPairInfo(logTag, StringDecryptor.decrypt("") + bean)
            }
        }
        if (!pickCurrentBean(pushBeans as ArrayList<PushBean>)) {
            Logger2.logPairInfo(logTag, StringDecryptor.decrypt(""))
            pendingBean = null
        } else {
            Logger2.logPairInfo(logTag, StringDecryptor.decrypt("") + pendingBean)
            if (hasShowsRemaining(pendingBean)) {
                Logger2.logPairInfo(logTag, StringDecryptor.decrypt(""))
            } else {
                Logger2.logPairInfo(logTag, StringDecryptor.decrypt(""))
                pendingBean = null
            }
        }
        if (!pickTimedBean(pushBeans)) {
            Logger2.logPairInfo(logTag, StringDecryptor.decrypt(""))
            currentBean = null
        } else {
            Logger2.logPairInfo(logTag, StringDecryptor.decrypt("") + currentBean)
            if (hasShowsRemaining(currentBean)) {
                Logger2.logPairInfo(logTag, StringDecryptor.decrypt(""))
            } else {
                Logger2.logPairInfo(logTag, StringDecryptor.decrypt(""))
                currentBean = null
            }
        }
        // runAfterProtect returns at once for a null currentBean, so a pending bean alone produces
        // no notification here.
        if (pendingBean == null && currentBean == null) {
            Logger2.logPairInfo(logTag, StringDecryptor.decrypt(""))
            return
        }
        // When the protect interval has not yet passed, nothing is queued. The next timer tick
        // rereads the cache and tries again.
        runAfterProtect(currentBean) {
            Logger2.logPairInfo(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
            PushNotificationHelper.showPushNotification(Utils.getApp(), getCurrentBean())
        }
    }

    /**
     * Only reads the counter and never increments it. The key joins
     * DateUtils3.getCurrentTimeString() with the id, so a new time string starts again from 0. For
     * example, with showTimes 2, stored counts 0 or 1 return true and 2 returns false. A showTimes
     * of 0 always yields false.
     */
    private fun hasShowsRemaining(bean: PushBean?): Boolean {
        if (bean == null) {
            return false
        }
        val cnt = MmkvHelper.getInt(DateUtils3.getCurrentTimeString() + bean.id, 0)
        Logger2.logPairInfo(logTag, StringDecryptor.decrypt("") + bean.id + StringDecryptor.decrypt("") + cnt + StringDecryptor.decrypt("") + bean.showTimes)
        return cnt < bean.showTimes
    }

    /**
     * The first bean in list order that passes every check wins and is stored as currentBean. A
     * bean needs non-empty start and end times that both contain the marker substring, an exact
     * type match, and DateUtils3.isWithinTimeRange on the trimmed times.
     */
    private fun pickTimedBean(pushBeans: ArrayList<PushBean>): Boolean {
        for (bean in pushBeans) {
            if (!TextUtils.isEmpty(bean.startTime) && !TextUtils.isEmpty(bean.endTime)) {
                if (!bean.startTime.contains(StringDecryptor.decrypt(""))) {
                    continue
                }
                if (!bean.endTime.contains(StringDecryptor.decrypt(""))) {
                    continue
                }
                if (!TextUtils.isEmpty(bean.type) &&
                    bean.type == StringDecryptor.decrypt("") &&
                    DateUtils3.isWithinTimeRange(bean.startTime.trim(), bean.endTime.trim())) {
                    currentBean = bean
                    return true
                }
            }
        }
        return false
    }

    /**
     * Applies the same time checks as pickTimedBean, but also accepts a bean with an empty type.
     * Its result goes into pendingBean.
     */
    private fun pickCurrentBean(pushBeans: ArrayList<PushBean>): Boolean {
        for (bean in pushBeans) {
            if (!TextUtils.isEmpty(bean.startTime) && !TextUtils.isEmpty(bean.endTime)) {
                if (!bean.startTime.contains(StringDecryptor.decrypt(""))) {
                    continue
                }
                if (!bean.endTime.contains(StringDecryptor.decrypt(""))) {
                    continue
                }
                val type = bean.type
                val matchesByNull = TextUtils.isEmpty(type)
                val okByType = matchesByNull
                        || (!TextUtils.isEmpty(type) && type == StringDecryptor.decrypt(""))
                if (okByType && DateUtils3.isWithinTimeRange(bean.startTime.trim(), bean.endTime.trim())) {
                    pendingBean = bean
                    return true
                }
            }
        }
        return false
    }

    /**
     * Throttles to 900000 ms, which is 15 minutes. A request stamped 10 minutes ago gives 600000 <
     * 900000, so nothing is sent. The stamp is written before the request, so a failed request
     * still counts, and test mode skips the throttle.
     */
    fun requestPushIfDue() {
        if (!EnvironmentFlags.isTestMode()) {
            val lastReq = MmkvHelper.getLongOrZero(StringDecryptor.decrypt(""))
            if (System.currentTimeMillis() - lastReq < 900000L) {
                Logger2.logPairInfo(logTag, StringDecryptor.decrypt(""))
                return
            }
        }
        Logger2.logPairInfo(logTag, StringDecryptor.decrypt(""))
        MmkvHelper.putLong(StringDecryptor.decrypt(""), System.currentTimeMillis())
        requestPushList()
    }

    private fun requestPushList() {
        ServiceLocator.get2(ApiParams.buildCdnUrl(StringDecryptor.decrypt("")))
            .enqueue(object : IResponse<ArrayList<PushBean>> {
                // An empty list leaves the previous cache in place rather than clearing it.
                override fun onSuccess(data: ArrayList<PushBean>) {
                    if (CollectionHelper.isNotEmpty(data)) {
                        MmkvHelper.putString(StringDecryptor.decrypt(""), JSON.toJSONString(data))
                        Logger2.logPairInfo(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
                    } else {
                        Logger2.logPairInfo(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
                    }
                }

                // Failures are only logged. Because the throttle stamp is already written, no
                // retry happens before the 15-minute window ends.
                override fun onFailure(errorCode: String?, errorMsg: String) {
                    Logger2.logPairInfo(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + errorCode + StringDecryptor.decrypt("") + errorMsg)
                }
            })
    }

    private var cachedBytes: ByteArray? = null

    private fun isKeyguardLocked(): Boolean? {
            return (Utils.getApp().getSystemService(StringDecryptor.decrypt("")) as KeyguardManager).inKeyguardRestrictedInputMode()
    }

    /**
     * Returns true only on Oppo ROMs, and only while isInitialWindowActive holds.
     */
    private fun checkOppoWindow(): Boolean {
        var result = false
        if (RomUtils.isOppo()) {
            if (isInitialWindowActive()) {
                Logger2.logPairInfo(logTag, StringDecryptor.decrypt(""))
                result = true
            } else {
                Logger2.logPairInfo(logTag, StringDecryptor.decrypt(""))
            }
        }
        return result
    }

    /**
     * A newProtectTime of 0 runs the action immediately. Otherwise the action runs only when
     * elapsed time since the stored launch timestamp exceeds newProtectTime minutes. For example,
     * 10 minutes is 600000 ms, so 700000 ms elapsed runs it and 300000 ms skips it, logging 300
     * seconds. With no stored timestamp, launchMs is 0 and elapsed equals the current epoch time.
     */
    private fun runAfterProtect(bean: PushBean?, function: () -> Unit) {
        if (bean == null) {
            return
        }
        if (bean.newProtectTime == 0) {
            Logger2.logPairInfo(logTag, StringDecryptor.decrypt(""))
            function.invoke()
            return
        }
        val launchMs = MmkvHelper.getLongOrZero(StringDecryptor.decrypt(""))
        if (bean.newProtectTime * MILLIS_PER_MINUTE < Calendar.getInstance().timeInMillis - launchMs) {
            Logger2.logPairInfo(logTag, StringDecryptor.decrypt(""))
            function.invoke()
        } else {
            Logger2.logPairInfo(logTag, StringDecryptor.decrypt("") + bean.newProtectTime + StringDecryptor.decrypt("") + (Calendar.getInstance().timeInMillis - launchMs) / 1000 + StringDecryptor.decrypt(""))
        }
    }

    /**
     * The first call stores an end time from TimeHelper.afterHours(24) and reports active. Later
     * calls compare the current time in epoch milliseconds against that stored value, so the
     * window opens once and is never reset here.
     */
    private fun isInitialWindowActive(): Boolean {
        var endMs = MmkvHelper.getLong(StringDecryptor.decrypt(""), -1)
        if (endMs == -1L) {
            MmkvHelper.putLong(StringDecryptor.decrypt(""), TimeHelper.afterHours(24).toLong())
            return true
        }
        return System.currentTimeMillis() < endMs
    }

    private fun isScreenInteractive(): Boolean? {
            // Casts the system service result to PowerManager; isInteractive reports whether the
            // device is in an interactive (screen-on) state.
            return (Utils.getApp().getSystemService(StringDecryptor.decrypt("")) as PowerManager).isInteractive
    }
}

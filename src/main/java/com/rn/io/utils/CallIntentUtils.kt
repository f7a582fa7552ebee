/*
 * Works out a Boolean for the caller and passes it to the callback, always calling reportResult
 * first. An empty cached text or a set cached flag gives false, and a missing account service
 * gives true. Otherwise a query result is reused for one hour from the time of the last query.
 */
package com.rn.io.utils

import android.text.TextUtils
import com.blankj.utilcode.util.ToastUtils
import org.json.JSONException
import org.json.JSONObject
import unnamed.AppPrefsCache
import unnamed.EnvironmentFlags
import unnamed.Logger2
import unnamed.SensorsTracker2
import unnamed.ServiceLocator2
import unnamed.StringDecryptor

/**
 * 缓存机制：1小时内不重复调用接口
 */
object CallIntentUtils {

    /**
     * Used as the log tag in reportResult.
     */
    private val TAG = StringDecryptor.decrypt("")
    // 缓存相关变量，设置1小时的缓存时间
    private var lastCheckTime: Long = 0L
    /**
     * Starts false and is overwritten only by a non-null query response, so a cache hit before any
     * response has arrived gives false.
     */
    private var cachedResult = false
    /**
     * 3,600,000 ms: a call 30 minutes after the last query gives 1,800,000 < 3,600,000 and is
     * answered from cachedResult.
     */
    private val cacheDuration = 60 * 60 * 1000L // 1小时 = 60分钟 * 60秒 * 1000毫秒

    /**
     * Synchronized on the object, so concurrent callers do not interleave their reads and writes
     * of lastCheckTime.
     */
    @Synchronized
    @JvmStatic
    fun checkCallIntent(function: (isWeChatLoginLocal: Boolean) -> Unit) {
        // Checked before the cache or the account service, so these conditions give false whatever
        // was cached.
        if (TextUtils.isEmpty(AppPrefsCache.getCachedText()) || AppPrefsCache.isFlagCached()) {
            // 测试
            if (EnvironmentFlags.isTestMode()) {
                ToastUtils.showShort(StringDecryptor.decrypt(""))
            }
            reportResult(false, StringDecryptor.decrypt(""))
            function.invoke(false)
            return
        }

        // 获取账号服务，如果服务为空则默认结果为 true
        val accountService = ServiceLocator2.getInstance().getAccountService() ?: run {
            reportResult(true, StringDecryptor.decrypt(""))
            function.invoke(true)
            return
        }
        val currentTime = System.currentTimeMillis()
        // 检查缓存是否有效（距离上次检查不超过1小时）
        if (currentTime - lastCheckTime < cacheDuration) {
            reportResult(cachedResult, StringDecryptor.decrypt(""))
            function.invoke(cachedResult)
            return
        }

        // 更新最后检查时间
        lastCheckTime = currentTime

        // The timestamp is set before this asynchronous query, so calls in the next hour use
        // cachedResult even while the query is pending.
        accountService.queryStatus { jsonObject ->
            if (jsonObject == null) {
                reportResult(false, StringDecryptor.decrypt(""))
                function.invoke(false)
            } else {
                // Only this branch updates the cache; a null response reports false but leaves
                // cachedResult as it was.
                val is2Json: Boolean = jsonObject.getBoolean(StringDecryptor.decrypt(""))

                // 更新缓存
                cachedResult = is2Json

                reportResult(is2Json, StringDecryptor.decrypt(""))
                function.invoke(is2Json)
            }
        }
    }

    /**
     * Logs the source with the value, then sends both as properties of one tracking event; a
     * JSONException from put is printed and the event is not sent.
     */
    private fun reportResult(isWeChatLoginLocal: Boolean, reportSource: String) {
        Logger2.logPairDebug(
            TAG, reportSource + StringDecryptor.decrypt("") + isWeChatLoginLocal
        )
        val jsonObject = JSONObject()
        try {
            jsonObject.put(StringDecryptor.decrypt(""), isWeChatLoginLocal)
            jsonObject.put(StringDecryptor.decrypt(""), reportSource)

            SensorsTracker2.trackEvent2(
                StringDecryptor.decrypt(""),
                jsonObject
            )
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}

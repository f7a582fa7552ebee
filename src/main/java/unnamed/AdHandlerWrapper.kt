/*
 * Wraps an XYAdHandler so that each ad lifecycle callback is logged and passed on to a replaceable
 * AdListener2, gates loading behind a stored display cap, and adds gyroscope shake tracking for
 * reward video ads. The init block builds the handler with an inline callback. onAdLoaded writes
 * false to a prefStore boolean, onAdExposed registers shakeListener and bumps a stored exposure
 * count, onColorChanged writes true to a prefStore boolean, and onAdClosed unregisters the sensor
 * and reports a prefStore boolean as isShaked. loadAd and requestAd consult canShowAd and the
 * filter list before loading, and most other methods delegate to adHandler with a fixed fallback
 * when it is null.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.hardware.SensorManager

import com.xiang.yun.common.base.common.ad.XYAdPath
import com.xiang.yun.common.base.common.ad.XYAdRequest
import com.xiang.yun.major.adcore.ad.data.HighEcpmPositionConfigBean
import com.xiang.yun.major.adcore.ad.loader.AdLoader
import com.xiang.yun.major.adcore.core.XYAdHandler
import com.xiang.yun.major.adcore.global.AdSourceType

import org.json.JSONException
import org.json.JSONObject

/**
 * Implements ColorChangeListener so the instance can pass itself to ShakeSensorListener.create.
 * adContainer and adListener may be null, and the secondary constructors below supply null for
 * them.
 */
class AdHandlerWrapper(@JvmField var context: Context?, xyAdRequest: XYAdRequest, adContainer: AdContainer2?, @JvmField var adListener: AdListener2?) :
    ColorChangeListener {

    /**
     * Assigned in init, but the callbacks test it because they read the field and not a captured
     * value. A callback fired while the XYAdHandler constructor is still running sees null and
     * only logs.
     */
    @JvmField var adHandler: XYAdHandler? = null
    /**
     * Comes from the request's position id and is used only as the filter-list key and in load
     * logs.
     */
    @JvmField var placementId: String? = null
    @JvmField var prefStore: KeyValueStore? = null
    /**
     * Built with this wrapper as its ColorChangeListener. It is registered with the sensor service
     * on reward video exposure and unregistered on close.
     */
    @JvmField var shakeListener: ShakeSensorListener? = null

    /**
     * Delegates with a null adContainer, which chains into the constructor below with a null
     * listener.
     */
    constructor(context: Context?, xyAdRequest: XYAdRequest) : this(context, xyAdRequest, null)

    constructor(context: Context?, xyAdRequest: XYAdRequest, adContainer: AdContainer2?) : this(context, xyAdRequest, adContainer, null)

    init {
        placementId = xyAdRequest.getPositionId()
        prefStore = KeyValueStore(context, StringDecryptor.decrypt(""))
        shakeListener = ShakeSensorListener.create(context, this)
        adHandler = XYAdHandler(context, xyAdRequest, adContainer, object : AdHandlerCallback {

            override fun onAdExposed() {
                AdLogger.logPlain(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
                if (adHandler != null) {
                    if (AdUtils.isSdkEnabled()) {
                        // The ooO000O0() result must be non-null, and the loader's source type
                        // must be REWARD_VIDEO by identity, before any sensor or counter work
                        // runs.
                        val baseAdSource: BaseAdSource? = adHandler?.ooO000O0()
                        if (baseAdSource != null && adHandler?.getAdLoader()?.getAdSourceType() === AdSourceType.REWARD_VIDEO) {
                            // Register the shake listener on the gyroscope (type 4) with normal delay (3)
                            val listener = shakeListener!!
                            val contextRef = listener.contextRef
                            // If the Context behind contextRef has been collected, registration is
                            // skipped, but the exposure counter below is still incremented.
                            if (contextRef?.get() != null) {
                                // The SensorManager is fetched lazily and cached on the listener.
                                // onAdClosed clears it, so each exposure after a close fetches it
                                // again.
                                if (listener.sensorManager == null) {
                                    val systemService = listener.contextRef!!.get()!!
                                        .getSystemService(StringDecryptor.decrypt(""))
                                        ?: throw NullPointerException(StringDecryptor.decrypt(""))
                                    listener.sensorManager = systemService as SensorManager
                                }
                                val sensorManager = listener.sensorManager!!
                                sensorManager.registerListener(listener, listener.sensorManager!!.getDefaultSensor(4), 3)
                            }
                            val shakeRecorder = ShakeRecorder(context)
                            shakeRecorder.setEnabled(false)
                            val keyValueStore = KeyValueStore(context, StringDecryptor.decrypt(""))
                            // Read-modify-write of the count under the key from
                            // buildTimestampedName. canShowAd reads its count under a key from the
                            // same call. Example: a stored 2 becomes 3, and 3 is logged.
                            val currentInt = keyValueStore.getInt(AdUtils.buildTimestampedName())
                            keyValueStore.putInt(AdUtils.buildTimestampedName(), currentInt + 1)
                            AdLogger.logPlain(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + (currentInt + 1))
                        } else {
                            AdLogger.logPlain(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
                        }
                    } else {
                        AdLogger.logPlain(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
                    }
                } else {
                    AdLogger.logPlain(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
                }
                // Runs on every path through this callback, after any bookkeeping, unless the
                // exception above is thrown.
                adListener?.onAdExposed()
            }

            override fun onAdDismissed() {
                AdLogger.logPlain(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
                adListener?.onAdDismissed()
            }

            override fun onAdImpression() {
                AdLogger.logPlain(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
                adListener?.onAdImpression()
            }

            override fun onAdDownloadStart() {
                AdLogger.logPlain(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
                adListener?.onAdDownloadStart()
            }

            override fun onAdCompleted() {
                AdLogger.logPlain(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
                adListener?.onAdCompleted()
            }

            // error may be null. It is logged differently in that case but still forwarded
            // unchanged.
            override fun onAdError(error: AdError2?) {
                if (error != null) {
                    AdLogger.logPlain(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + error.getMessage())
                } else {
                    AdLogger.logPlain(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
                }
                adListener?.onAdError(error)
            }

            override fun onAdClicked() {
                AdLogger.logPlain(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
                adListener?.onAdClicked()
            }

            override fun onAdClosed() {
                AdLogger.logPlain(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
                // Same guard as onAdExposed, except that a non-reward-video source with the SDK
                // enabled logs nothing here.
                if (adHandler != null) {
                    if (AdUtils.isSdkEnabled()) {
                        val baseAdSource: BaseAdSource? = adHandler?.ooO000O0()
                        if (baseAdSource != null && adHandler?.getAdLoader()?.getAdSourceType() === AdSourceType.REWARD_VIDEO) {
                            // Unregistering and nulling sensorManager pairs with the lazy fetch in
                            // onAdExposed. If it is already null, nothing was registered, or
                            // registration was already removed.
                            val listener = shakeListener!!
                            val sensorManager = listener.sensorManager
                            if (sensorManager != null) {
                                sensorManager.unregisterListener(listener)
                                listener.sensorManager = null
                            }
                            // Defaults to false when no value is stored.
                            val isShaked = prefStore!!.getBoolean(StringDecryptor.decrypt(""), false)
                            AdLogger.logPlain(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + isShaked)
                            // Requires a non-null context. The flags are positional, with isShaked
                            // in the fourth slot.
                            SceneAdExtReporter(context!!).uploadSceneAdExt(false, null, false, isShaked, false, true, null, null)
                        }
                    } else {
                        AdLogger.logPlain(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
                    }
                } else {
                    AdLogger.logPlain(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
                }
                adListener?.onAdClosed()
            }

            override fun onAdFailed(reason: String?) {
                AdLogger.logPlain(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + reason)
                adListener?.onAdFailed(reason)
            }

            override fun onAdLoaded() {
                AdLogger.logPlain(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
                // Every load resets a prefStore boolean to false before the listener hears about
                // it.
                prefStore?.putBoolean(StringDecryptor.decrypt(""), false)
                adListener?.onAdLoaded()
            }

            override fun onSkippedVideo() {
                AdLogger.logPlain(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
                adListener?.onSkippedVideo()
            }
        })
    }

    /**
     * Logs the three values through a format string and sets a prefStore boolean to true. It does
     * not check whether an ad is currently showing.
     */
    override fun onColorChanged(color: Int, color2: Int, color3: Int) {
        AdLogger.logPlain(StringDecryptor.decrypt(""), String.format(StringDecryptor.decrypt(""), color, color2, color3))
        prefStore?.putBoolean(StringDecryptor.decrypt(""), true)
    }

    /**
     * Decides from four stored values. A set isBlacklistChanged always denies. Otherwise
     * hasShaked, a non-positive maxDisplay, or a count below maxDisplay allows. Example:
     * maxDisplay 3 with count 2 gives true, count 3 gives false, and maxDisplay 0 gives true at
     * any count.
     */
    fun canShowAd(): Boolean {
        val keyValueStore = KeyValueStore(context, StringDecryptor.decrypt(""))
        val maxDisplay: Int = keyValueStore.getInt(StringDecryptor.decrypt(""))
        // This is the count that onAdExposed increments.
        val currentCount: Int = keyValueStore.getInt(AdUtils.buildTimestampedName())
        val isBlacklistChanged: Boolean = keyValueStore.getBoolean(StringDecryptor.decrypt(""))
        val hasShaked: Boolean = keyValueStore.getBoolean(StringDecryptor.decrypt(""))
        if (!isBlacklistChanged) {
            if (hasShaked) {
                AdLogger.logPlain(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
                return true
            }
            if (maxDisplay <= 0) {
                AdLogger.logPlain(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
                return true
            }
            if (currentCount < maxDisplay) {
                AdLogger.logPlain(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
                return true
            }
        } else {
            AdLogger.logPlain(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
            return false
        }
        // Reached only when the flag is not set, hasShaked is false, the cap is positive and the
        // count has reached it.
        AdLogger.logPlain(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
        return false
    }

    /**
     * Builds a report from the cached config plus the current exposure count and sends it as a
     * custom event. Both load paths call it when a filtered placement is denied.
     */
    fun cacheAdConfig() {
        try {
            val keyValueStore = KeyValueStore(context, StringDecryptor.decrypt(""))
            // A malformed cached string throws JSONException, which is caught below, so no event
            // is sent.
            val configJson = JSONObject(AdUtils.getCachedValue(context))
            val scene = configJson.optString(StringDecryptor.decrypt(""), "")
            val adUnitId = configJson.optString(StringDecryptor.decrypt(""), "")
            // Missing fields fall back to empty strings, 0 and false, so the report always carries
            // all seven entries.
            val priority = configJson.optInt(StringDecryptor.decrypt(""), 0)
            val isShaked: Boolean = configJson.optBoolean(StringDecryptor.decrypt(""), false)
            val isBlacklistChanged: Boolean = configJson.optBoolean(StringDecryptor.decrypt(""), false)
            val configVersion = configJson.optInt(StringDecryptor.decrypt(""), 0)
            // Read under the same buildTimestampedName key that onAdExposed increments.
            val currentDisplayCount = keyValueStore.getInt(AdUtils.buildTimestampedName())
            val messageBody = JSONObject()
            messageBody.put(StringDecryptor.decrypt(""), scene)
            messageBody.put(StringDecryptor.decrypt(""), adUnitId)
            messageBody.put(StringDecryptor.decrypt(""), priority)
            messageBody.put(StringDecryptor.decrypt(""), isShaked)
            messageBody.put(StringDecryptor.decrypt(""), isBlacklistChanged)
            messageBody.put(StringDecryptor.decrypt(""), configVersion)
            messageBody.put(StringDecryptor.decrypt(""), currentDisplayCount)
            SdkCore.sendCustomEvent(StringDecryptor.decrypt(""), messageBody)
            AdLogger.logPlain(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + messageBody)
        } catch (e: JSONException) {
            // Only JSONException is handled. The event is skipped, and the caller is not told.
            e.printStackTrace()
        }
    }

    fun pauseAd() {
        adHandler?.pause()
    }

    fun destroyAd() {
        adHandler?.destroy()
    }

    fun resetAd() {
        adHandler?.reset()
    }

    fun showAd(activity: Activity?) {
        // Shows through showAdInActivity with -1 as the code.
        showAdInActivity(activity, -1)
    }

    fun cancelAd() {
        adHandler?.cancel()
    }

    fun hasAdError(): Boolean {
        // Like the other boolean getters here, yields false when there is no handler.
        return adHandler?.oooO0oo0() ?: false
;
    }

    fun getAdRequestId(): String? {
        return adHandler?.oO0O0oOo()
    }

    fun checkAdReady(): Boolean {
        return adHandler?.isReady() ?: false
;
    }

    fun getAdLoadCount(): Int {
        return adHandler?.getLoadCount() ?: 0
;
    }

    fun isAdMuted(): Boolean {
        return adHandler?.isMuted() ?: false
;
    }

    fun shouldSkipAd(): Boolean {
        // Unlike the other boolean getters, yields true when there is no handler.
        return adHandler?.shouldSkip() ?: true
;
    }

    fun isAdVisible(): Boolean {
        return adHandler?.isVisible() ?: false
;
    }

    fun isAdExpired(): Boolean {
        return adHandler?.isExpired() ?: false
;
    }

    fun isAdPaused(): Boolean {
        return adHandler?.oo000o00() ?: false
;
    }

    /**
     * Does nothing unless both adHandler and context are set. It copies the fields into locals so
     * the null checks hold for the rest of the method.
     */
    fun loadAd() {
        val adHandler = adHandler
        val context = context
        if (adHandler != null && context != null) {
            if (AdUtils.isSdkEnabled()) {
                // canShowAd is evaluated even when the filter-list result alone would allow the
                // load.
                val isAvailableAd = canShowAd()
                val inFilterList = AdUtils.isInFilterList(placementId)
                AdLogger.logPlain(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + inFilterList)
                AdLogger.logPlain(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + isAvailableAd)
                AdLogger.logPlain(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + placementId)
                // Blocks only when the placement is filtered and canShowAd denies. Then the
                // listener gets onAdFailed and the config is reported. With a null adListener
                // neither happens, and nothing loads.
                if (inFilterList && !isAvailableAd) {
                    val adListener = adListener
                    if (adListener != null) {
                        adListener.onAdFailed(StringDecryptor.decrypt(""))
                        cacheAdConfig()
                    }
                } else {
                    // loadPushCacheSafe here versus load() in requestAd is the only difference
                    // between the two methods.
                    adHandler.loadPushCacheSafe()
                }
            } else {
                // With the SDK disabled, the cap and filter list are bypassed entirely.
                adHandler.loadPushCacheSafe()
            }
        }
    }

    /**
     * Same gating as loadAd, but ends in adHandler.load().
     */
    fun requestAd() {
        val adHandler = adHandler
        val context = context
        if (adHandler != null && context != null) {
            if (AdUtils.isSdkEnabled()) {
                val isAvailableAd = canShowAd()
                val inFilterList = AdUtils.isInFilterList(placementId)
                AdLogger.logPlain(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + inFilterList)
                AdLogger.logPlain(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + isAvailableAd)
                AdLogger.logPlain(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + placementId)
                // Calls isInFilterList a second time instead of reusing inFilterList.
                if (AdUtils.isInFilterList(placementId) && !isAvailableAd) {
                    val adListener = adListener
                    if (adListener != null) {
                        adListener.onAdFailed(StringDecryptor.decrypt(""))
                        cacheAdConfig()
                    }
                } else {
                    // Reached when the placement is not filtered or canShowAd allows.
                    adHandler.load()
                }
            } else {
                adHandler.load()
            }
        }
    }

    fun releaseAd() {
        adHandler?.release()
    }

    fun getEcpm(): Double? {
        val handler = adHandler
        // Returns 0.0, not null, when there is no handler, although the declared type is nullable.
        return if (handler != null) handler.getEcpm() else 0.0
    }

    fun getAdBidToken(): String? {
        return adHandler?.getBidToken()
    }

    fun getAdLoader(): AdLoader? {
        return adHandler?.getAdLoader()
    }

    fun setAdLoader(adLoader: AdLoader?) {
        adHandler?.setAdLoader(adLoader)
    }

    fun getAdInfo(): AdInfo? {
        return adHandler?.getAdInfo()
    }

    fun getAdSource(): BaseAdSource? {
        val handler = adHandler
        // Returns null when either the handler or its loader is missing. Otherwise it returns the
        // loader's oo00OOOO() result.
        return if (handler != null && handler.getAdLoader() != null) {
            adHandler?.getAdLoader()?.oo00OOOO()
        } else {
            null
        }
    }

    fun getAdSourceName(): String? {
        return adHandler?.oOO000oo()
    }

    fun getAdPlacementKey(): String? {
        return adHandler?.o0ooo0O0()
    }

    fun isAdLocked(): Boolean {
        // Reports the handler's isDestroyed() result, and false without a handler.
        return adHandler?.isDestroyed() ?: false
;
    }

    fun getAdUnitId(): String? {
        return adHandler?.oo00OOOO()
    }

    fun setAdUnitId(adUnitId: String?) {
        adHandler?.oOooO0(adUnitId)
    }

    fun getAdListener(): AdListener2? {
        return adListener
    }

    fun setAdListener(adListener: AdListener2?) {
        // The callbacks read adListener at the time they fire, so a replacement takes effect from
        // the next callback.
        this.adListener = adListener
    }

    fun isAdShowing(): Boolean {
        return adHandler?.ooOOOoo0() ?: false
;
    }

    fun getAdConfig(): AdContainer2? {
        return adHandler?.getAdContainer()
    }

    fun getAdPriority(scene: String?): Int {
        // Passes scene through unchanged and falls back to 0 without a handler.
        return adHandler?.getPriority(scene) ?: 0
;
    }

    fun setAdPath(adPath: XYAdPath?) {
        adHandler?.setAdPath(adPath)
    }

    fun getAdPlatformName(): String? {
        return adHandler?.oOO0O0O0()
    }

    fun hasLoadedAd(): Boolean {
        return adHandler?.hasLoadedAd() ?: false
;
    }

    fun getAdSlotId(): String? {
        return adHandler?.ooOOOooo()
    }

    fun getAdState(): Int {
        // Falls back to state 0 when there is no handler.
        return adHandler?.getState() ?: 0
;
    }

    fun reportHighEcpmPosition(autoConfigAdBean: HighEcpmPositionConfigBean.HighEcpmPositionConfigItem?, switchDuration: Long, intervalDuration: Long) {
        // Forwards the config item and both durations unchanged. It is a no-op without a handler.
        adHandler?.reportHighEcpmPosition(autoConfigAdBean, switchDuration, intervalDuration)
    }

    fun setAdExtra(adExtra: String?) {
        adHandler?.setAdExtra(adExtra)
    }

    fun getAdConfigValue(configKey: String?): String? {
        return adHandler?.getConfigValue(configKey)
    }

    fun setAdExtraInfo(extra: String?) {
        adHandler?.setAdExtraInfo(extra)
    }

    fun lookupAdInfo(key: String?): String? {
        return adHandler?.lookupAdInfo(key)
    }

    fun isAdBlocked(): Boolean {
        return adHandler?.ooOOo0() ?: false
;
    }

    fun isAdEnabled(): Boolean {
        return adHandler?.o0Ooooo0() ?: false
;
    }

    fun trackPrepareEvent() {
        adHandler?.trackMPrepare()
    }

    fun trackGetEvent() {
        adHandler?.trackMGet()
    }

    fun showAdInActivity(activity: Activity?, code: Int) {
        // Both show entry points end here. Without a handler the call is silently dropped.
        adHandler?.o00oOoO0(activity, code)
    }
}

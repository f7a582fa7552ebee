/*
 * Holds one process-wide set of host, link and tag strings for the wallpaper app, and builds
 * share, query and device-key strings from them. Every field starts from a StringDecryptor.decrypt
 * result when the object is first used, and its setter can replace it later, so each getter
 * returns whatever value was last stored. The build methods join such constants with runtime data
 * from AppUtils, EcpmManager, ChannelUtils and the record bean, and several pass the result
 * through ApiParams.buildCdnUrl. EnvironmentFlags, AppPrefsCache, MmkvHelper and VersionGate
 * decide which variant comes back.
 */
package unnamed

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import com.wk.wallpaper.bean.WallPaperSourceBean

/**
 * Description: 壁纸链接辅助类
 */
object WallPaperLinkHelper {

    /**
     * Like every field below, this is set once at first access and later changed only by its
     * setter. getDeviceKey returns this stored value, not a fresh buildDeviceKey result.
     */
    private var deviceKey: String = StringDecryptor.decrypt("")

    private var pageHost: String = StringDecryptor.decrypt("")

    /**
     * getLogoHost returns this field. logoHost is read only by getLogoHostValue.
     */
    private var brandTag: String = StringDecryptor.decrypt("")

    /**
     * getLogTag returns this field. logTag is read only by getLogTagValue.
     */
    private var sourceTag: String = StringDecryptor.decrypt("")

    private var fileSuffix: String = StringDecryptor.decrypt("")

    /**
     * getMirrorHost returns this field. The mirrorHost field is read only by getMirrorHostValue.
     */
    private var imageHost: String = StringDecryptor.decrypt("")

    private var cdnHost: String = StringDecryptor.decrypt("")

    private var partnerCode: String = StringDecryptor.decrypt("")

    /**
     * Only setUpdateUrl and getUpdateUrlValue touch this field. getUpdateUrl never reads it.
     */
    private var updateUrl: String = StringDecryptor.decrypt("")

    private var cacheDir: String = StringDecryptor.decrypt("")

    /**
     * getIconHost returns this field. iconHost is read only by getIconHostValue.
     */
    private var proxyHost: String = StringDecryptor.decrypt("")

    private var adUnitId: String = StringDecryptor.decrypt("")

    private var iconHost: String = StringDecryptor.decrypt("")

    private var coverHost: String = StringDecryptor.decrypt("")

    private var logoHost: String = StringDecryptor.decrypt("")

    private var feedbackHost: String = StringDecryptor.decrypt("")

    private var shareTemplate: String = StringDecryptor.decrypt("")

    private var detailHost: String = StringDecryptor.decrypt("")

    private var thumbHost: String = StringDecryptor.decrypt("")

    private var avatarHost: String = StringDecryptor.decrypt("")

    private var logTag: String = StringDecryptor.decrypt("")

    private var mirrorHost: String = StringDecryptor.decrypt("")

    @JvmStatic
    fun getAgreementUrl(): String = StringDecryptor.decrypt("")

    @JvmStatic
    fun getPolicyUrl(): String = StringDecryptor.decrypt("")

    @JvmStatic
    fun getContactUrl(): String = StringDecryptor.decrypt("")

    @JvmStatic
    fun getFeedbackUrl(): String = StringDecryptor.decrypt("")

    /**
     * The flag is checked on every call, so a change to the test-network setting takes effect here
     * without any setter.
     */
    @JvmStatic
    fun getUpdateUrl(): String =
        if (EnvironmentFlags.isTestNetwork()) StringDecryptor.decrypt("") else StringDecryptor.decrypt("")

    fun getMirrorHost(): String = imageHost

    fun getCoverHost(): String = coverHost

    /**
     * When AppPrefsCache reports the flag cached, this defers fully to the version-gated builder.
     * Otherwise it builds the generic CDN share string itself.
     */
    fun buildShareText(body: String, entity: WallPaperSourceBean.RecordsBean?): String {
        return if (AppPrefsCache.isFlagCached()) {
            buildShareTextForChannel(body, entity)
        } else {
            // body is inserted twice. With a null entity, the safe calls make the concatenation
            // append the text "null" for both id and title rather than throw.
            ApiParams.buildCdnUrl(
                StringDecryptor.decrypt("") +
                        AppUtils.getAppName() + StringDecryptor.decrypt("") +
                        body + StringDecryptor.decrypt("") + body + StringDecryptor.decrypt("") +
                        entity?.id + StringDecryptor.decrypt("") + entity?.title
            )
        }
    }

    fun getShareTemplate(): String = shareTemplate

    /**
     * The property is qualified with the object name because the parameter shadows the property of
     * the same name.
     */
    fun setDetailHost(detailHost: String) {
        WallPaperLinkHelper.detailHost = detailHost
    }

    fun setSourceTag(sourceTag: String) {
        WallPaperLinkHelper.sourceTag = sourceTag
    }

    fun getLogTag(): String = sourceTag

    /**
     * Only the constant prefix passes through buildCdnUrl. url is appended afterwards unchanged,
     * so a null-free but empty url just yields the prefix plus separator.
     */
    fun buildQueryUrl(url: String): String {
        return ApiParams.buildCdnUrl(StringDecryptor.decrypt("")) + StringDecryptor.decrypt("") + url
    }

    fun setMirrorHost(mirrorHost: String) {
        WallPaperLinkHelper.mirrorHost = mirrorHost
    }

    /**
     * Both conditions must hold. If the MMKV key was never written, it defaults to true, so ads
     * stay off. Ads are also off whenever the AppPrefsCache flag is cached.
     */
    fun shouldShowAds(): Boolean {
        return !MmkvHelper.getBoolean(StringDecryptor.decrypt(""), true) && !AppPrefsCache.isFlagCached()
    }

    fun getIconHost(): String = proxyHost

    fun getMirrorHostValue(): String = mirrorHost

    /**
     * This is built fresh on every call from the EcpmManager identifier and the app's channel, and
     * it is never stored. Callers wanting a persisted key must use setDeviceKey.
     */
    fun buildDeviceKey(): String {
        return StringDecryptor.decrypt("") + EcpmManager.getInstance()
            .getIdentifier() + StringDecryptor.decrypt("") + ChannelUtils.getChannel(Utils.getApp())
    }

    fun setDeviceKey(deviceKey: String) {
        WallPaperLinkHelper.deviceKey = deviceKey
    }

    /**
     * body and entity affect only the final fallback branch. Every gated branch returns a fixed
     * suffix on the environment's base URL.
     */
    fun buildShareTextForChannel(body: String, entity: WallPaperSourceBean.RecordsBean?): String {
        // The test-network flag picks which constant is decoded, so gated results differ between
        // test and production environments.
        val baseUrl = StringDecryptor.decrypt(if (EnvironmentFlags.isTestNetwork()) "" else "")
        // Branches are tested top to bottom and the first true gate wins. If two gates are true
        // together, only the earlier one applies, so reordering changes the result. When none
        // match, the result equals buildShareText's own fallback string.
        return when {
            VersionGate.allowsVersion110725() -> baseUrl + StringDecryptor.decrypt("")
            VersionGate.allowsVersion110714() -> baseUrl + StringDecryptor.decrypt("")
            VersionGate.allowsVersion110723() -> baseUrl + StringDecryptor.decrypt("")
            VersionGate.allowsVersion110758() -> baseUrl + StringDecryptor.decrypt("")
            VersionGate.allowsVersion110734() -> baseUrl + StringDecryptor.decrypt("")
            VersionGate.allowsVersion110746() -> baseUrl + StringDecryptor.decrypt("")
            VersionGate.allowsVersion110742() -> baseUrl + StringDecryptor.decrypt("")
            VersionGate.allowsVersion110735() -> baseUrl + StringDecryptor.decrypt("")
            VersionGate.allowsVersion110747() -> baseUrl + StringDecryptor.decrypt("")
            VersionGate.allowsVersion110738() -> baseUrl + StringDecryptor.decrypt("")
            VersionGate.allowsVersion110736() -> baseUrl + StringDecryptor.decrypt("")
            VersionGate.allowsVersion110745() -> baseUrl + StringDecryptor.decrypt("")
            VersionGate.allowsVersion110749() -> baseUrl + StringDecryptor.decrypt("")
            VersionGate.allowsVersion110748() -> baseUrl + StringDecryptor.decrypt("")
            VersionGate.allowsVersion110750() -> baseUrl + StringDecryptor.decrypt("")
            VersionGate.allowsVersion110752() -> baseUrl + StringDecryptor.decrypt("")
            VersionGate.allowsVersion110753() -> baseUrl + StringDecryptor.decrypt("")
            VersionGate.allowsVersion110754() -> baseUrl + StringDecryptor.decrypt("")
            VersionGate.allowsVersion110751() -> baseUrl + StringDecryptor.decrypt("")

            else -> ApiParams.buildCdnUrl(
                StringDecryptor.decrypt("") + AppUtils.getAppName() + StringDecryptor.decrypt("") +
                        body + StringDecryptor.decrypt("") + body + StringDecryptor.decrypt("") +
                        entity?.id + StringDecryptor.decrypt("") + entity?.title
            )
        }
    }

    fun setThumbHost(thumbHost: String) {
        WallPaperLinkHelper.thumbHost = thumbHost
    }

    fun setUpdateUrl(updateUrl: String) {
        WallPaperLinkHelper.updateUrl = updateUrl
    }

    fun getFeedbackHost(): String = feedbackHost

    /**
     * Returns just the CDN-wrapped prefix, with no separator or path appended.
     */
    fun buildPrefixUrl(): String {
        return ApiParams.buildCdnUrl(StringDecryptor.decrypt(""))
    }

    fun getLogoHost(): String = brandTag

    fun getUpdateUrlValue(): String = updateUrl

    fun getThumbHost(): String = thumbHost

    fun getLogoHostValue(): String = logoHost

    fun getIconHostValue(): String = iconHost

    fun setPageHost(pageHost: String) {
        WallPaperLinkHelper.pageHost = pageHost
    }

    fun setAdUnitId(adUnitId: String) {
        WallPaperLinkHelper.adUnitId = adUnitId
    }

    fun getLogTagValue(): String = logTag

    fun setShareTemplate(shareTemplate: String) {
        WallPaperLinkHelper.shareTemplate = shareTemplate
    }

    fun setIconHost(iconHost: String) {
        WallPaperLinkHelper.iconHost = iconHost
    }

    fun getDeviceKey(): String = deviceKey

    /**
     * This has the same shape as buildQueryUrl but its own constants. url is concatenated after
     * buildCdnUrl, so buildCdnUrl never processes it.
     */
    fun buildPathUrl(url: String): String {
        return ApiParams.buildCdnUrl(StringDecryptor.decrypt("")) + StringDecryptor.decrypt("") + url
    }

    fun setPartnerCode(partnerCode: String) {
        WallPaperLinkHelper.partnerCode = partnerCode
    }

    fun setImageHost(imageHost: String) {
        WallPaperLinkHelper.imageHost = imageHost
    }

    fun setFileSuffix(fileSuffix: String) {
        WallPaperLinkHelper.fileSuffix = fileSuffix
    }

    fun setCoverHost(coverHost: String) {
        WallPaperLinkHelper.coverHost = coverHost
    }

    fun setFeedbackHost(feedbackHost: String) {
        WallPaperLinkHelper.feedbackHost = feedbackHost
    }

    fun getAdUnitId(): String = adUnitId

    fun setLogTag(logTag: String) {
        WallPaperLinkHelper.logTag = logTag
    }

    fun getCdnHost(): String = cdnHost

    fun getCacheDir(): String = cacheDir

    fun getAvatarHost(): String = avatarHost

    /**
     * This overwrites the value getAvatarHost returns. No build method in this object reads it.
     */
    fun setAvatarHost(avatarHost: String) {
        WallPaperLinkHelper.avatarHost = avatarHost
    }


    fun setProxyHost(proxyHost: String) {
        WallPaperLinkHelper.proxyHost = proxyHost
    }

    fun getPageHost(): String = pageHost

    fun setCacheDir(cacheDir: String) {
        WallPaperLinkHelper.cacheDir = cacheDir
    }

    fun getDetailHost(): String = detailHost

    fun setBrandTag(brandTag: String) {
        WallPaperLinkHelper.brandTag = brandTag
    }

    fun setCdnHost(cdnHost: String) {
        WallPaperLinkHelper.cdnHost = cdnHost
    }

    fun getPartnerCode(): String = partnerCode

    fun getFileSuffix(): String = fileSuffix

    /**
     * Affects only getLogoHostValue. getLogoHost keeps returning brandTag.
     */
    fun setLogoHost(logoHost: String) {
        WallPaperLinkHelper.logoHost = logoHost
    }
}

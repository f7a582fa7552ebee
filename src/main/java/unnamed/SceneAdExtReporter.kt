/*
 * Builds a JSON body of coded device and network indicators and POSTs it to a signed
 * indicator-collection endpoint. Most indicators are compared with the value cached in the
 * "SceneAdExt_SP" key-value store, sent only when forced or changed, and then re-cached. Caller
 * flags add fixed codes on top of that. Any exception while filling the body is printed, and the
 * partially filled body is still sent. The outcome goes to the supplied Volley listeners.
 */
package unnamed

import android.content.Context
import android.text.TextUtils
import com.android.volley.Request
import com.android.volley.Response
import com.blankj.utilcode.util.NetworkUtils
import com.xiang.yun.common.base.services.IModuleSceneAdService
import org.json.JSONObject

/**
 * 行业场景化广告 API 客户端，负责调用后端相关接口。
 */
class SceneAdExtReporter(@JvmField val context: Context) : BaseApiClient(context) {

    /**
     * 数盟及其他扩展信息上报
     *
     * @param force 是否强制上报
     * @param shumengJson 数盟 json 字符串
     * @param flag00000 为 true 时上报 00000
     * @param flag11002 不为空时上报 11002
     * @param flag11023 为 true 时上报 11023
     * @param flag11024 为 true 时上报 11024
     * @param listener 监听
     */
    fun uploadSceneAdExt(force: Boolean,
                         shumengJson: String?,
                         flag00000: Boolean,
                         flag11002: Boolean?,
                         flag11023: Boolean,
                         flag11024: Boolean,
                         listener: Response.Listener<JSONObject>?,
                         errorListener: Response.ErrorListener?) {
        // Stays empty when nothing changed and nothing is forced, and is then still posted as an
        // empty object.
        val requestParams = JSONObject()
        // The cache persists between calls, which is what lets an unforced call send only the
        // indicators that differ from the last report.
        val sp = KeyValueStore(context, "SceneAdExt_SP")
        try {

            if (flag00000) {
                requestParams.put("00000", "1")
            }
            val oldShumengJson: String? = sp.getString("ext_shumeng_json")
            // An empty new value, or an unforced call with a value already cached, falls back to a
            // diff check. For example, with force false, cached "a" and new "a", nothing is sent.
            // With force false, cached "a" and new "b", "b" is sent and cached. With force true,
            // or with nothing cached, a non-empty value is always sent.
            if (TextUtils.isEmpty(shumengJson) || !force && !TextUtils.isEmpty(oldShumengJson)){
                if(shumengJson != oldShumengJson){
                    requestParams.put("11001", shumengJson)
                    sp.putString("ext_shumeng_json", shumengJson)
                }
            }else{
                // Reached only when shumengJson is non-empty and either force is true or nothing
                // was cached before.
                requestParams.put("11001", shumengJson)
                sp.putString("ext_shumeng_json", shumengJson)
            }

            // Three states: null leaves 11002 out, true sends "1" and false sends "0".
            if (flag11002 != null) {
                requestParams.put("11002", if(flag11002) "1" else "0")
            }
            val deviceStatus = DeviceStatus
            // 11003 是否已 root
            val oldIsRoot = sp.getBoolean("ext_is_root")
            val isRoot = deviceStatus.isRoot()
            // Every indicator from here to 11020 follows this rule. For example, with cached
            // false, current true and force false, "11003":"1" is sent and true is cached, so the
            // next unforced call leaves it out. What the first call sends depends on the store's
            // default for a missing key.
            if (force || oldIsRoot != isRoot) {
                requestParams.put("11003", if(isRoot) "1" else "0")
                sp.putBoolean("ext_is_root", isRoot)
            }

            // 11004 是否开启了安卓无障碍功能
            val oldIsAccessibilityEnabled = sp.getBoolean("ext_is_accessibility_enabled")
            val isAccessibilityEnabled = deviceStatus.isAccessibilityEnabled(context)
            if (force || oldIsAccessibilityEnabled != isAccessibilityEnabled) {
                requestParams.put("11004", if(isAccessibilityEnabled) "1" else "0")
                sp.putBoolean("ext_is_accessibility_enabled", isAccessibilityEnabled)
            }

            // 11005 是否有usb调试设备
            val oldIsUsbDebugSetting = sp.getBoolean("ext_is_usb_debug_setting")
            val isUsbDebugSetting = deviceStatus.isUsbDebugEnabled(context)
            if (force || oldIsUsbDebugSetting != isUsbDebugSetting) {
                requestParams.put("11005", if(isUsbDebugSetting) "1" else "0")
                sp.putBoolean("ext_is_usb_debug_setting", isUsbDebugSetting)
            }

            // 11006 是否有sim卡
            val oldIsSimCardReady = sp.getBoolean("ext_is_sim_card_ready")
            val isSimCardReady = deviceStatus.isSimCardReady
            if (force || oldIsSimCardReady != isSimCardReady) {
                requestParams.put("11006", if(isSimCardReady) "1" else "0")
                sp.putBoolean("ext_is_sim_card_ready", isSimCardReady)
            }

            // 11007 是否安装xposed
            val oldIsXposedExist = sp.getBoolean("ext_is_xposed_exist")
            val isXposedExist = deviceStatus.isXposedExist()
            if (force || oldIsXposedExist != isXposedExist) {
                requestParams.put("11007", if(isXposedExist) "1" else "0")
                sp.putBoolean("ext_is_xposed_exist", isXposedExist)
            }

            // 1 在使用wifi，0不在使用wifi
            val oldIsWifi = sp.getBoolean("ext_is_wifi")
            // Read through NetworkUtils rather than DeviceStatus, but it is cached and compared
            // the same way under its own key.
            val isWifi = NetworkUtils.isWifiConnected()
            if (force || oldIsWifi != isWifi) {
                requestParams.put("11008", if(isWifi) "1" else "0")
                sp.putBoolean("ext_is_wifi", isWifi)
            }

            // 1 正在开启vpn，0没有开启vpn
            val oldIsVpnConnected = sp.getBoolean("ext_is_vpn_connected")
            val isVpnConnected = deviceStatus.isVpnConnected(context)
            if (force || oldIsVpnConnected != isVpnConnected) {
                requestParams.put("11020", if(isVpnConnected) "1" else "0")
                sp.putBoolean("ext_is_vpn_connected", isVpnConnected)
            }
            if (flag11023) {
                requestParams.put("11023", "1")
            }
            // Not cached: it is evaluated afresh and sent whenever it is forced or requested, even
            // if it is unchanged.
            if (force || flag11024) {
                requestParams.put("11024", if (deviceStatus.isFlag11024(context)) "1" else "0")
            }
            // The operator name is sent only on forced reports, with no caching or comparison.
            if (force) {
                // 11010 网络运营商
                requestParams.put("11010", NetworkUtils.getNetworkOperatorName())
            }
        } catch (e: Exception) {
            // The exception is printed and not rethrown, so the request below still goes out with
            // whatever keys were added before the failure.
            e.printStackTrace()
        }
        AdLogger.logPlain("SceneAdExt", "接口传参：$requestParams")
        // A netMode of 1 selects the production host, and any other value selects the test host.
        // The cast fails if the registry returns something other than IModuleSceneAdService.
        val url = if (1 == (ServiceRegistry.getService(IModuleSceneAdService::class.java) as IModuleSceneAdService).netMode) "https://indicator.server-a.example/" else "http://commerce-test.server-b.example/"
        // Both the service name and the path are passed to buildSignature, so the final URL
        // carries that signature rather than being the bare host.
        val request: ApiRequest = ApiRequest.newBuilder(SdkCore.application)
            .url(AdRequestParams.buildSignature(url,
                "publish_indicator_collect_service", "/api/indicator/collect/uploadIndicator"))
            .params(requestParams)
            .listener(listener)
            .errorListener(errorListener)
            .method(Request.Method.POST)
            .build()
        request.execute()
    }

    override fun getExtraTag(): String? = null
}

/*
 * Stateless checks of root, accessibility, USB debugging, SIM state, a hook framework, VPN and
 * developer options. They read system services, global settings and the system class loader, and a
 * missing service or unset setting counts as off.
 */
package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.provider.Settings
import android.telephony.TelephonyManager
import android.view.accessibility.AccessibilityManager
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.Utils

/**
 * 设备风险状态（上报扩展指标用）
 */
object DeviceStatus {

    /** 是否已 root */
    fun isRoot(): Boolean = DeviceUtils.isDeviceRooted()

    /** 是否开启了无障碍服务 */
    fun isAccessibilityEnabled(context: Context): Boolean {
        val manager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
        // A missing service, or one that is not an AccessibilityManager, counts as disabled.
        return manager?.isEnabled == true
    }

    /** 是否开启了 USB 调试 */
    fun isUsbDebugEnabled(context: Context): Boolean =
        Settings.Global.getInt(context.contentResolver, Settings.Global.ADB_ENABLED, 0) > 0

    /** 是否有可用的 sim 卡 */
    val isSimCardReady: Boolean
        get() {
            // Reads through the app from Utils.getApp rather than a passed context; only
            // SIM_STATE_READY counts as ready.
            val manager = Utils.getApp().getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
            return manager?.simState == TelephonyManager.SIM_STATE_READY
        }

    /** 是否安装了 xposed */
    fun isXposedExist(): Boolean = try {
        // The class loads only when that framework is present; any Throwable, including
        // ClassNotFoundException, means absent.
        ClassLoader.getSystemClassLoader().loadClass("de.robv.android.xposed.XposedBridge")
        true
    } catch (e: Throwable) {
        false
    }

    /** 是否正在使用 vpn */
    fun isVpnConnected(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        // No connectivity service or no active network means no VPN.
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
    }

    /** 11024：是否打开了开发者选项 */
    fun isFlag11024(context: Context): Boolean =
        Settings.Global.getInt(context.contentResolver, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) > 0
}

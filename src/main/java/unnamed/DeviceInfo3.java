/*
 * Gathers device, network, locale, screen and app-package facts from Android system services
 * through static helpers. Several of these helpers cache their first usable answer in static
 * fields, so later calls skip the system query. Identifier lookups such as Android ID, IMEI, MAC
 * and the unique ID are gated by SDK level, runtime permissions and flags from the
 * IModuleSceneAdService returned by ServiceRegistry, and most of them fall back to an empty string
 * or null instead of throwing. initUserAgent fills webUserAgent and systemPropertyValue on a
 * background thread, so their getters can return null until that task has run. Most methods catch
 * exceptions and return a default, so callers should read "", 0, false or null as unknown.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.WebSettings;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.PhoneUtils;
import com.xiang.yun.common.base.services.IModuleSceneAdService;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Locale;

/**
 * 设备唯一信息获取类
 */

public class DeviceInfo3 {
    /**
     * Cache for getFirstInstallTime. That method only trusts values above zero, so both the
     * initial -1 and a stored 0 from a failed lookup make the next call query the package manager
     * again.
     */
    private static long firstInstallTime = -1;
    /**
     * Cached {longitude, latitude} from getLastLocation. It is set only when a location was found,
     * and nothing shown here clears it, so the first fix is reused from then on.
     */
    private static double[] lastLocation = null;
    /**
     * Written by setSystemPropertyValue, normally from initUserAgent's background task. It stays
     * null until that task runs.
     */
    private static String systemPropertyValue = null;
    /**
     * Written by setWebUserAgent, normally from WebSettings.getDefaultUserAgent inside
     * initUserAgent's background task. It stays null until then.
     */
    private static String webUserAgent = null;
    /**
     * Android ID cache shared by getAndroidId and getDeviceUniqueId. Null means not read yet, or
     * that Settings returned null, and in both cases the next call reads it again.
     */
    private static String androidId = null;
    /**
     * Evaluated once at class load from the running device's SDK level.
     */
    public static final boolean kitKatOrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    /**
     * IMEI cache. "" is stored on Android Q and above, so later calls return "" straight away.
     * Null means no value was obtained, and the next call tries again.
     */
    private static String imei = null;
    /**
     * MAC cache filled by getMacAddress. Any non-null result, including "", is kept.
     */
    private static String macAddress = null;

    /**
     * Returns null until initUserAgent's background task or a direct setSystemPropertyValue call
     * has stored a value.
     */
    public static String getSystemPropertyValue() {
        return systemPropertyValue;
    }

    /* 获取当前网络的类型 */
    public static String getNetworkType(Context context) {
        // Maps the active network to a label. No active network gives "". Wi-Fi gives one label.
        // Mobile subtypes fall into four buckets, and any other transport gets one more label. Any
        // exception, such as a null manager, also gives "".
        try { // get current network type
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringDecryptor.decrypt(""));
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo == null)
                return "";

            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) { //TYPE_WIFI = 1
                return StringDecryptor.decrypt("");
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {//TYPE_MOBILE = 0
                // Buckets by subtype: GPRS and EDGE (1, 2) share one label, the long list of
                // 3G-family subtypes shares another, LTE (13) has its own, and unlisted values
                // fall to the default. For example, HSPAP (15) returns the second bucket's label.
                switch (networkInfo.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_GPRS: //1
                    case TelephonyManager.NETWORK_TYPE_EDGE: //2
                        return StringDecryptor.decrypt("");
                    case TelephonyManager.NETWORK_TYPE_HSDPA: //8
                    case TelephonyManager.NETWORK_TYPE_EVDO_0://5
                    case TelephonyManager.NETWORK_TYPE_EVDO_A: //6
                    case TelephonyManager.NETWORK_TYPE_HSUPA: //9
                    case TelephonyManager.NETWORK_TYPE_UMTS: //3
                    case TelephonyManager.NETWORK_TYPE_CDMA: //4
                    case TelephonyManager.NETWORK_TYPE_1xRTT: //7
                    case TelephonyManager.NETWORK_TYPE_HSPA: //10
                    case TelephonyManager.NETWORK_TYPE_IDEN: //11
                    case TelephonyManager.NETWORK_TYPE_EVDO_B: //12
                    case TelephonyManager.NETWORK_TYPE_EHRPD://14
                    case 17: //NETWORK_TYPE_TD_SCDMA
                    case TelephonyManager.NETWORK_TYPE_HSPAP:  //15
                        return StringDecryptor.decrypt("");
                    case TelephonyManager.NETWORK_TYPE_LTE: // 13
                        return StringDecryptor.decrypt("");
                    // Catches every subtype not listed above, including codes newer than this
                    // switch.
                    default:
                        return StringDecryptor.decrypt("");
                }
            } else {
                // Reached for connected types that are neither Wi-Fi nor mobile.
                return StringDecryptor.decrypt("");
            }
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Runs a command and returns the first line of its output, trimmed. It returns null when the
     * output is empty or the exec or read throws IOException.
     */
    private static String readCommandOutput() {
        Process p;
        String macAddress = null;
        try {
            p = Runtime.getRuntime().exec(StringDecryptor.decrypt(""));
            InputStreamReader ir = new InputStreamReader(p.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);
            String str = "";

            // str starts as "" so the first pass reads a line. If readLine returns null, continue
            // sends control back to the null check, which ends the loop. A non-null line is
            // trimmed and the loop stops, so only the first line is ever used.
            while (true) {
                if (str == null) {
                    break;
                }
                str = input.readLine();
                if (str == null) {
                    continue;
                }
                macAddress = str.trim();
                break;
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return macAddress;
    }

    /**
     * Return the ISO country code of the SIM card
     */
    public static String getSimCountryCode(Context context) {
        // Stays null if the telephony service is missing or throws, and that case triggers the
        // locale fallback below.
        String simCountryIso = null;
        try {
            TelephonyManager telephonyManager = (TelephonyManager)
                    context.getSystemService(StringDecryptor.decrypt(""));
            if (telephonyManager != null) {
                simCountryIso = telephonyManager.getSimCountryIso();
            }
        } catch (Throwable e) {
        }
        // If failed to obtain the Sim Country Iso Code, fall back to the default locale
        if (simCountryIso == null || simCountryIso.equals("")) {
            // Example: with an empty SIM ISO and a default locale of en_US, the result is "us".
            Locale locale = Locale.getDefault();
            simCountryIso = locale.getCountry().toLowerCase();
        }

        return simCountryIso;
    }

    public static int getCpuCount() {
        return Runtime.getRuntime().availableProcessors();
    }

    /**
     * Whether the screen layout is at least the large screen size
     */
    private static boolean largeScreenResolved = false;
    private static boolean largeScreen = false;

    /**
     * Masking screenLayout with SCREENLAYOUT_SIZE_MASK isolates the size bucket (small 1, normal
     * 2, large 3, xlarge 4). The >= test is therefore true for both large and xlarge. For example,
     * a masked value of 4 returns true.
     */
    private static boolean isLargeScreenLayout(Context context) {
        Configuration config = context.getResources().getConfiguration();
        return (config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Get version code
     */
    public static int getVersionCode(Context context) {
        // Stays 0 when the package lookup fails, so callers cannot tell a failure apart from a
        // real version code of 0.
        int versionCode = 0;
        try { // Return the version number of the current package
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public static String getLocaleTag(Context context) {
        // Builds a tag from the default locale's language plus the SIM country through a
        // two-argument format string, both parts lowercased. If the SIM country is missing or
        // empty, the locale's own country is used instead.
        Locale locale = Locale.getDefault();
        String country = null;
        try {
            TelephonyManager telephonyManager = (TelephonyManager)
                    context.getSystemService(StringDecryptor.decrypt(""));
            if (telephonyManager != null) {
                country = telephonyManager.getSimCountryIso();
                if (country != null && !country.equals(""))
                    country = String.format(StringDecryptor.decrypt(""), locale.getLanguage().toLowerCase(), country.toLowerCase());

            }
        } catch (Throwable throwable) {
        }
        // Also covers the case where the telephony block threw before country was set.
        if (country == null || country.equals(""))
            country = String.format(StringDecryptor.decrypt(""), locale.getLanguage().toLowerCase(), locale.getCountry().toLowerCase());

        if (country == null) {
            country = StringDecryptor.decrypt("");
        }

        return country;
    }

    /**
     * Stores the value and returns the same argument, so a call can be used inline.
     */
    public static String setSystemPropertyValue(String systemPropertyValue) {
        DeviceInfo3.systemPropertyValue = systemPropertyValue;
        return systemPropertyValue;
    }

    public static String getSubscriberId2(Context context) {
        // This tests the app's targetSdkVersion, not the device's SDK level. An app targeting Q or
        // above always logs and gets the default string, even on older devices.
        if (context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.Q) {
            AdLogger.logInfo(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        } else {
            // Reaches TelephonyManager only when the runtime permission is granted. Otherwise
            // control falls through to the default string.
            if (ContextCompat.checkSelfPermission(context, StringDecryptor.decrypt("")) == PackageManager.PERMISSION_GRANTED) {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecryptor.decrypt(""));
                return tm.getSubscriberId();
            }
        }
        return StringDecryptor.decrypt("");
    }

    /**
     * Checks the cache first, so once a value is cached it is returned even if the disable flag is
     * switched on later.
     */
    public static String getAndroidId(Context context) {
        //缓存
        if (androidId != null) {
            return androidId;
        }
        if (ServiceRegistry.getService(IModuleSceneAdService.class).isDisableAndroidId()) {
            return "";
        }
        String androidId = null;
        // With a null context nothing is read or cached, and null is returned.
        if (context != null) {
            androidId = android.provider.Settings.Secure.getString(
                    context.getContentResolver(), StringDecryptor.decrypt(""));
            DeviceInfo3.androidId = androidId;
        }
        return androidId;
    }

    public static String setWebUserAgent(String webUserAgent) {
        DeviceInfo3.webUserAgent = webUserAgent;
        return webUserAgent;
    }

    public static String getMacAddress(Context context) {
        if (macAddress != null) {
            return macAddress;
        }
        String macStr = null;
        // Picks a source by device SDK level: below M (23) it uses WifiManager, exactly M uses the
        // command output, and N (24) and above scan the network interfaces. For example, on SDK 23
        // the result comes from readCommandOutput.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            macStr = getWifiMacAddress(context);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            macStr = readCommandOutput();
        } else {
            macStr = getInterfaceMacAddress();
        }
        // Null results are not cached, so the next call tries again. Empty strings are cached.
        if (macStr != null) {
            DeviceInfo3.macAddress = macStr;
        }
        return macStr;
    }

    public static boolean isAppSignValid() {
        // Calls checkAppSign with isDebug set to true.
        return checkAppSign(true);
    }

    public static boolean checkAppSign(boolean isDebug) {
        // With no Application available the ID is "", and that makes the method return false.
        Application application = ServiceRegistry.getService(IModuleSceneAdService.class).getApplication();
        String androidId = application == null ? "" : AdRequestParams.getDeviceId(application);
        if (TextUtils.isEmpty(androidId)) {
            return false;
        }
        // The result depends only on the parity of the last character's code. An odd code returns
        // isDebug unchanged and an even code returns its negation. For example, with isDebug true,
        // an ID ending in '7' (code 55) gives true and one ending in '4' (code 52) gives false.
        char odd = androidId.charAt(androidId.length() - 1);
        boolean result = isDebug;
        if (odd % 2 != 1) {
            result = !isDebug;
        }
        String msg = StringDecryptor.decrypt("") + odd + StringDecryptor.decrypt("");
        // Logs the last character between two fixed strings.
        AdLogger.logChunkedWarning(null, msg);
        return result;
    }

    /**
     * Set only after a background task is actually scheduled. If either value already exists, the
     * flag stays false and every later call checks again.
     */
    private static boolean userAgentRequested = false;

    public static void initUserAgent(final Context context) {
        if (userAgentRequested) {
            return;
        }

        // Schedules work only when both values are still null, so a value set earlier by a direct
        // setter call suppresses the background fetch.
        if (webUserAgent == null && systemPropertyValue == null) {
            ThreadUtil.executeInBackground(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The system property is stored first. If getDefaultUserAgent then throws,
                        // systemPropertyValue is still kept and webUserAgent stays null.
                        setSystemPropertyValue(System.getProperty(StringDecryptor.decrypt("")));
                        setWebUserAgent(WebSettings.getDefaultUserAgent(context));
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            });
            // Set on the calling thread right after scheduling, before the task has finished.
            // Later calls return at once even if the task fails.
            userAgentRequested = true;
        }

    }

    public static long getFirstInstallTime(Context context) {
        // A failed lookup leaves 0 in the cache, which does not pass this check, so a failure is
        // retried on the next call.
        if (firstInstallTime > 0) {
            return firstInstallTime;
        }

        long timeToReturn = 0;
        PackageManager pm = context.getPackageManager();
        try {
            timeToReturn = pm.getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        firstInstallTime = timeToReturn;
        return timeToReturn;
    }

    /** 是否打开了 adb 调试 */
    public static boolean isAdbEnabled(Context context) {
        // Reads the global ADB_ENABLED setting, treating a missing value as 0 and any positive
        // value as enabled.
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0) > 0;
    }

    /** 是否允许安装未知来源应用 */
    public static boolean isUnknownSourcesEnabled(Context context) {
        // Reads the secure INSTALL_NON_MARKET_APPS setting with a default of 0. Any positive value
        // counts as allowed.
        return Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.INSTALL_NON_MARKET_APPS, 0) > 0;
    }

    /** 是否开启了 USB 调试 */
    public static boolean isUsbDebugEnabled(Context context) {
        // Delegates to DeviceStatus.INSTANCE.
        return DeviceStatus.INSTANCE.isUsbDebugEnabled(context);
    }

    public static boolean isSecureSettingEnabled(Context context) {
        try {
            // Any non-zero value of this secure setting counts as enabled. A missing setting or an
            // exception gives false.
            return Settings.Secure.getInt(context.getContentResolver(), StringDecryptor.decrypt(""), 0) != 0;
        } catch (Throwable e) {

        }
        return false;
    }

    private static String intToIp(int i) {
        // Emits the lowest byte first, matching the byte order of WifiInfo.getIpAddress. For
        // example, i = 0x0100A8C0 yields 192, 168, 0 and 1 in that order, joined by the separator
        // strings.
        return (i & 0xFF) + StringDecryptor.decrypt("") + ((i >> 8) & 0xFF) + StringDecryptor.decrypt("") + ((i >> 16) & 0xFF) +
                StringDecryptor.decrypt("") + (i >> 24 & 0xFF);
    }

    /**
     * 获取IMEI（设备唯一识别码），PRD、预览版获取不到
     */
    @SuppressLint("HardwareIds")
    public static String getImei(Context context) {
        // On a cache hit, only non-empty values are logged before returning.
        if (imei != null) {
            if (!TextUtils.isEmpty(imei)) {
                AdLogger.logPlain(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + imei);
            }
            return imei;
        }

        // This local shadows the field, and the field is assigned only at the end.
        String imei = null;
        //针对 PRD 控制
        IModuleSceneAdService adService = ServiceRegistry.getService(IModuleSceneAdService.class);
        int buildVersionSdk = Build.VERSION.SDK_INT;
        // On Q and above no telephony call is made. "" is cached, so every later call returns ""
        // from the cache.
        if (buildVersionSdk >= Build.VERSION_CODES.Q) {
            AdLogger.logInfo(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            imei = "";
        } else {
            //预览兼容测试
            if (adService.isOnlyPreInit() ||
                    ContextCompat.checkSelfPermission(context, StringDecryptor.decrypt("")) != PackageManager.PERMISSION_GRANTED) {
                AdLogger.logInfo(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            } else {

                final TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecryptor.decrypt(""));
                //区分 8.0
                if (buildVersionSdk >= Build.VERSION_CODES.O) {
                    imei = telephonyManager.getImei();
                } else {
                    imei = telephonyManager.getDeviceId();
                }
                if (imei == null) {
                    DeviceInfo3.imei = "";
                    AdLogger.logInfo(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                } else {
                    AdLogger.logPlain(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + imei);
                }
            }
        }
        DeviceInfo3.imei = imei;
        return imei;
    }


    public static int getScreenWidth(Context context) {
        // Fills metrics from the default display of the window service and returns the width in
        // pixels.
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(StringDecryptor.decrypt(""))).
                getDefaultDisplay().
                getMetrics(metrics);
        return metrics.widthPixels;
    }

    public static String getDeviceUniqueId(Context context) {
        // Tries identifiers in a fixed order: the service's mid-info device ID, then the
        // PRD-specific ID and token in debug mode only, then the cached Android ID, and finally a
        // fresh getAndroidId. For example, with an empty mid-info ID, non-debug mode and a cached
        // Android ID, the cached value is returned.
        IModuleSceneAdService adService = ServiceRegistry.getService(IModuleSceneAdService.class);
        if (adService != null) {
            String xiaomiDeviceId = adService.getMidInfoDeviceId();
            if (!TextUtils.isEmpty(xiaomiDeviceId)) {
                return xiaomiDeviceId;
            }
        }

        // The PRD lookups run only when the ad service reports debug mode.
        if (adService != null && adService.isDebug()) {
            String deviceId = getDeviceIdForPrd(context, adService.getPrdId());
            if (!TextUtils.isEmpty(deviceId)) {
                return deviceId;
            }
            String token = TokenProvider.getToken(context, adService.getPrdId());
            if (!TextUtils.isEmpty(token)) {
                return token;
            }
        }

        //android id
        if (androidId != null) {
            return androidId;
        }
        //获取androidId
        if (adService.isDisableAndroidId()) {
            return "";
        }
        String androidId = getAndroidId(context);
        if (!TextUtils.isEmpty(androidId)) {
            DeviceInfo3.androidId = androidId;
        }
        return androidId;
    }

    /**
     * 判断定位功能是否开启
     *
     * @param context 上下文
     * @return true 表示开启
     */
    private static boolean isLocationEnabled(Context context) {
        LocationManager locationManager = (LocationManager)
                context.getSystemService(StringDecryptor.decrypt(""));
        // Location counts as on when either of the two providers is enabled.
        boolean firstProviderEnabled = locationManager.isProviderEnabled(StringDecryptor.decrypt(""));
        boolean secondProviderEnabled = locationManager.isProviderEnabled(StringDecryptor.decrypt(""));
        return firstProviderEnabled || secondProviderEnabled;
    }

    /**
     * Return Sim Operate Code
     */
    public static String getSimOperator3(Context context) {
        // Starts from a default string that is returned if the context is null or the telephony
        // call throws.
        String result = StringDecryptor.decrypt("");
        try {
            if (context != null) {
                TelephonyManager manager = (TelephonyManager)
                        context.getSystemService(StringDecryptor.decrypt(""));
                result = manager.getSimOperator();
            }
        } catch (Throwable throwable) {
        }
        return result;
    }

    /**
     * 检查当前应用的 AppOps 权限是否允许
     *
     * @param context 上下文
     */
    public static boolean isAppOpsAllowed(Context context) {
        boolean isAppOpsOn = true;
        // Below KitKat the method returns true without any check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                ApplicationInfo ai = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), 0);
                AppOpsManager aom = (AppOpsManager) context.getSystemService(StringDecryptor.decrypt(""));
                aom.checkOpNoThrow(StringDecryptor.decrypt(""), ai.uid, ai.packageName);
                int result = aom.checkOpNoThrow(StringDecryptor.decrypt(""), ai.uid, ai.packageName);
                // Only MODE_ALLOWED counts as on. Ignored, errored and default modes all give
                // false.
                if (result != AppOpsManager.MODE_ALLOWED) {
                    isAppOpsOn = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                isAppOpsOn = false;
            }
        }
        return isAppOpsOn;
    }

    /**
     * 判定是否是指定的厂商
     *
     * @return boolean
     */
    public static boolean isManufacturerMatch() {
        // A null manufacturer is replaced with a fixed string. A non-null one is trimmed, and the
        // comparison ignores case.
        String manufacturer = Build.MANUFACTURER;
        if (manufacturer == null) {
            manufacturer = StringDecryptor.decrypt("");
        } else {
            manufacturer = manufacturer.trim();
        }
        if (StringDecryptor.decrypt("").equalsIgnoreCase(manufacturer)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取上次定位信息，需要定位权限
     *
     * @return 精度最高的上次定位信息 {经度, 纬度}，无权限或无定位时返回 null
     */
    public static double[] getLastLocation(Context context) {
        //缓存
        if (lastLocation != null) {
            // Only a successful fix is cached. A null result leaves the cache empty, so later
            // calls query again.
            return lastLocation;
        }

        //Android 6.0 以上系统
        //无定位权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                ContextCompat.checkSelfPermission(context, StringDecryptor.decrypt("")) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, StringDecryptor.decrypt("")) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        //定位是否开启
        if (!isLocationEnabled(context)) {
            return null;
        }

        android.location.LocationManager locationManager = (android.location.LocationManager)
                context.getSystemService(StringDecryptor.decrypt(""));
        android.location.Location location = null;

        // Scans the enabled providers and keeps the fix with the smallest accuracy radius. For
        // example, a 12 m GPS fix wins over a 40 m network fix.
        for (String provider : locationManager.getProviders(true)) {
            android.location.Location l = locationManager.getLastKnownLocation(provider);
            if (l == null) {
                continue;
            }
            if (location == null || l.getAccuracy() < location.getAccuracy()) {
                location = l;
            }
        }

        if (location != null) {
            // The array stores longitude first, then latitude.
            lastLocation = new double[]{location.getLongitude(), location.getLatitude()};
            return lastLocation;
        }
        return null;
    }

    /**
     * 判断指定的全局设置是否开启（仅限指定厂商）
     *
     * @param context 上下文
     * @return boolean, false 未打开, true 已打开
     */
    public static boolean isGlobalSettingEnabled(Context context) {
        // Returns false on any manufacturer outside the list without reading the setting.
        if (!isManufacturerInList()) {
            return false;
        }
        try {
            // getInt without a default throws when the setting is absent, and that case returns
            // false. Only an exact value of 1 counts as enabled.
            return Settings.Global.getInt(context.getContentResolver(), StringDecryptor.decrypt("")) == 1;
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * 判定 SIM 卡是否就绪，获取失败时默认返回 true
     */
    public static boolean isSimCardReady() {
        boolean result = true;
        try {
            // Any throwable from PhoneUtils leaves the result as true.
            result = PhoneUtils.isSimCardReady();
        } catch (Throwable e) {
            result = true;
        }
        return result;
    }

    public static String getVersionName(Context context) {
        String versionName = "";

        try { // Return the version name of the current package
            // Falls back to "" if the package lookup throws.
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 判定是否是指定厂商之一
     *
     * @return boolean
     */
    public static boolean isManufacturerInList() {
        String manufacturer = Build.MANUFACTURER;
        if (manufacturer == null) {
            manufacturer = StringDecryptor.decrypt("");
        } else {
            manufacturer = manufacturer.trim();
        }
        // Matches either of two names, ignoring case, after the same null and trim handling as
        // isManufacturerMatch.
        if (StringDecryptor.decrypt("").equalsIgnoreCase(manufacturer) || StringDecryptor.decrypt("").equalsIgnoreCase(manufacturer)) {
            return true;
        }
        return false;
    }

    /**
     * 判断前  wifi 是否已连接
     *
     * @param context 上下文
     * @return true wifi 已连接
     */
    public static boolean isWifiConnected(Context context) {
        boolean result = false;
        try {
            if (context != null) {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringDecryptor.decrypt(""));
                if (connectivityManager != null) {
                    NetworkInfo info = connectivityManager.getActiveNetworkInfo();
                    if (info != null && info.isConnected()) {
                        // Type 1 is ConnectivityManager.TYPE_WIFI. A connected mobile or other
                        // network therefore gives false.
                        result = (info.getType() == 1);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    public static String getWebUserAgent() {
        // Stays null until initUserAgent's background task or setWebUserAgent has stored a value.
        return webUserAgent;
    }

    public static String getIpAddress2(Context context) {
        // Default result for a missing manager, no connected network, an unhandled type or a
        // SocketException.
        String ipToReturn = StringDecryptor.decrypt("");
        ConnectivityManager connMgr = (ConnectivityManager) context.getApplicationContext().getSystemService(StringDecryptor.decrypt(""));
        if (connMgr == null)
            return ipToReturn;

        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) { //返回的类型1是Wi-FI,0是移动网络
                try {
                    // On mobile, returns the first non-loopback IPv4 address found across all
                    // interfaces, in enumeration order. This may belong to any interface, not only
                    // the cellular one.
                    for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                        NetworkInterface intf = en.nextElement();
                        for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                            InetAddress inetAddress = enumIpAddr.nextElement();
                            if (!inetAddress.isLoopbackAddress()) {
                                if (inetAddress instanceof Inet4Address) {
                                    return inetAddress.getHostAddress();
                                }
                            }
                        }
                    }
                } catch (SocketException e) {
                    e.printStackTrace();
                }
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(StringDecryptor.decrypt(""));
                if (wifiManager != null) {
                    WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                    // WifiInfo reports the address as an int, which intToIp converts into dotted
                    // parts.
                    ipToReturn = intToIp(wifiInfo.getIpAddress());
                }
            }
        }
        return ipToReturn;
    }
    public static boolean isOtherSecureSettingEnabled(Context context) {
        try {
            // Same pattern as isSecureSettingEnabled, applied to another secure key. Non-zero
            // means enabled.
            return Settings.Secure.getInt(context.getContentResolver(), StringDecryptor.decrypt(""), 0) != 0;
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * 获取 prd id 对应设备的唯一 id
     *
     * @param context Context
     * @param appId   预览版 id
     * @return 唯一 id
     */
    public static String getDeviceIdForPrd(Context context, String appId) {
        //剪切板的参数值
        final String token = TokenProvider.readTokenFromClipboard(context, appId);
        // The clipboard token is checked first. The provider token is read only when the clipboard
        // value is empty, and "" comes back when both are empty.
        if (!TextUtils.isEmpty(token)) {
            return token;
        }
        //token 的参数值
        String tokens = TokenProvider.readTokenFromProvider(context, appId);
        if (!TextUtils.isEmpty(tokens)) {
            return tokens;
        }
        return "";
    }

    // 判定是否是另一指定厂商
    public static boolean isManufacturerMatchSecond() {
        // Uses the same null and trim handling as isManufacturerMatch, compared against a single
        // different name.
        String manufacturer = Build.MANUFACTURER;
        if (manufacturer == null) {
            manufacturer = StringDecryptor.decrypt("");
        } else {
            manufacturer = manufacturer.trim();
        }
        if (StringDecryptor.decrypt("").equalsIgnoreCase(manufacturer)) {
            return true;
        } else {
            return false;
        }
    }

    private static String getWifiMacAddress(Context context) {
        // A null context returns "", while a failed or null connection info returns null.
        // getMacAddress caches the first but not the second.
        if (context == null) {
            return "";
        }
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(StringDecryptor.decrypt(""));
        WifiInfo info = null;
        try {
            info = wm.getConnectionInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (info == null) {
            return null;
        }
        final String macAddress = info.getMacAddress();
        if (!TextUtils.isEmpty(macAddress)) {
            // Uppercasing with Locale.ENGLISH keeps hex letters stable whatever the default locale
            // is.
            return macAddress.toUpperCase(Locale.ENGLISH);
        }
        return macAddress;
    }

    /**
     * 获取屏幕高度
     *
     * @param context 上下文
     * @return 屏幕高
     */
    public static int getScreenHeight(Context context) {
        // Same display query as getScreenWidth, returning the height in pixels.
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(StringDecryptor.decrypt(""))).
                getDefaultDisplay().
                getMetrics(metrics);
        return metrics.heightPixels;
    }


    /**
     * 获取屏幕尺寸信息
     */
    public static String getScreenSize(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(StringDecryptor.decrypt(""))).
                getDefaultDisplay().
                getMetrics(metrics);

        int sw = metrics.widthPixels;
        int sh = metrics.heightPixels;
        // Joins width and height with a separator string, for example 1080, separator, 2340.
        return sw + StringDecryptor.decrypt("") + sh;
    }

    private static String getInterfaceMacAddress() {
        try {
            // Walks the interfaces until the name matches one fixed interface name, ignoring case.
            // When the enumeration runs out, nextElement throws, the catch below handles it, and
            // "" is returned.
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            while (true) {
                NetworkInterface networkInterface = interfaces.nextElement();
                if (networkInterface == null) {
                    return "";
                }

                if (!networkInterface.getName().equalsIgnoreCase(StringDecryptor.decrypt(""))) {
                    continue;
                }

                byte[] macBytes = networkInterface.getHardwareAddress();

                // An interface without a hardware address gives "".
                if (macBytes == null) {
                    return "";
                }

                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    // Appends one formatted piece per byte. The final character of the result is
                    // then removed, and a zero-length address leaves the builder empty, so nothing
                    // is deleted.
                    res1.append(String.format(StringDecryptor.decrypt(""), b));
                }

                if (!TextUtils.isEmpty(res1)) {
                    res1.deleteCharAt(res1.length() - 1);
                }
                return res1.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 网络是否连接
     */
    public static boolean isNetworkConnected(Context context) {
        // True only for an active network that reports connected. A null context, a missing
        // manager or an exception gives false.
        if (context != null) {
            try {
                ConnectivityManager cm = (ConnectivityManager)
                        context.getSystemService(StringDecryptor.decrypt(""));
                if (cm != null) {
                    NetworkInfo ni = cm.getActiveNetworkInfo();
                    if ((ni != null) && (ni.isConnected())) {
                        return true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 是否是大屏设备
     */
    public static boolean isLargeScreen(Context context) {
        // The flag is set before the layout is read. If isLargeScreenLayout throws, largeScreen
        // stays false and every later call returns false without retrying.
        if (largeScreenResolved) {
            return largeScreen;
        }
        largeScreenResolved = true;
        return largeScreen = isLargeScreenLayout(context);
    }
}

/*
 * Static helpers that gather device and environment facts: OS version, a numeric ROM family code,
 * screen size, time zone, telephony identifiers, country, network type, bar heights, user agent
 * and clipboard text. Most string constants, such as service names, property keys and format
 * patterns, come from StringDecryptor.decrypt at the point of use. IMEI, status bar height and
 * user agent are cached in unsynchronized static fields after the first successful read. The ROM
 * code comes from reflective system-property reads on newer releases and from parsing a properties
 * file on older ones, checking the same key set in each case.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.RomUtils;
import com.telravik.tool.utils.OSUtilsEx;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Locale;
import java.util.Properties;
import java.util.TimeZone;

public class DeviceInfo {


    /**
     * An empty value means not read yet. A null IMEI stored here also counts as empty, so the
     * lookup is retried.
     */
    private static String cachedImei = "";
    /**
     * -1 means not resolved yet. A resolved height of 0 is cached like any other value.
     */
    private static int cachedStatusBarHeight = -1;
    /**
     * Keys A to N are shared by both ROM detection paths. Groups A-C, D (when it contains value E)
     * or F-H, I-K and L-N each map to one TYPE constant.
     */
    private final static String romPropertyKeyA = StringDecryptor.decrypt("");
    private final static String romPropertyKeyB = StringDecryptor.decrypt("");
    private final static String romPropertyKeyC = StringDecryptor.decrypt("");
    private final static String romPropertyKeyD = StringDecryptor.decrypt("");
    private final static String romPropertyValueE = StringDecryptor.decrypt("");
    private final static String romPropertyKeyF = StringDecryptor.decrypt("");
    private final static String romPropertyKeyG = StringDecryptor.decrypt("");
    private final static String romPropertyKeyH = StringDecryptor.decrypt("");
    private final static String romPropertyKeyI = StringDecryptor.decrypt("");
    private final static String romPropertyKeyJ = StringDecryptor.decrypt("");
    private final static String romPropertyKeyK = StringDecryptor.decrypt("");
    private final static String romPropertyKeyL = StringDecryptor.decrypt("");
    private final static String romPropertyKeyM = StringDecryptor.decrypt("");
    private final static String romPropertyKeyN = StringDecryptor.decrypt("");
    /**
     * Filled by setUserAgent or by a WebView on the main thread. It stays null until one of them
     * succeeds.
     */
    private static String cachedUserAgent;


    public static String getOsVersion() {
        // SystemPropertyReader decides the source: its property name when enabled, otherwise the
        // platform release string.
        if (SystemPropertyReader.isEnabled()) {
            return SystemPropertyReader.getPropertyName();
        } else {
            return Build.VERSION.RELEASE;
        }
    }

    // Newer systems are checked through system properties, older ones by reading a properties file
    public static int getDeviceType() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            return supplyNewDeviceType();
        } else {
            return supplyOldDeviceType();
        }
    }


    private static int supplyNewDeviceType() {
        // Group I-K is checked first and wins outright with TYPE_THREE. The file-based path checks
        // it only after groups A-C and D-H, so the two paths can give different answers when
        // groups overlap.
        if (TextUtils.isEmpty(getSystemProperty(romPropertyKeyI, "")) &&
                TextUtils.isEmpty(getSystemProperty(romPropertyKeyJ, "")) &&
                TextUtils.isEmpty(getSystemProperty(romPropertyKeyK, ""))) {
            if (!TextUtils.isEmpty(getSystemProperty(romPropertyKeyA, "")) ||
                    !TextUtils.isEmpty(getSystemProperty(romPropertyKeyB, "")) ||
                    !TextUtils.isEmpty(getSystemProperty(romPropertyKeyC, ""))) {
                return TYPE_TWO;
            } else {
                // Key D counts only when its value contains E; F, G and H count when they are
                // merely present.
                if ((!TextUtils.isEmpty(getSystemProperty(romPropertyKeyD, "")) && getSystemProperty(romPropertyKeyD, "").contains(romPropertyValueE)) ||
                        !TextUtils.isEmpty(getSystemProperty(romPropertyKeyF, "")) ||
                        !TextUtils.isEmpty(getSystemProperty(romPropertyKeyG, "")) ||
                        !TextUtils.isEmpty(getSystemProperty(romPropertyKeyH, ""))) {
                    return TYPE_FIVE;
                } else {
                    if (!TextUtils.isEmpty(getSystemProperty(romPropertyKeyL, "")) ||
                            !TextUtils.isEmpty(getSystemProperty(romPropertyKeyM, "")) ||
                            !TextUtils.isEmpty(getSystemProperty(romPropertyKeyN, ""))) {
                        return TYPE_SIX;
                    }
                }
                // Reached when groups I-K, A-C and D-H all came back empty and so did L-N, so
                // TYPE_ONE is the fallback.
                return TYPE_ONE;
            }
        } else {
            return TYPE_THREE;
        }
    }

    private static int supplyOldDeviceType() {
        Properties properties = null;
        FileInputStream stream = null;
        try {
            // The file sits under the system root directory. Any failure to open or parse it goes
            // to the catch block, and the method ends with TYPE_ONE.
            stream = new FileInputStream(new File(Environment.getRootDirectory(), StringDecryptor.decrypt("")));
            properties = new Properties();
            properties.load(stream);
            // Properties.getProperty returns null for absent keys. An empty value still counts as
            // present here, unlike the TextUtils.isEmpty checks on the property path.
            if (properties.getProperty(romPropertyKeyA) != null ||
                    properties.getProperty(romPropertyKeyB) != null ||
                    properties.getProperty(romPropertyKeyC) != null) {
                return TYPE_TWO;
            }
            if ((properties.getProperty(romPropertyKeyD) != null && properties.getProperty(romPropertyKeyD).contains(romPropertyValueE)) ||
                    properties.getProperty(romPropertyKeyF) != null ||
                    properties.getProperty(romPropertyKeyG) != null ||
                    properties.getProperty(romPropertyKeyH) != null) {
                return TYPE_FIVE;
            }
            if (properties.getProperty(romPropertyKeyI) != null ||
                    properties.getProperty(romPropertyKeyJ) != null ||
                    properties.getProperty(romPropertyKeyK) != null) {
                return TYPE_THREE;
            }
            if (properties.getProperty(romPropertyKeyL) != null ||
                    properties.getProperty(romPropertyKeyM) != null ||
                    properties.getProperty(romPropertyKeyN) != null) {
                return TYPE_SIX;
            }
            return TYPE_ONE;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The finally block runs even after the early returns above, so the stream is closed
            // on every path.
            try {
                if (stream != null) {
                    stream.close();
                }
                if (properties != null) {
                    properties.clear();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return TYPE_ONE;
    }

    // Reads a system property through reflection, falling back to the default on any failure
    private static String getSystemProperty(String key, String defaultValue) {
        try {
            // The method is invoked with the Class object as receiver. This only succeeds if the
            // method is static; otherwise the call throws, and the catch returns defaultValue.
            Class clazz = Class.forName(StringDecryptor.decrypt(""));
            Method get = clazz.getMethod(StringDecryptor.decrypt(""), String.class, String.class);
            return (String) get.invoke(clazz, key, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }


    public static String getScreenSize(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(StringDecryptor.decrypt(""));
        windowManager.getDefaultDisplay().getMetrics(dm);
        // Joins width and height in pixels with a decrypted separator, for example 1080,
        // separator, 2340.
        return dm.widthPixels + StringDecryptor.decrypt("") + dm.heightPixels;
    }

    public static String getTimeZoneId() {
        TimeZone tz = TimeZone.getDefault();
        return tz.getID();
    }

    public static String getTimeZoneName() {
        TimeZone tz = TimeZone.getDefault();
        // The short display name ignores daylight saving, because the first argument is false.
        return tz.getDisplayName(false, TimeZone.SHORT);
    }

    public static String getSecureSettingValue(Context con) {
        String s = Settings.Secure.getString(con.getContentResolver(), StringDecryptor.decrypt(""));
        return s;
    }

    /**
     * Every failure, including a missing service, is silently ignored.
     */
    public static void copyToClipboard(Context phoneApp, String imei) {
        try {
            ClipboardManager clipboard = (ClipboardManager) phoneApp.getSystemService(StringDecryptor.decrypt(""));
            clipboard.setText(imei);
        } catch (Exception e) {

        }
    }

    public static String getClipboardText(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(StringDecryptor.decrypt(""));
        // Returns null when the service is unavailable or holds no text. getText is read twice,
        // once to test it and once for the value.
        if (clipboard != null && clipboard.getText() != null) {
            CharSequence content = clipboard.getText();
            return content.toString();
        }
        return null;
    }

    public static void setUserAgent(String userAgent) {
        // Only the first non-empty value is kept. Passing an empty string leaves the slot open for
        // a later call.
        if (TextUtils.isEmpty(cachedUserAgent)) {
            cachedUserAgent = userAgent;
        }
    }


    public static String getUserAgent(Context context) {
        // A WebView may only be built on the main thread. A call from another thread with an empty
        // cache returns the current cached value, which may be null.
        if (TextUtils.isEmpty(cachedUserAgent) && Looper.getMainLooper() == Looper.myLooper()) {
            try {
                WebView webView = new WebView(context);
                cachedUserAgent = webView.getSettings().getUserAgentString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return cachedUserAgent;
    }


    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;
    public static final int TYPE_FOUR = 4;
    public static final int TYPE_FIVE = 5;
    public static final int TYPE_SIX = 6;


    @SuppressLint("MissingPermission")
    public static String getImei(Context context) {
        // A non-empty cached value skips the permission check and the telephony lookup.
        if (!TextUtils.isEmpty(cachedImei)) {
            return cachedImei;
        }

        // On Android 10 (Q) and later, this returns an empty string without touching the cache.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return "";
        }

        String imei = "";
        // Without the permission the result is an empty string, and nothing is cached, so a later
        // call retries once the permission is granted.
        if (ContextCompat.checkSelfPermission(context, StringDecryptor.decrypt("")) == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecryptor.decrypt(""));
            // Android 8 (O) added getImei; older releases use getDeviceId.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                imei = tm.getImei();
            } else {
                imei = tm.getDeviceId();
            }
            cachedImei = imei;
        }
        return imei;
    }


    public static void requestPermission(Activity context) {
        if (context != null) {
            // Requests only on Android 6 (M) and later, with request code 0. Nothing happens for a
            // null activity, an older release or an already granted permission.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int checkCallPhonePermission = ContextCompat.checkSelfPermission(context.getApplicationContext(), StringDecryptor.decrypt(""));
                if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(context, new String[]{StringDecryptor.decrypt("")}, 0);
                    return;
                }
            }
        }

    }

    public static String getSimOperator2(Context context) {
        // The decrypted default is kept when the context is null or the lookup throws. Because the
        // throw happens before ret is assigned, a missing service also leaves the default.
        String ret = StringDecryptor.decrypt("");
        if (context != null) {
            try {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecryptor.decrypt(""));
                ret = tm.getSimOperator();
            } catch (Throwable e) {

            }
        }
        return ret;
    }

    public static String getSimCountryCode(Context context) {
        String ret = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecryptor.decrypt(""));
            if (tm != null) {
                // The SIM ISO code is lowercased. If it is null, empty or the call throws, the
                // locale country below is used instead.
                ret = tm.getSimCountryIso().toLowerCase();
            }
        } catch (Throwable e) {

        }

        if (ret == null || "".equals(ret)) {
            ret = Locale.getDefault().getCountry().toLowerCase();
        }
        return ret;
    }

    public static String getCountryCode(Context context) {
        Locale locale = Locale.getDefault();
        String ret = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecryptor.decrypt(""));
            if (tm != null) {
                ret = tm.getSimCountryIso();
                if (ret != null && !ret.equals("")) {
                    // Formats the locale language with the SIM country through a decrypted
                    // pattern; language en with SIM US gives the pattern applied to en and us.
                    ret = String.format(StringDecryptor.decrypt(""), locale.getLanguage().toLowerCase(), ret.toLowerCase());
                }
            }
        } catch (Throwable e) {

        }

        if (ret == null || ret.equals("")) {
            // With no usable SIM country, the locale's own country is paired with its language in
            // the same pattern.
            ret = String.format(StringDecryptor.decrypt(""), locale.getLanguage().toLowerCase(), locale.getCountry().toLowerCase());
        }

        if (ret == null) {
            ret = StringDecryptor.decrypt("");
        }

        return ret;
    }


    public static String getNetworkType(Context context) {
        String netType = "";
        try {
            ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(StringDecryptor.decrypt(""));
            NetworkInfo ni = conMgr.getActiveNetworkInfo();
            // With no active network, or on any exception, the result is an empty string.
            if (ni == null) {
                return "";
            }
            if (ni.getType() == ConnectivityManager.TYPE_WIFI) {
                return StringDecryptor.decrypt("");
            } else if (ni.getType() == ConnectivityManager.TYPE_MOBILE) {
                switch (ni.getSubtype()) {
                    // GPRS, EDGE, CDMA, 1xRTT and iDEN share one label.
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        netType = StringDecryptor.decrypt("");
                        break;
                    // UMTS, EVDO revisions 0 and A, HSDPA, HSPA and HSUPA share a second label.
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        netType = StringDecryptor.decrypt("");
                        break;
                    // Every other mobile subtype, such as LTE or an unknown one, gets a third
                    // label.
                    default:
                        netType = StringDecryptor.decrypt("");
                }
            } else {
                // Active networks that are neither Wi-Fi nor mobile get their own label.
                netType = StringDecryptor.decrypt("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return netType;
    }

    public static boolean isWifiConnected(Context context) {
        boolean result = false;
        try {
            if (context != null) {
                ConnectivityManager manager = (ConnectivityManager) context.getSystemService(StringDecryptor.decrypt(""));
                NetworkInfo info = null;
                if (manager != null) {
                    info = manager.getActiveNetworkInfo();
                    // Returns true only when the active network is connected and its type is
                    // Wi-Fi.
                    if (info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI) {
                        result = true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static boolean isNetworkConnected(Context context) {
        boolean result = false;
        if (context != null) {
            try {
                ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext().getSystemService(StringDecryptor.decrypt(""));
                if (manager != null) {
                    NetworkInfo info = manager.getActiveNetworkInfo();
                    if (info != null && info.isConnected()) {
                        result = true;
                    }
                }
            } catch (NoSuchFieldError e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    // Looks up the dimension resource id through reflection and caches the resolved height
    public static int getStatusBarHeight(Context context) {
        // Once cached, the value is returned without touching the context.
        if (cachedStatusBarHeight != -1) {
            return cachedStatusBarHeight;
        }
        try {
            Class<?> clazz = Class.forName(StringDecryptor.decrypt(""));
            Object instance = clazz.newInstance();
            // The field value on a fresh instance of the reflected class is parsed as a dimension
            // resource id.
            int resourceId = Integer.parseInt(clazz.getField(StringDecryptor.decrypt("")).get(instance).toString());
            cachedStatusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        } catch (Exception e) {
            e.printStackTrace();
            // On failure this returns 0 without caching it, so the next call tries the lookup
            // again.
            return 0;
        }
        return cachedStatusBarHeight;
    }

    public static void fitStatusBarHeight(Context context, View view) {
        // Only on Android 4.4 (KitKat) and later is the view's height set to the status bar
        // height. A view without layout params is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            int statusBarHeight = getStatusBarHeight(context);
            if (layoutParams != null) {
                layoutParams.height = statusBarHeight;
                view.setLayoutParams(layoutParams);
            }
        }
    }

    public static int getNavigationBarHeight(Context context) {
        int resourceId = 0;
        int rid = context.getResources().getIdentifier(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        // The first lookup only checks that the resource exists. The second supplies the id whose
        // dimension is returned, and a missing first resource gives 0.
        if (rid != 0) {
            resourceId = context.getResources().getIdentifier(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            return context.getResources().getDimensionPixelSize(resourceId);
        } else
            return 0;
    }

    public static String getModel() {
        return android.os.Build.MODEL;
    }

    public static String getBrand() {
        return android.os.Build.BRAND;
    }

    public static String getRomInfo() {
        OSUtilsEx.ROM rom = OSUtilsEx.getRom();

        RomUtils.RomInfo romInfo = RomUtils.getRomInfo();
        String info = "";

        int baseVersion = rom.getBaseVersion();
        // A base version of -1 means none, so it is left out: name N and version V give "N V",
        // while base 3 gives "N 3 V".
        if (baseVersion == -1) {
            info = romInfo.getName() + " " + romInfo.getVersion();
        } else {
            info = romInfo.getName() + " " + baseVersion + " " + romInfo.getVersion();
        }

        return info;
    }

    public static String getSecureSetting(Context context) {
        // A null context returns null.
        if (context == null) {
            return null;
        }
        String androidId = Settings.Secure.getString(context.getContentResolver(), StringDecryptor.decrypt(""));
        return androidId;
    }

    public static String getWifiSsid(Context context) {

        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(StringDecryptor.decrypt(""));
        // The Wi-Fi state read here is discarded. Only the connection info is used.
        wifi.getWifiState();
        WifiInfo wifiInfo = wifi.getConnectionInfo();
        if (wifiInfo != null) {
            String SSID = wifiInfo.getSSID();
            // Every occurrence of a decrypted substring is stripped from the SSID. With no
            // connection info the result is null.
            SSID = SSID.replace(StringDecryptor.decrypt(""), "");
            return SSID;
        }
        return null;
    }

    public static String getDefaultActivityPackage(Context context) {
        String defaultPackageName = null;

        Intent launchIntent = new Intent(StringDecryptor.decrypt(""));
        launchIntent.addCategory(StringDecryptor.decrypt(""));

        PackageManager pm = context.getPackageManager();
        // Resolves the activity that would handle the decrypted action and category, using no
        // resolve flags.
        ResolveInfo resolveInfo = pm.resolveActivity(launchIntent, 0);


        if (resolveInfo.activityInfo == null)
        {
            return null;
        } else if (resolveInfo.activityInfo.packageName.equals(StringDecryptor.decrypt("")))
        {
            return null;
        } else
        {
            defaultPackageName = resolveInfo.activityInfo.packageName;
        }
        return defaultPackageName;
    }

}

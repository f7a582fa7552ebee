/*
 * Static key-value helpers over one MMKV store used through the SharedPreferences interface. Every
 * read and write goes through getPrefs, which opens the multi-process MMKV store named STORE_NAME
 * and, while a migration flag kept by MmkvHelper is true, imports the SharedPreferences file of
 * the same name, clears that file and sets the flag to false. Writes use commit. The channel and
 * app id setters write only when the value changed and then stamp the current time under a
 * companion key.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

public class PrefsStore {

    /**
     * All key names are computed once by StringDecryptor when the class is initialized.
     */
    public static final String KEY_APP_ID = StringDecryptor.decrypt("");
    public static final String KEY_CHANNEL = StringDecryptor.decrypt("");
    public static final String KEY_PRIVACY_ACCEPTED = StringDecryptor.decrypt("");
    public static final String KEY_LAUNCH_FLAG = StringDecryptor.decrypt("");
    public static final String KEY_ANALYTICS_ENABLED = StringDecryptor.decrypt("");
    public static final String KEY_FIRST_LAUNCH = StringDecryptor.decrypt("");
    public static final String KEY_OPT_OUT = StringDecryptor.decrypt("");
    public static final String KEY_NOTIFY_ENABLED = StringDecryptor.decrypt("");
    public static final String KEY_LAST_CHANNEL = StringDecryptor.decrypt("");
    public static final String KEY_LAST_UPDATE_TIME = StringDecryptor.decrypt("");
    public static final String KEY_REFRESH_INTERVAL = StringDecryptor.decrypt("");
    public static final String KEY_OPTED_IN = StringDecryptor.decrypt("");
    public static final String KEY_LAST_CHANNEL_TIME = StringDecryptor.decrypt("");
    public static final String KEY_AGREED = StringDecryptor.decrypt("");
    public static final String KEY_LAST_VERSION = StringDecryptor.decrypt("");
    public static final String KEY_LAST_SYNC_TIME = StringDecryptor.decrypt("");
    public static final String KEY_DEBUG_MODE = StringDecryptor.decrypt("");

    /**
     * Used both as the MMKV ID and as the SharedPreferences file name, so getPrefs migrates that
     * file into the store of the same name.
     */
    public static final String STORE_NAME = StringDecryptor.decrypt("");

    /**
     * 从MMKV 中新增/修改int类型的值
     *
     * @param spName key
     * @param value  value
     * @param context 上下文
     */
    @SuppressLint("ApplySharedPref")
    public static void putIntPref(String spName, int value, Context context) {
        // Each put and remove goes through getPrefs, so the migration check runs before the write;
        // the boolean result of commit is ignored.
        getPrefs(context).edit().putInt(spName, value).commit();
    }

    /**
     * 从MMKV 中新增/修改 boolean类型的值
     *
     * @param spName    key
     * @param spKeyName key value
     * @param context 上下文
     */
    @SuppressLint("ApplySharedPref")
    public static void putBooleanPref(String spName, boolean spKeyName, Context context) {
        getPrefs(context).edit().putBoolean(spName, spKeyName).commit();
    }

    /**
     * 从MMKV 中新增/修改long类型的值
     *
     * @param spName  key
     * @param spValue value
     * @param context 上下文
     */
    @SuppressLint("ApplySharedPref")
    public static void putLongPref(String spName, long spValue, Context context) {
        getPrefs(context).edit().putLong(spName, spValue).commit();
    }

    /**
     * 从MMKV 中新增/修改String类型的值
     *
     * @param spName  key
     * @param spValue value
     * @param context 上下文
     */
    @SuppressLint("ApplySharedPref")
    public static void putStringPref(String spName, String spValue, Context context) {
        getPrefs(context).edit().putString(spName, spValue).commit();
    }

    /**
     * 从MMKV 中删除指定key的值
     *
     * @param spName  key
     * @param context 上下文
     */
    @SuppressLint("ApplySharedPref")
    public static void removePref(String spName,  Context context) {
        // Removing a key that is not stored leaves the store unchanged.
        getPrefs(context).edit().remove(spName).commit();
    }

    public static String getAppId(Context context) {
        return getStringPref(KEY_APP_ID, context);
    }

    /**
     * Writes only on change: with nothing stored getChannel returns "", so setChannel("a") stores
     * "a" and stamps the current time, while a second setChannel("a") does nothing.
     */
    public static void setChannel(String channel, Context context) {
        if (!TextUtils.equals(channel, getChannel(context))) {
            putStringPref(KEY_LAST_CHANNEL, channel, context);
            setLastChannelTime(System.currentTimeMillis(), context);
        }
    }

    public static String getChannel(Context context) {
        return getStringPref(KEY_LAST_CHANNEL, context);
    }

    /**
     * Takes a time in milliseconds; setChannel passes System.currentTimeMillis().
     */
    public static void setLastChannelTime(long time, Context context) {
        putLongPref(KEY_LAST_CHANNEL_TIME, time, context);
    }

    public static long getLastSyncTime(Context context) {
        return getLongPrefRaw(KEY_LAST_CHANNEL_TIME, context);
    }

    /**
     * Reads as true when the key has never been written.
     */
    public static boolean isAgreed(Context context) {
        return getBooleanOr(KEY_AGREED, true, context);
    }

    public static void setAgreed(boolean isAgreed, Context context) {
        putBooleanPref(KEY_AGREED, isAgreed, context);
    }

    public static void setFirstLaunchFlag(boolean isFirstLaunch, Context context) {
        putBooleanPref(KEY_FIRST_LAUNCH, isFirstLaunch, context);
    }

    public static boolean isNotifyEnabled(Context context) {
        return getBooleanOr(KEY_FIRST_LAUNCH, true, context);
    }

    public static void setNotifyEnabled(boolean isnotify, Context context) {
        putBooleanPref(KEY_NOTIFY_ENABLED, isnotify, context);
    }

    /**
     * Compares against and writes KEY_CHANNEL, the key getLastChannel reads, stamping the last
     * update time only when the value changes.
     */
    public static void updateAppId(String appId, Context context) {
        if (!TextUtils.equals(appId, getLastChannel(context))) {
            putStringPref(KEY_CHANNEL, appId, context);
            setLastUpdateTime(System.currentTimeMillis(), context);
        }
    }

    public static String getLastChannel(Context context) {
        return getStringPref(KEY_CHANNEL, context);
    }

    /**
     * Same change-only pattern as setChannel, stamping the time through setLastSyncTime.
     */
    public static void setAppId(String appId, Context context) {
        if (!TextUtils.equals(appId, getAppId(context))) {
            putStringPref(KEY_APP_ID, appId, context);
            setLastSyncTime(System.currentTimeMillis(), context);
        }
    }

    public static boolean isFirstLaunch(Context context) {
        return getBooleanOr(KEY_DEBUG_MODE, false, context);
    }

    public static void setDebugMode(boolean debugMode, Context context) {
        putBooleanPref(KEY_DEBUG_MODE, debugMode, context);
    }

    public static void setOptOut(boolean optOut, Context context) {
        putBooleanPref(KEY_OPT_OUT, optOut, context);
    }

    public static boolean isOptOut(Context context) {
        return getBooleanPref(KEY_OPTED_IN, context);
    }

    public static void setOptedInFlag(boolean optedIn, Context context) {
        putBooleanPref(KEY_OPTED_IN, optedIn, context);
    }

    public static void setOptedIn(boolean isOptedIn, Context context) {
        putBooleanPref(KEY_LAUNCH_FLAG, isOptedIn, context);
    }

    public static boolean isOptedIn(Context context) {
        return getBooleanOr(KEY_OPT_OUT, true, context);
    }

    public static void setPrivacyAccepted(boolean privacyAccepted, Context context) {
        putBooleanPref(KEY_PRIVACY_ACCEPTED, privacyAccepted, context);
    }

    public static void setAnalyticsEnabled(boolean analyticsEnabled, Context context) {
        putBooleanPref(KEY_ANALYTICS_ENABLED, analyticsEnabled, context);
    }

    public static boolean isLaunchFlag(Context context) {
        return getBooleanOr(KEY_NOTIFY_ENABLED, true, context);
    }

    public static boolean isLaunchFlagSet(Context context) {
        return getBooleanOr(KEY_LAUNCH_FLAG, true, context);
    }

    public static boolean isAnalyticsEnabled(Context context) {
        return getBooleanOr(KEY_PRIVACY_ACCEPTED, true, context);
    }

    /**
     * Stored as given; the default that getRefreshInterval falls back to is in milliseconds.
     */
    public static void setRefreshInterval(long refreshInterval, Context context) {
        putLongPref(KEY_REFRESH_INTERVAL, refreshInterval, context);
    }

    /**
     * Defaults to 60 * 60 * 1000 = 3,600,000 ms, one hour, when the key has never been written.
     */
    public static long getRefreshInterval(Context context) {
        return getLongPref(KEY_REFRESH_INTERVAL, 60 * 60 * 1000, context);
    }

    public static long getLastUpdateTime(Context context) {
        return getLongPrefRaw(KEY_LAST_UPDATE_TIME, context);
    }

    public static void setLastUpdateTime(long time, Context context) {
        putLongPref(KEY_LAST_UPDATE_TIME, time, context);
    }

    /**
     * Reads 0 when no version has been stored.
     */
    public static int getLastVersion(Context context) {
        return getIntPref(KEY_LAST_VERSION, context);
    }

    public static void setLastVersion(int lastVersion, Context context) {
        putIntPref(KEY_LAST_VERSION, lastVersion, context);
    }

    public static long getLastVersionTime(Context context) {
        return getLongPrefRaw(KEY_LAST_SYNC_TIME, context);
    }

    /**
     * Also called by setAppId when the app id changes; getLastVersionTime reads the same key back.
     */
    public static void setLastSyncTime(long time, Context context) {
        putLongPref(KEY_LAST_SYNC_TIME, time, context);
    }

    /**
     * Removes every key in this store in one commit.
     */
    public static void clearAll(Context context) {
        getPrefs(context).edit().clear().commit();
    }

    public static boolean isAnalyticsOn(Context context) {
        // Reads the key setAnalyticsEnabled writes, returning true when it is unset.
        return getPrefs(context).getBoolean(KEY_ANALYTICS_ENABLED, true);
    }

    /**
     * Runs on every access; MMKV implements SharedPreferences, so callers use the usual get and
     * edit API on the returned store.
     */
    @SuppressLint("ApplySharedPref")
    private static SharedPreferences getPrefs(Context context) {
        // 将MMKV初始化为多进程模式
        MMKV mmkv = MMKV.mmkvWithID(STORE_NAME, MMKV.MULTI_PROCESS_MODE);
        // 如果有从SP迁移过来的普通Key-Value，需要导入并清空原SP
        boolean migration = MmkvHelper.getBoolean(StringDecryptor.decrypt(""), true);
        // The flag reads true when never written, so the first call copies the old file's entries
        // into MMKV; the old file is then cleared with commit so its data is not imported twice.
        if (migration) {
            SharedPreferences sp = context.getSharedPreferences(STORE_NAME, Context.MODE_MULTI_PROCESS);
            mmkv.importFromSharedPreferences(sp);
            sp.edit().clear().commit();
            //标志位置为false，后续不再进行操作
            MmkvHelper.putBoolean(StringDecryptor.decrypt(""), false);
        }
        return mmkv;
    }

    /**
     * Each getter below reads through getPrefs with its own default for a missing key: false, 0,
     * 0L or the empty string, or the caller's value for getBooleanOr, getLongPref and getIntOr.
     */
    public static boolean getBooleanOr(String spName, boolean spDefaultBoolValue, Context context) {
        return getPrefs(context).getBoolean(spName, spDefaultBoolValue);
    }

    public static long getLongPref(String spName, long spDefaultLongValue, Context context) {
        return getPrefs(context).getLong(spName, spDefaultLongValue);
    }

    /**
     * A missing key gives an empty string here, which is the value the change checks in
     * setChannel, updateAppId and setAppId compare against.
     */
    public static String getStringPref(String spName, Context context) {
        return getPrefs(context).getString(spName, "");
    }

    public static boolean getBooleanPref(String spName, Context context) {
        return getPrefs(context).getBoolean(spName, false);
    }

    public static int getIntPref(String spName, Context context) {
        return getPrefs(context).getInt(spName, 0);
    }

    public static long getLongPrefRaw(String spName, Context context) {
        return getPrefs(context).getLong(spName, 0L);
    }


    public static int getIntOr(String key, int defaultValue, Context context) {
        return getPrefs(context).getInt(key, defaultValue);
    }
}

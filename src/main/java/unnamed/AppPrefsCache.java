/*
 * Keeps app-wide settings in static fields. Channel, debug mode and the in-memory enabled flag
 * exist only for the life of the process. The text value and three boolean flags are persisted
 * through MmkvHelper under fixed keys. The text and one flag are also mirrored in fields so
 * repeated reads can skip storage.
 */
package unnamed;

import android.text.TextUtils;

public class AppPrefsCache {
    private static String cachedText;
    private static String channel;
    private static boolean configured;
    private static boolean debugMode;
    private static final String cacheFlagKey = StringDecryptor.decrypt("");
    private static int cachedVersion = -1;
    private static String textKey = StringDecryptor.decrypt("");
    /**
     * Guards the single storage read in getCachedText. Once cleared, an empty stored value is not
     * read again.
     */
    private static boolean needsLoad = true;
    private static boolean flagCached = false;
    private static boolean enabledFlag = true;
    private static String flagKey = StringDecryptor.decrypt("");
    private static String enabledFlagKey = StringDecryptor.decrypt("");

    /**
     * Reads the flag stored under enabledFlagKey, which setEnabledFlagStored writes. It is
     * unrelated to the in-memory enabledFlag.
     */
    public static boolean isCacheFlagSet() {
        return MmkvHelper.getBoolean(enabledFlagKey, false);
    }

    /**
     * Storage is read again on each call while the field is false. Once a true value is seen, it
     * is served from memory until setFlagCached(false).
     */
    public static boolean isFlagCached() {
        if (!flagCached) {
            flagCached = MmkvHelper.getBoolean(flagKey, false);
        }
        return flagCached;
    }

    /**
     * A non-empty in-memory value wins. Otherwise storage is read at most once, and if the stored
     * text was empty, later calls return the empty value without another read.
     */
    public static String getCachedText() {
        if (!TextUtils.isEmpty(cachedText)) {
            return cachedText;
        }
        if (needsLoad) {
            cachedText = MmkvHelper.getString(textKey, "");
            needsLoad = false;
        }
        return cachedText;
    }

    public static void setFlagCached(boolean isCached) {
        flagCached = isCached;
        MmkvHelper.putBoolean(flagKey, isCached);
    }

    public static void setCachedText(String text) {
        cachedText = text;
        MmkvHelper.putString(textKey, text);
    }

    public static String getChannel() {
        return channel;
    }

    /**
     * Changes only the in-memory value, which is lost on restart. It also marks configured so
     * isConfigured reports that a value was set explicitly.
     */
    public static void setEnabledFlag(boolean flag) {
        enabledFlag = flag;
        configured = true;
    }

    public static void setCacheFlag(boolean flag) {
        MmkvHelper.putBoolean(cacheFlagKey, flag);
    }

    public static boolean isCacheFlagEnabled() {
        return MmkvHelper.getBoolean(cacheFlagKey, false);
    }

    public static boolean isConfigured() {
        return configured;
    }

    public static boolean isDebugMode() {
        return debugMode;
    }

    public static void setChannel(String ch) {
        channel = ch;
    }

    public static boolean isEnabledFlag() {
        return enabledFlag;
    }

    public static void setDebugMode(boolean isDebug) {
        debugMode = isDebug;
    }

    /**
     * 设置 enabledFlagKey 存储值,对称读取在 isCacheFlagSet.
     */
    public static void setEnabledFlagStored(boolean enabled) {
        MmkvHelper.putBoolean(enabledFlagKey, enabled);
    }

}

/*
 * Answers feature-gate questions from the app version string in EcpmManager's config and from
 * AppPrefsCache. The isVersion checks compare that string for exact equality. The allowsVersion
 * checks also require AppPrefsCache.isFlagCached(). Both kinds return true whenever getConfig() is
 * null, so with no config every such gate is open. The combined checks OR many exact checks
 * together, some of them ending in a numeric comparison, and the short methods at the end are
 * aliases for single gates.
 */
package unnamed;

import com.blankj.utilcode.util.Utils;

public class VersionGate {

    /**
     * Fixed tokens; each one is appended to a decrypted prefix in the matching sampleKey field
     * below.
     */
    public static String tokenAlpha = "lg9X3JWI6x5AeqUFxm_erGEJyQdSVXTO";
    public static String tokenBeta = "fC4icOcjOolcbYQX_wgSH1QBduAsaix7";
    public static String tokenGamma = "Ealjinz6TgZ4jO3uVtcGCuAXq9T1WmhF";
    public static String tokenDelta = "_LwJkH6cVGmJr6zAzklZgpdn8KikV0ic";
    public static String tokenEpsilon = "fn1cVrAkF1SCdzdAmH8Jx6hBEwFU4SeO";

    /**
     * These are built once when the class initializes, so later changes to a token field do not
     * change the keys.
     */
    public static String sampleKeyA = StringDecryptor.decrypt("") + tokenAlpha;
    public static String sampleKeyB = StringDecryptor.decrypt("") + tokenBeta;
    public static String sampleKeyC = StringDecryptor.decrypt("") + tokenGamma;
    public static String sampleKeyD = StringDecryptor.decrypt("") + tokenDelta;
    public static String sampleKeyE = StringDecryptor.decrypt("") + tokenEpsilon;

    /**
     * Exact string match on the configured version. With config version "110755" this returns
     * false; with no config it returns true.
     */
    public static boolean isVersion110756() {
        if (EcpmManager.getConfig() == null) {
            return true;
        }
        return "110756".equals(EcpmManager.getConfig().getAppVersion());
    }

    public static boolean isVersion110746() {
        if (EcpmManager.getConfig() == null) {
            return true;
        }
        return "110746".equals(EcpmManager.getConfig().getAppVersion());
    }

    public static boolean isVersion110755() {
        if (EcpmManager.getConfig() == null) {
            return true;
        }
        return "110755".equals(EcpmManager.getConfig().getAppVersion());
    }
    /**
     * The cached-flag requirement applies only once a config exists: with no config the result is
     * true even when isFlagCached() is false.
     */
    public static boolean allowsVersion110754() {
        if (EcpmManager.getConfig() == null) {
            return true;
        }
        return AppPrefsCache.isFlagCached() && isVersion110754();
    }

    public static boolean isVersion110745() {
        if (EcpmManager.getConfig() == null) {
            return true;
        }
        return "110745".equals(EcpmManager.getConfig().getAppVersion());
    }

    /**
     * The flag is tested first, so an uncached flag returns false without calling isVersion110759.
     */
    public static boolean allowsVersion110759() {
        if (EcpmManager.getConfig() == null) {
            return true;
        }
        return AppPrefsCache.isFlagCached() && isVersion110759();
    }

    public static boolean allowsVersion110750() {
        if (EcpmManager.getConfig() == null) {
            return true;
        }
        return AppPrefsCache.isFlagCached() && isVersion110750();
    }

    public static boolean isVersion110752() {
        if (EcpmManager.getConfig() == null) {
            return true;
        }
        return "110752".equals(EcpmManager.getConfig().getAppVersion());
    }

    /**
     * This check also feeds isAnyLegacyVersion, isAnyKnownVersion, isBlockedByChannel and
     * allowsVersion110754.
     */
    public static boolean isVersion110754() {

        if (EcpmManager.getConfig() == null) {
            return true;
        }

        return "110754".equals(EcpmManager.getConfig().getAppVersion());
    }

    public static boolean isVersion110749() {

        if (EcpmManager.getConfig() == null) {
            return true;
        }
        return "110749".equals(EcpmManager.getConfig().getAppVersion());
    }

    /**
     * Reads the channel from ChannelUtils rather than from AppPrefsCache and has no config guard.
     * Only the channels "64" and "104" match.
     */
    public static boolean isSpecialChannel() {

        return ChannelUtils.getChannel(Utils.getApp()).equals("64") || ChannelUtils.getChannel(Utils.getApp()).equals("104");
    }

    /**
     * Compares the version inline instead of calling isVersion110738, but follows the same gate
     * pattern.
     */
    public static boolean allowsVersion110738() {
        if (EcpmManager.getConfig() == null) {
            return true;
        }
        return AppPrefsCache.isFlagCached() && "110738".equals(EcpmManager.getConfig().getAppVersion());
    }

    public static boolean allowsVersion110749() {
        if (EcpmManager.getConfig() == null) {
            return true;
        }
        return AppPrefsCache.isFlagCached() && isVersion110749();
    }

    public static boolean allowsVersion110751() {
        if (EcpmManager.getConfig() == null) {
            return true;
        }
        return AppPrefsCache.isFlagCached() && isVersion110751();
    }

    public static boolean allowsVersion110716() {
        if (EcpmManager.getConfig() == null) {
            return true;
        }
        return AppPrefsCache.isFlagCached() && "110716".equals(EcpmManager.getConfig().getAppVersion());
    }

    public static boolean isVersion110753() {
        if (EcpmManager.getConfig() == null) {
            return true;
        }
        return "110753".equals(EcpmManager.getConfig().getAppVersion());
    }

    /**
     * With the flag cached, version "110753" gives true, while version "110752" gives false.
     */
    public static boolean allowsVersion110753() {
        if (EcpmManager.getConfig() == null) {
            return true;
        }
        return AppPrefsCache.isFlagCached() && isVersion110753();
    }

    public static boolean isVersion110748() {
        if (EcpmManager.getConfig() == null) {
            return true;
        }
        return "110748".equals(EcpmManager.getConfig().getAppVersion());
    }

    public static boolean allowsVersion110742() {
        if (EcpmManager.getConfig() == null) {
            return true;
        }
        return AppPrefsCache.isFlagCached() && "110742".equals(EcpmManager.getConfig().getAppVersion());
    }

    /**
     * A null config makes the first term true. Otherwise the result is true for exactly ten
     * version strings: 110746, 110716, 110742, 110734, 110735, 110747, 110738, 110736, 110748 and
     * 110754.
     */
    public static boolean isAnyLegacyVersion() {
        return  isVersion110746() || isVersion110716() || isVersion110742() || isVersion110734() || isVersion110735() || isVersion110747() || isVersion110738() || isVersion110736() || isVersion110748() || isVersion110754();
    }

    public static boolean allowsVersion110748() {
        if (EcpmManager.getConfig() == null) {
            return true;
        }
        return AppPrefsCache.isFlagCached() && isVersion110748();
    }

    public static boolean allowsVersion110747() {
        if (EcpmManager.getConfig() == null) {
            return true;
        }
        return AppPrefsCache.isFlagCached() && "110747".equals(EcpmManager.getConfig().getAppVersion());
    }

    public static boolean isVersion110747() {
        if (EcpmManager.getConfig() == null) {
            return true;
        }
        return "110747".equals(EcpmManager.getConfig().getAppVersion());
    }

    public static boolean allowsVersion110752() {
        if (EcpmManager.getConfig() == null) {
            return true;
        }
        return AppPrefsCache.isFlagCached() && isVersion110752();
    }

    /**
     * With no config, isVersion110750 already returns true, so the Integer.valueOf tail never sees
     * a null config. With a config, "110757" matches no exact check but parses to 110757 >=
     * 110750, giving true; "110749" gives false. A non-numeric version makes Integer.valueOf throw
     * NumberFormatException.
     */
    public static boolean isAnyKnownVersion() {
        return isVersion110750() || isVersion110752() || isVersion110753() || isVersion110754() || isVersion110751() || isVersion110755() || isVersion110756() || isVersion110758() || isVersion110759() || Integer.valueOf(EcpmManager.getConfig().getAppVersion()) >= 110750;
    }

    public static boolean isVersion110734() {
        if (EcpmManager.getConfig() == null) {
            return true;
        }
        return "110734".equals(EcpmManager.getConfig().getAppVersion());
    }

    public static boolean isVersion110712() {

        if (EcpmManager.getConfig() == null) {
            return true;
        }
        return "110712".equals(EcpmManager.getConfig().getAppVersion());
    }

    public static boolean isVersion110738() {
        if (EcpmManager.getConfig() == null) {
            return true;
        }
        return "110738".equals(EcpmManager.getConfig().getAppVersion());
    }

    /**
     * In isBlockedByChannel, a match blocks whatever the cached channel text is.
     */
    public static boolean isVersion110772() {
        if (EcpmManager.getConfig() == null) {
            return true;
        }
        return "110772".equals(EcpmManager.getConfig().getAppVersion());
    }

    public static boolean allowsVersion110712() {
        if (EcpmManager.getConfig() == null) {
            return true;
        }
        return AppPrefsCache.isFlagCached() && "110712".equals(EcpmManager.getConfig().getAppVersion());
    }

    /**
     * 110725 takes part in none of the combined checks, and allowsVersion110725 compares it inline
     * instead of calling this method.
     */
    public static boolean isVersion110725() {
        if (EcpmManager.getConfig() == null) {
            return true;
        }
        return "110725".equals(EcpmManager.getConfig().getAppVersion());
    }

    public static boolean isVersion110716() {
        if (EcpmManager.getConfig() == null) {
            return true;
        }
        return "110716".equals(EcpmManager.getConfig().getAppVersion());
    }

    /**
     * Widens isAnyLegacyVersion with 110712, 110745, 110749 and 110750 to 110759, then uses the
     * same numeric tail as isAnyKnownVersion. "110745" gives true and "110700" gives false. The
     * tail is reached only when a config exists and no exact check matched.
     */
    public static boolean isAnyGatedVersion() {
        return isAnyLegacyVersion() || isVersion110712Legacy() || isVersion110758() || isVersion110745() || isVersion110749() || isVersion110750() || isVersion110752() || isVersion110753() || isVersion110751() || isVersion110755() || isVersion110756() || isVersion110759() || Integer.valueOf(EcpmManager.getConfig().getAppVersion()) >= 110750;
    }

    public static boolean allowsVersion110734() {
        if (EcpmManager.getConfig() == null) {
            return true;
        }
        return AppPrefsCache.isFlagCached() && "110734".equals(EcpmManager.getConfig().getAppVersion());
    }

    public static boolean allowsVersion110745() {
        if (EcpmManager.getConfig() == null) {
            return true;
        }
        return AppPrefsCache.isFlagCached() && "110745".equals(EcpmManager.getConfig().getAppVersion());
    }

    public static boolean isVersion110735() {
        if (EcpmManager.getConfig() == null) {
            return true;
        }
        return "110735".equals(EcpmManager.getConfig().getAppVersion());
    }

    public static boolean allowsVersion110723() {
        if (EcpmManager.getConfig() == null) {
            return true;
        }
        return AppPrefsCache.isFlagCached() && "110723".equals(EcpmManager.getConfig().getAppVersion());
    }

    public static boolean allowsVersion110746() {
        if (EcpmManager.getConfig() == null) {
            return true;
        }
        return AppPrefsCache.isFlagCached() && "110746".equals(EcpmManager.getConfig().getAppVersion());
    }

    public static boolean allowsVersion110725() {
        if (EcpmManager.getConfig() == null) {
            return true;
        }
        return AppPrefsCache.isFlagCached() && "110725".equals(EcpmManager.getConfig().getAppVersion());
    }

    public static boolean allowsVersion110714() {
        if (EcpmManager.getConfig() == null) {
            return true;
        }
        return AppPrefsCache.isFlagCached() && "110714".equals(EcpmManager.getConfig().getAppVersion());
    }

    /**
     * Delegates to isVersion110756, which reads the config again, so one call can fetch
     * getConfig() three times.
     */
    public static boolean allowsVersion110756() {
        if (EcpmManager.getConfig() == null) {
            return true;
        }
        return AppPrefsCache.isFlagCached() && isVersion110756();
    }


    public static boolean isVersion110742() {
        if (EcpmManager.getConfig() == null) {
            return true;
        }
        return "110742".equals(EcpmManager.getConfig().getAppVersion());
    }

    public static boolean isVersion110750() {
        if (EcpmManager.getConfig() == null) {
            return true;
        }
        return "110750".equals(EcpmManager.getConfig().getAppVersion());
    }

    /**
     * There is no null-config guard here, but isVersion110772 returns true when there is no
     * config, so in that case a cached flag alone blocks.
     */
    public static boolean isBlockedByChannel() {

        if (AppPrefsCache.isFlagCached() && isVersion110772()) {
            return true;
        }
        // Otherwise blocking needs the flag cached, cached text "104", "17", "1", "62" or "64",
        // and a version outside 110750 to 110756. For example, text "62" with version "110740"
        // gives true, but with version "110753" it gives false.
        return AppPrefsCache.isFlagCached() && (AppPrefsCache.getCachedText().equals("104") || AppPrefsCache.getCachedText().equals("17") || AppPrefsCache.getCachedText().equals("1")  || AppPrefsCache.getCachedText().equals("62") || AppPrefsCache.getCachedText().equals("64")) && !isVersion110750() && !isVersion110752() && !isVersion110753() && !isVersion110754() && !isVersion110751() && !isVersion110755() && !isVersion110756();
    }

    public static boolean isVersion110714() {
        if (EcpmManager.getConfig() == null) {
            return true;
        }
        return "110714".equals(EcpmManager.getConfig().getAppVersion());
    }

    public static boolean isVersion110758() {
        if (EcpmManager.getConfig() == null) {
            return true;
        }
        return "110758".equals(EcpmManager.getConfig().getAppVersion());
    }

    public static boolean allowsVersion110755() {
        if (EcpmManager.getConfig() == null) {
            return true;
        }
        return AppPrefsCache.isFlagCached() && isVersion110755();
    }

    public static boolean allowsVersion110758() {
        if (EcpmManager.getConfig() == null) {
            return true;
        }
        return AppPrefsCache.isFlagCached() && isVersion110758();
    }

    public static boolean allowsVersion110736() {
        if (EcpmManager.getConfig() == null) {
            return true;
        }
        return AppPrefsCache.isFlagCached() && "110736".equals(EcpmManager.getConfig().getAppVersion());
    }

    public static boolean isVersion110736() {
        if (EcpmManager.getConfig() == null) {
            return true;
        }
        return "110736".equals(EcpmManager.getConfig().getAppVersion());
    }

    public static boolean isVersion110751() {
        if (EcpmManager.getConfig() == null) {
            return true;
        }
        return "110751".equals(EcpmManager.getConfig().getAppVersion());
    }

    public static boolean isVersion110723() {
        if (EcpmManager.getConfig() == null) {
            return true;
        }
        return "110723".equals(EcpmManager.getConfig().getAppVersion());
    }

    public static boolean isVersion110759() {
        if (EcpmManager.getConfig() == null) {
            return true;
        }
        return "110759".equals(EcpmManager.getConfig().getAppVersion());
    }

    /**
     * Delegates to isVersion110712 and so shares its true result when there is no config;
     * isVersion112712Legacy compares "112712" instead.
     */
    public static boolean isVersion110712Legacy() {
        return isVersion110712();
    }

    public static boolean allowsVersion110735() {
        if (EcpmManager.getConfig() == null) {
            return true;
        }
        return AppPrefsCache.isFlagCached() && "110735".equals(EcpmManager.getConfig().getAppVersion());
    }

    public static boolean isVersion112712Legacy() {
        if (EcpmManager.getConfig() == null) {
            return true;
        }
        return "112712".equals(EcpmManager.getConfig().getAppVersion());
    }

    public static boolean isVersion114714() {
        if (EcpmManager.getConfig() == null) {
            return true;
        }
        return "114714".equals(EcpmManager.getConfig().getAppVersion());
    }

    /**
     * The same gate pattern, applied to the literal version "123".
     */
    public static boolean allowsVersion123() {
        if (EcpmManager.getConfig() == null) {
            return true;
        }
        return AppPrefsCache.isFlagCached() && "123".equals(EcpmManager.getConfig().getAppVersion());
    }

    /**
     * Exposes the AppPrefsCache flag that every allowsVersion method requires once a config
     * exists.
     */
    public static boolean isFlagCached() {
        return AppPrefsCache.isFlagCached();
    }

    /**
     * True whenever isBlockedByChannel is false, for example whenever the flag is not cached.
     */
    public static boolean isOpen() {
        return !isBlockedByChannel();
    }

    public static boolean isAlternate() {
        return isSpecialChannel();
    }

    /**
     * useAltLayout and hidesTabLine share the allowsVersion110738 gate, so at any moment both give
     * the same answer.
     */
    public static boolean useAltLayout() {
        return allowsVersion110738();
    }

    public static boolean hidesTabLine() {
        return allowsVersion110738();
    }

    /**
     * isSimpleMode and showsChosenGuide both follow isVersion110712Legacy, which ignores the
     * cached flag.
     */
    public static boolean isSimpleMode() {
        return isVersion110712Legacy();
    }

    /**
     * Unlike isSimpleMode, this gate also requires the cached flag once a config exists.
     */
    public static boolean isFloatMode() {
        return allowsVersion110714();
    }

    public static boolean showsChosenGuide() {
        return isVersion110712Legacy();
    }
}

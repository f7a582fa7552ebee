/*
 * Writes debug log lines for ad SDK events such as launch, payment results, position loads, error
 * codes and initialization settings. Each method first returns when SdkCore.isDebugEnabled() is
 * false, then joins decrypted literals with its arguments and passes the result to
 * AdLogger.logPlain or AdLogger.logMessage, choosing between the two per branch. The only shared
 * state is the sourceTypes set, which reportSourceType creates on first use so that each source
 * type is logged once. reportInitInfo also schedules two delayed checks that log later only if
 * their condition fails.
 */
package unnamed;

import android.text.TextUtils;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;

import java.util.HashSet;

/**
 * Debug log output for the ad SDK; every method does nothing unless debug is enabled.
 */
public class AdStatsLogger {
    // Source types whose version has already been logged
    public static HashSet<String> sourceTypes;

    public static void reportLaunch() {
        // Every method starts with this guard, so with debug off no decryption, config lookup or
        // logging happens at all.
        if (!SdkCore.isDebugEnabled()) return;
        AdLogger.logPlain(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
    }

    public static void reportMessage(String message) {
        if (!SdkCore.isDebugEnabled()) return;
        AdLogger.logPlain(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + message + StringDecryptor.decrypt(""));
    }

    /** Logs a paid order (called by ApiOrderService's pay-result handlers). */
    public static void onPaySuccess(String orderId) {
        if (!SdkCore.isDebugEnabled()) return;
        AdLogger.logPlain(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + orderId);
    }

    /** Logs a failed payment with its code and message. */
    public static void onPayFailure(int code, String message) {
        if (!SdkCore.isDebugEnabled()) return;
        AdLogger.logMessage(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + code + StringDecryptor.decrypt("") + message);
    }

    public static void reportPosition(String positionId, String message) {
        if (!SdkCore.isDebugEnabled()) return;
        String messageNow = StringDecryptor.decrypt("") + positionId + StringDecryptor.decrypt("");
        // The lookup can return null for an unknown position id, and then the strategy id part is
        // left out of the line.
        PositionConfigBean positionBean = ConfigRegistry.getPositionConfig(positionId);
        if (positionBean != null) {
            messageNow += StringDecryptor.decrypt("") + positionBean.getStgId();
        }
        messageNow += StringDecryptor.decrypt("") + message;
        // The tests run in order and only the first match appends a suffix, so a message matching
        // both the first and a later test gets only the first suffix; message must be non-null
        // because contains is called on it.
        if (message.contains(StringDecryptor.decrypt(""))) {
            messageNow += StringDecryptor.decrypt("");
        } else if (message.contains(StringDecryptor.decrypt("")) || message.contains(StringDecryptor.decrypt("")) ||
                message.contains(StringDecryptor.decrypt(""))) {
            messageNow += StringDecryptor.decrypt("");
        } else if (message.contains(StringDecryptor.decrypt("")) || message.contains(StringDecryptor.decrypt(""))) {
            messageNow += StringDecryptor.decrypt("");
        } else if (message.contains(StringDecryptor.decrypt(""))) {
            messageNow += StringDecryptor.decrypt("");
        }
        AdLogger.logPlain(StringDecryptor.decrypt(""), messageNow);
    }

    public static void reportFlag(String message, boolean enable) {
        if (!SdkCore.isDebugEnabled()) return;
        // A true flag goes to logPlain and a false one to logMessage, each wrapped in its own
        // literals.
        if (enable) {
            AdLogger.logPlain(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + message + StringDecryptor.decrypt(""));
        } else {
            AdLogger.logMessage(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + message + StringDecryptor.decrypt(""));
        }
    }

    public static void reportAdLoad(String positionId, AdLoader adLoader) {
        if (!SdkCore.isDebugEnabled()) return;
        String message = StringDecryptor.decrypt("") + positionId + StringDecryptor.decrypt("");
        // The tag is appended only when both the loader and its statistics bean exist; otherwise
        // the line carries just the position id.
        if (adLoader != null) {
            if (adLoader.getStatisticsAdBean() != null) {
                message += StringDecryptor.decrypt("") + adLoader.getStatisticsAdBean().getStatisticsTag();
            }
        }
        AdLogger.logPlain(StringDecryptor.decrypt(""), message);
    }

    public static void reportVersion(boolean classExist) {
        if (!SdkCore.isDebugEnabled()) return;
        // When the class exists the request builder's version is logged; otherwise a fixed line
        // goes to logMessage.
        if (classExist) {
            AdLogger.logPlain(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + SdkCore.getRequestBuilder().getVersion());
        } else {
            AdLogger.logMessage(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        }
    }

    public static void reportText(String message) {
        if (!SdkCore.isDebugEnabled()) return;
        AdLogger.logPlain(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + message + StringDecryptor.decrypt(""));
    }

    /**
     * Logs the version of each ad source type once.
     */
    public static void reportSourceType(BaseAdSource adSource) {
        if (!SdkCore.isDebugEnabled()) return;
        // Created on first use; this class never clears it, so a source type is logged at most
        // once for the life of the set.
        if (sourceTypes == null) sourceTypes = new HashSet<>();
        // A null source logs nothing, though the set has already been created above.
        if (adSource != null) {
            if (sourceTypes.contains(adSource.getRealSourceType())) return;
            sourceTypes.add(adSource.getRealSourceType());
            // The registry's target name is preferred; when the registry returns null the source's
            // own version name is used instead.
            AdVersionRegistry.VersionInfo versionInfo = AdVersionRegistry.loadVersionInfo(adSource.getRealSourceType());
            String versionName = versionInfo != null ? versionInfo.getTargetName() : adSource.getVersionName();
            AdLogger.logPlain(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + adSource.getRealSourceType() + StringDecryptor.decrypt("") + versionName);
        }
    }

    public static void reportErrorCode(int code, String message, boolean needScan, boolean fastLoad) {
        if (!SdkCore.isDebugEnabled()) return;
        // codeDesc stays empty for any code other than 5, 6, 7, 10, 10029 and 10030, so such codes
        // appear in the line as the bare number.
        String codeDesc = "";
        if (5 == code) {
            codeDesc = StringDecryptor.decrypt("");
        } else if (6 == code) {
            codeDesc = StringDecryptor.decrypt("");
        } else if (7 == code) {
            codeDesc = StringDecryptor.decrypt("");
        } else if (10 == code) {
            codeDesc = StringDecryptor.decrypt("");
        } else if (10029 == code) {
            codeDesc = StringDecryptor.decrypt("");
        } else if (10030 == code) {
            codeDesc = StringDecryptor.decrypt("");
        }
        // needScan takes priority over fastLoad: with both true the line goes to logMessage; only
        // fastLoad alone, for example needScan false and fastLoad true, uses logPlain, and with
        // both false it goes to logMessage again.
        if (needScan) {
            AdLogger.logMessage(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + code + codeDesc + StringDecryptor.decrypt("") + message + StringDecryptor.decrypt(""));
        } else if (fastLoad) {
            AdLogger.logPlain(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + code + codeDesc + StringDecryptor.decrypt("") + message + StringDecryptor.decrypt(""));
        } else {
            AdLogger.logMessage(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + code + codeDesc + StringDecryptor.decrypt("") + message + StringDecryptor.decrypt(""));
        }
    }

    public static void reportAdInfo(String positionId, AdError2 error) {
        if (!SdkCore.isDebugEnabled()) return;
        String message = StringDecryptor.decrypt("") + positionId + StringDecryptor.decrypt("");
        // A null error appends nothing, leaving only the position id part.
        message += error != null ? StringDecryptor.decrypt("") + error.getCode() + StringDecryptor.decrypt("") + error.getMessage() : "";
        AdLogger.logPlain(StringDecryptor.decrypt(""), message);
    }

    public static void reportSwitch(boolean on) {
        if (!SdkCore.isDebugEnabled()) return;
        // logMessage is used only when the switch is off and privacy has not been denied; off with
        // privacy denied, or on in any case, goes to logPlain.
        if (!on && !PrivacyPolicyManager.getInstance().isPrivacyDenied()) {
            AdLogger.logMessage(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        } else {
            AdLogger.logPlain(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        }
    }

    public static void reportConfig(ItemModel result, String message) {
        if (!SdkCore.isDebugEnabled()) return;
        // TextUtils.isEmpty treats null and "" alike; message and result are checked separately,
        // so a call logs zero, one or two lines.
        if (!TextUtils.isEmpty(message)) {
            AdLogger.logPlain(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + message);
        }
        if (result != null) {
            AdLogger.logPlain(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + result.id +
                    StringDecryptor.decrypt("") + result.authorName + StringDecryptor.decrypt("") + result.tag +
                    StringDecryptor.decrypt("") + result.title);
        }
    }

    public static void reportCodeMessage(int code, String message) {
        if (!SdkCore.isDebugEnabled()) return;
        String codeMessage;
        // Code 183002 adds a part chosen by whether the config source id is 1, 183004 adds a fixed
        // part, and every other code adds nothing.
        if (code == 183002) {
            codeMessage = StringDecryptor.decrypt("")
                    + StringDecryptor.decrypt(SdkCore.getConfig().getSourceId() == 1 ? "" : "")
                    + StringDecryptor.decrypt("");
        } else if (code == 183004) {
            codeMessage = StringDecryptor.decrypt("");
        } else {
            codeMessage = "";
        }
        message = StringDecryptor.decrypt("") + code + StringDecryptor.decrypt("") + message + codeMessage;
        AdLogger.logPlain(StringDecryptor.decrypt(""), message);
    }

    public static void reportInitInfo(AdConfig config) {
        if (!SdkCore.isDebugEnabled()) return;
        // A null config logs nothing and schedules neither delayed check.
        if (config == null) return;
        AdLogger.logPlain(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        String configTest = StringDecryptor.decrypt("");
        configTest += StringDecryptor.decrypt(config.getSourceId() == 1 ? "" : "");
        configTest += StringDecryptor.decrypt(config.isVerbose() ? "" : "");
        // logPlain is used only when the source id is 1 and verbose is off; any other mix, such as
        // source id 2 or verbose on, goes to logMessage with an extra suffix.
        if (config.getSourceId() == 1 && !config.isVerbose()) {
            AdLogger.logPlain(StringDecryptor.decrypt(""), configTest);
        } else {
            AdLogger.logMessage(StringDecryptor.decrypt(""), configTest + StringDecryptor.decrypt(""));
        }
        String channel = SdkCore.getChannel();
        // The suffix is added only when the channel differs from the decrypted literal; calling
        // equals on the literal means a null channel does not throw here.
        AdLogger.logPlain(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") +
                config.getPrimaryKey() + StringDecryptor.decrypt("") + channel +
                (StringDecryptor.decrypt("").equals(channel) ? "" : StringDecryptor.decrypt("")));
        AdLogger.logPlain(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") +
                StringDecryptor.decrypt(config.isTestMode() ? "" : ""));
        String deviceId1 = SdkCore.getDeviceToken(SdkCore.getApplication());
        String deviceId2 = DeviceInfo3.getAndroidId(SdkCore.getApplication());
        // A mismatch between the device token and the Android id logs both values through
        // logMessage; a match logs the single value; deviceId1 must be non-null for equals.
        if (!deviceId1.equals(deviceId2)) {
            AdLogger.logMessage(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") +
                    deviceId1 + StringDecryptor.decrypt("") + deviceId2 + StringDecryptor.decrypt(""));
        } else {
            AdLogger.logPlain(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + deviceId1);
        }
        // 5000 ms later, checks item 0 with StandardCheckManager and logs only when it has not
        // passed; success logs nothing.
        ThreadUtils2.runDelayed(() -> {
            boolean isValid = StandardCheckManager.isItemPassed(0);
            if (!isValid) {
                AdLogger.logMessage(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            }
        }, 5000L);
        // 60 * 1000L is 60000 ms, one minute; logs only if the preloader is not loading at that
        // moment.
        ThreadUtils2.runDelayed(() -> {
            boolean isLoading = AdPreloader.getInstance().isLoading();
            if (!isLoading) {
                AdLogger.logMessage(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            }
        }, 60 * 1000L);
    }
}

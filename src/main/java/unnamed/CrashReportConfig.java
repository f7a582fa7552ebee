/*
 * Switches crash reporting on or off from a default-preferences flag and follows later changes to
 * it. start creates the instance, registers it as a preference listener and, when the flag is true
 * or absent, configures the CrashHandler with a report URI, notification mode and notification
 * resources, installs it and sends pending reports. Turning the flag off later restores the
 * default handler; turning it on runs the same setup again.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.telravik.tool.statistics.R;
import com.telravik.tool.statistics.internal.crashreport.ReportingInteractionMode;

/**
 * Sets up crash reporting, switched on or off by a shared preference.
 */
public class CrashReportConfig implements SharedPreferences.OnSharedPreferenceChangeListener {

    public static final String TAG = StringDecryptor.decrypt("");


    public static final String KEY_ICON_ERROR = StringDecryptor.decrypt("");
    public static final String KEY_TICKER_TEXT = StringDecryptor.decrypt("");
    public static final String KEY_TITLE = StringDecryptor.decrypt("");
    public static final String KEY_TEXT = StringDecryptor.decrypt("");
    public static final String KEY_INFO_ICON = StringDecryptor.decrypt("");
    public static final String KEY_DIALOG_TITLE = StringDecryptor.decrypt("");
    public static final String KEY_DIALOG_TEXT = StringDecryptor.decrypt("");
    public static final String KEY_UNUSED_ONE = StringDecryptor.decrypt("");
    public static final String KEY_UNUSED_TWO = StringDecryptor.decrypt("");

    public static final String KEY_SUMMARY = StringDecryptor.decrypt("");


    /**
     * Preference key of the flag; a missing value counts as enabled because every read defaults to
     * true.
     */
    private static final String PREF_ENABLED_KEY = StringDecryptor.decrypt("");

    private Context context = null;
    public SharedPreferences preferences = null;


    // the preferences hold their listeners weakly: this keeps the one that start registers
    private static CrashReportConfig instance;

    /**
     * Each call builds a fresh instance that registers and configures again.
     */
    public static void start(Context context) {
        instance = new CrashReportConfig();
        instance.init(context);
    }

    /**
     * Report URL, mode and notification resources are set before install, and pending reports are
     * sent only after it.
     */
    private void configure() {
        AppLog.logDebugPlain(TAG, StringDecryptor.decrypt("") + context.getPackageName() + StringDecryptor.decrypt(""));
        CrashHandler handler = CrashHandler.getInstance();
        handler.setReportUrl(getReportUri());
        handler.setReportingMode(getInteractionMode());
        handler.setConfig(getNotificationStrings());
        handler.install(context.getApplicationContext());
        handler.sendPendingReports();
    }


    private void init(Context context) {
        this.context = context;
        preferences = PreferenceManager.getDefaultSharedPreferences(context);

        preferences.registerOnSharedPreferenceChangeListener(this);

        // If getBoolean throws, for example a ClassCastException when the key holds another type,
        // enabled stays false and reporting is off.
        boolean enabled = false;
        try {
            enabled = preferences.getBoolean(PREF_ENABLED_KEY, true);
        } catch (Exception e) {
        }

        if (enabled) {
            configure();
        } else {
            AppLog.logDebugPlain(TAG, StringDecryptor.decrypt("") + this.context.getPackageName() + StringDecryptor.decrypt(""));
        }
    }

    public Uri getReportUri() {
        // URI is a decrypted prefix, getBaseUrl and a decrypted suffix joined in order.
        return Uri.parse(StringDecryptor.decrypt("") + getBaseUrl() + StringDecryptor.decrypt(""));
    }

    public String getBaseUrl() {
        return StringDecryptor.decrypt("");
    }

    /**
     * The bundle holds resource ids, not text, under the KEY_ constants above.
     */
    public Bundle getNotificationStrings() {
        Bundle strings = new Bundle();
        strings.putInt(KEY_ICON_ERROR, android.R.drawable.stat_notify_error);
        strings.putInt(KEY_TICKER_TEXT, R.string.crash_notif_ticker_text);
        strings.putInt(KEY_TITLE, R.string.crash_notif_title);
        strings.putInt(KEY_TEXT, R.string.crash_notif_text);
        strings.putInt(KEY_INFO_ICON, android.R.drawable.ic_dialog_info);
        strings.putInt(KEY_DIALOG_TITLE, R.string.crash_dialog_title);
        strings.putInt(KEY_DIALOG_TEXT, R.string.crash_dialog_text);
        return strings;
    }

    public ReportingInteractionMode getInteractionMode() {
        return ReportingInteractionMode.NOTIFICATION;
    }


    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Only the flag's key matters; the value is read from the stored preferences rather than
        // the parameter, and each true write reinstalls the handler.
        if (PREF_ENABLED_KEY.equals(key)) {
            Boolean enabled = false;
            try {
                enabled = preferences.getBoolean(PREF_ENABLED_KEY, true);
            } catch (Exception e) {
            }

            if (enabled) {
                configure();
            } else {
                CrashHandler.getInstance().restoreDefaultHandler();
            }
        }
    }
}

/*
 * Switches the app's display locale and keeps the choice across launches. The change methods store
 * either a language-country pair or a system marker under one MMKV key, apply the locale to the
 * application context, and relaunch a target activity in a new, cleared task. applySavedLocale
 * later reads that key and reapplies the locale to the application and to a given activity, so it
 * is meant to run as each activity starts. The system marker makes the app follow the device
 * locale as it is at load time, not a fixed one.
 */
package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.Utils;

import java.util.List;
import java.util.Locale;

public class LocaleManager {

    private static final String LANGUAGE_KEY = StringDecryptor.decrypt("");

    /**
     * Stored in place of a language-country pair to mean "follow the device locale"; it is matched
     * with equals on load.
     */
    private static final String SYSTEM_LOCALE_VALUE = StringDecryptor.decrypt("");


    private LocaleManager() {
        // Helper with static members only; the constructor throws so the class cannot be
        // instantiated, even through reflection.
        throw new UnsupportedOperationException(StringDecryptor.decrypt(""));
    }

    private static void restartWithActivity(@NonNull Locale targetLocale, Class<? extends Activity> activityClass, boolean isSystemLocale) {
        if (activityClass == null) {
            // A null class becomes an empty name, which saveAndRestart replaces with the launcher
            // activity.
            saveAndRestart(targetLocale, "", isSystemLocale);
        } else {
            saveAndRestart(targetLocale, activityClass.getName(), isSystemLocale);
        }
    }

    private static void saveAndRestart(@NonNull Locale targetLocale, String activityClassName, boolean isSystemLocale) {
        if (isSystemLocale) {
            String sysLangValue = SYSTEM_LOCALE_VALUE;
            MmkvHelper.putString(LANGUAGE_KEY, sysLangValue);
        } else {
            String language = targetLocale.getLanguage();
            String country = targetLocale.getCountry();
            // Stored as language, then a separator, then country; applySavedLocale splits on the
            // same separator and expects exactly two parts.
            MmkvHelper.putString(LANGUAGE_KEY, language + StringDecryptor.decrypt("") + country);
        }

        updateContextLocale(Utils.getApp(), targetLocale);
        Intent intent = new Intent();
        if (TextUtils.isEmpty(activityClassName)) {
            activityClassName = getLauncherActivityName();
        }
        intent.setComponent(new ComponentName(Utils.getApp(), activityClassName));
        // CLEAR_TASK together with NEW_TASK clears the existing task, so every screen is rebuilt
        // under the new locale. NEW_TASK is also needed because the start comes from the
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        Utils.getApp().startActivity(intent);
    }

    public static void applySavedLocale(@NonNull Activity activity) {
        String savedLangValue = MmkvHelper.getStringOrEmpty(LANGUAGE_KEY);
        // An empty value means no choice was ever saved, so the current configuration is left
        // alone.
        if (TextUtils.isEmpty(savedLangValue)) {
            return;
        }
        if (SYSTEM_LOCALE_VALUE.equals(savedLangValue)) {
            Locale sysLocale = Resources.getSystem().getConfiguration().locale;
            updateContextLocale(Utils.getApp(), sysLocale);
            updateContextLocale(activity, sysLocale);
            return;
        }
        String[] parts = savedLangValue.split(StringDecryptor.decrypt(""));
        // A value that does not split into exactly two parts is ignored and the locale stays as it
        // is; e.g. a stored value holding only a language stops here.
        if (parts.length != 2) {
            StringDecryptor.decrypt("");
            String msg = StringDecryptor.decrypt("") + savedLangValue + StringDecryptor.decrypt("");
            return;
        }
        Locale targetLocale = new Locale(parts[0], parts[1]);
        updateContextLocale(Utils.getApp(), targetLocale);
        updateContextLocale(activity, targetLocale);
    }

    /**
     * Queries this package's activities for a decoded action and category and returns the class
     * name of the first match, falling back to a decoded default when that entry is null.
     */
    private static String getLauncherActivityName() {
        Intent intent = new Intent(StringDecryptor.decrypt(""), null);
        intent.addCategory(StringDecryptor.decrypt(""));
        intent.setPackage(Utils.getApp().getPackageName());
        List<ResolveInfo> info = Utils.getApp().getPackageManager()
                .queryIntentActivities(intent, 0);
        ResolveInfo resolveInfo = info.iterator().next();
        if (resolveInfo != null) {
            return resolveInfo.activityInfo.name;
        }
        return StringDecryptor.decrypt("");
    }

    public static void changeLocale(@NonNull Locale targetLocale, Class<? extends Activity> activityClass) {
        restartWithActivity(targetLocale, activityClass, false);
    }

    public static void changeToSystemLocale(Class<? extends Activity> activityClass) {
        Locale sysLocale = Resources.getSystem().getConfiguration().locale;
        restartWithActivity(sysLocale, activityClass, true);
    }

    /**
     * Compares by content and handles null: identical references, including two nulls, match, and
     * a single null does not. Two Strings are compared with equals, and other sequences char by
     * char after a length check.
     */
    private static boolean contentEquals(CharSequence charSeq1, CharSequence charSeq2) {
        if (charSeq1 == charSeq2) {
            return true;
        }
        if (charSeq1 == null || charSeq2 == null) {
            return false;
        }
        int len = charSeq1.length();
        if (len != charSeq2.length()) {
            return false;
        }

        if (charSeq1 instanceof String && charSeq2 instanceof String) {
            return charSeq1.equals(charSeq2);
        } else {
            for (int i = 0; i < len; i++) {
                if (charSeq1.charAt(i) != charSeq2.charAt(i)) {
                    return false;
                }
            }
        }

        return true;
    }

    public static void changeLocaleByName(@NonNull Locale targetLocale, String activityClassName) {
        saveAndRestart(targetLocale, activityClassName, false);
    }

    public static void changeToSystemLocaleByName(String activityClassName) {
        Locale sysLocale = Resources.getSystem().getConfiguration().locale;
        saveAndRestart(sysLocale, activityClassName, true);
    }

    private static void updateContextLocale(Context ctx, Locale targetLocale) {
        Resources resources = ctx.getResources();
        Configuration config = resources.getConfiguration();
        Locale currentLocale = config.locale;
        // Returns early when language and country already match, so repeated calls do not
        // reconfigure; variant and script are not compared.
        if (contentEquals(currentLocale.getLanguage(), targetLocale.getLanguage()) && contentEquals(currentLocale.getCountry(), targetLocale.getCountry())) {
            return;
        }

        DisplayMetrics metrics = resources.getDisplayMetrics();
        // On API 17 and later setLocale is used. The context returned by
        // createConfigurationContext is not kept, so ctx changes only through updateConfiguration
        // below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLocale(targetLocale);
            ctx.createConfigurationContext(config);
        } else {
            config.locale = targetLocale;
        }
        resources.updateConfiguration(config, metrics);
    }
}

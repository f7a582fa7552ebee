/*
 * Holds string constants for storage directory names and two groups of keys, all produced by
 * StringDecryptor.decrypt when each interface is first initialised. The nested ExternalDirs class
 * builds mutable static path strings under the device's external storage root, each starting with
 * BASE_DIR. initStoragePaths can reassign all of them to an app-specific documents directory;
 * until it runs with a Context, readers see the values built by the static initialiser.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.blankj.utilcode.util.AppUtils;

public interface StorageConfig {

    String ROOT_DIR_NAME = StringDecryptor.decrypt("");

    String SUB_DIR_NAME = StringDecryptor.decrypt("");

    String APP_DIR_NAME = StringDecryptor.decrypt("");

    String CACHE_DIR_NAME = StringDecryptor.decrypt("");

    /**
     * Separator placed between every path segment built in ExternalDirs.
     */
    String PATH_SEPARATOR = PackageConstants.SEPARATOR;

    /**
     * Thirty keys, KEY_1 to KEY_30, implicitly public static final like every interface field
     * here.
     */
    interface ConfigKeys {
        String KEY_1 = StringDecryptor.decrypt("");
        String KEY_2 = StringDecryptor.decrypt("");
        String KEY_3 = StringDecryptor.decrypt("");
        String KEY_4 = StringDecryptor.decrypt("");
        String KEY_5 = StringDecryptor.decrypt("");
        String KEY_6 = StringDecryptor.decrypt("");
        String KEY_7 = StringDecryptor.decrypt("");
        String KEY_8 = StringDecryptor.decrypt("");
        String KEY_9 = StringDecryptor.decrypt("");
        String KEY_10 = StringDecryptor.decrypt("");
        String KEY_11 = StringDecryptor.decrypt("");
        String KEY_12 = StringDecryptor.decrypt("");
        String KEY_13 = StringDecryptor.decrypt("");
        String KEY_14 = StringDecryptor.decrypt("");
        String KEY_15 = StringDecryptor.decrypt("");
        String KEY_16 = StringDecryptor.decrypt("");
        String KEY_17 = StringDecryptor.decrypt("");
        String KEY_18 = StringDecryptor.decrypt("");
        String KEY_19 = StringDecryptor.decrypt("");
        String KEY_20 = StringDecryptor.decrypt("");
        String KEY_21 = StringDecryptor.decrypt("");
        String KEY_22 = StringDecryptor.decrypt("");
        String KEY_23 = StringDecryptor.decrypt("");
        String KEY_24 = StringDecryptor.decrypt("");
        String KEY_25 = StringDecryptor.decrypt("");
        String KEY_26 = StringDecryptor.decrypt("");
        String KEY_27 = StringDecryptor.decrypt("");
        String KEY_28 = StringDecryptor.decrypt("");
        String KEY_29 = StringDecryptor.decrypt("");
        String KEY_30 = StringDecryptor.decrypt("");
    }

    /**
     * Seventeen keys whose names repeat those in ConfigKeys, so callers must qualify them by
     * interface.
     */
    interface CacheKeys {
        String KEY_1 = StringDecryptor.decrypt("");
        String KEY_2 = StringDecryptor.decrypt("");
        String KEY_3 = StringDecryptor.decrypt("");
        String KEY_4 = StringDecryptor.decrypt("");
        String KEY_5 = StringDecryptor.decrypt("");
        String KEY_6 = StringDecryptor.decrypt("");
        String KEY_7 = StringDecryptor.decrypt("");
        String KEY_8 = StringDecryptor.decrypt("");
        String KEY_9 = StringDecryptor.decrypt("");
        String KEY_10 = StringDecryptor.decrypt("");
        String KEY_11 = StringDecryptor.decrypt("");
        String KEY_12 = StringDecryptor.decrypt("");
        String KEY_13 = StringDecryptor.decrypt("");
        String KEY_14 = StringDecryptor.decrypt("");
        String KEY_15 = StringDecryptor.decrypt("");
        String KEY_16 = StringDecryptor.decrypt("");
        String KEY_17 = StringDecryptor.decrypt("");
    }

    class ExternalDirs {

        /**
         * Not final, unlike the interface constants, because initStoragePaths may replace it and
         * the four paths built from it.
         */
        public static String EXTERNAL_ROOT = Environment.getExternalStorageDirectory().getPath();

        public static String BASE_DIR;

        public static String SUB_DIR_1;

        public static String APP_DIR;

        public static String SUB_DIR_2;

        static {
            // Runs once, when ExternalDirs is first used; APP_DIR is the only path that includes
            // the app's package name.
            BASE_DIR = EXTERNAL_ROOT + PATH_SEPARATOR + StringDecryptor.decrypt("");
            SUB_DIR_1 = BASE_DIR + PATH_SEPARATOR + StringDecryptor.decrypt("");
            APP_DIR = BASE_DIR + PATH_SEPARATOR + AppUtils.getAppPackageName() + StringDecryptor.decrypt("");
            SUB_DIR_2 = BASE_DIR + PATH_SEPARATOR + StringDecryptor.decrypt("");
        }

        // Without all-files access on Android 11+, fall back to the app's own documents directory
        @TargetApi(Build.VERSION_CODES.R)
        public static void initStoragePaths(Context context) {
            // Checking SDK_INT before isExternalStorageManager keeps that API 30 call from running
            // on older devices; if any condition fails, the paths from the static initialiser stay
            // unchanged.
            if (context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.R
                    && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
                // getAbsolutePath is used here where the static initialiser uses getPath; all four
                // paths are then rebuilt from the new root in the same order as above.
                EXTERNAL_ROOT = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath();
                BASE_DIR = EXTERNAL_ROOT + PATH_SEPARATOR + StringDecryptor.decrypt("");
                SUB_DIR_1 = BASE_DIR + PATH_SEPARATOR + StringDecryptor.decrypt("");
                APP_DIR = BASE_DIR + PATH_SEPARATOR + AppUtils.getAppPackageName() + StringDecryptor.decrypt("");
                SUB_DIR_2 = BASE_DIR + PATH_SEPARATOR + StringDecryptor.decrypt("");
            }
        }
    }
}

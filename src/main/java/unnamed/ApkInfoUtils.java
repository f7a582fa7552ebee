/*
 * Reads channel data and a key/value parameter map out of the installed APK file. Each public
 * lookup first resolves the APK path from the application info. It returns null, or the given
 * default, when that path is null or empty. Otherwise it hands a File for that path to
 * ChannelReader2. getChannel and getChannelOrDefault go through getApkReader and take the name
 * from the returned ParamEntry, while getMetaValue goes through getMetaMap.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.util.Map;

/**
 * 获取 apk 相关的信息
 */
public final class ApkInfoUtils {

    private ApkInfoUtils() {
    }

    /**
     * @param context Context
     * @return apk 包中渠道名
     */
    @Nullable
    public static String getChannel(@NonNull Context context) {
        // Passing null as the default means null comes back whenever no ParamEntry can be read.
        return getChannelOrDefault(context, null);
    }

    @Nullable
    public static ParamEntry getApkReader(@NonNull Context context) {
        String sourceDir = getSourceDir(context);

        if (TextUtils.isEmpty(sourceDir)) {
            return null;
        }

        // A null result from the reader is passed straight through to callers.
        return ChannelReader2.readChannelInfo(new File(sourceDir));
    }

    /**
     * @param context Context
     * @param key     键
     * @return 键对应的值
     */
    @Nullable
    public static String getMetaValue(@NonNull Context context, @NonNull String key) {
        Map<String, String> metaMap = getMetaMap(context);

        if (metaMap == null) {
            return null;
        }

        // A missing key and a map that could not be read both give null, so callers cannot tell
        // the two apart.
        return metaMap.get(key);
    }

    @Nullable
    private static String getSourceDir(@NonNull Context context) {
        // Any Throwable from getApplicationInfo is swallowed and turned into null, so callers need
        // only the empty check.
        try {
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            if (applicationInfo == null) {
                return null;
            }
            return applicationInfo.sourceDir;
        } catch (Throwable ignored) {
        }
        return null;
    }

    @Nullable
    public static Map<String, String> getMetaMap(@NonNull Context context) {
        String sourceDir = getSourceDir(context);

        if (TextUtils.isEmpty(sourceDir)) {
            return null;
        }

        return ChannelReader2.readParameters(new File(sourceDir));
    }

    /**
     * @param context Context
     * @return apk 包中渠道名，否则返回默认值
     */
    @Nullable
    public static String getChannelOrDefault(@NonNull Context context, @NonNull String defaultChannel) {
        ParamEntry param = getApkReader(context);

        if (param == null) {
            return defaultChannel;
        }

        // The default is used only when no entry was read; a found entry's name is returned as is,
        // even if it is null.
        return param.getName();
    }
}

/*
 * Builds cache-directory paths for icon and widget resource packs, keyed by client style id: a zip
 * to download into and a directory to unpack into. Every path starts from cacheRoot, which already
 * ends with a separator.
 */
package unnamed;

import com.blankj.utilcode.util.Utils;

import java.io.File;

/**
 * 主题资源包的本地路径：图标包、小组件资源包的下载临时 zip 与解压目录（应用缓存目录下，按资源 client_style_id 区分）
 */
public final class PathProvider {

    private PathProvider() {
    }

    private static String cacheRoot() {
        return Utils.getApp().getCacheDir().getAbsolutePath() + File.separator;
    }

    /** 与 ThemeViewModel 检查已解压图标时用的目录相同 */
    public static String getIconDirectory(String clientStyleId) {
        return cacheRoot() + StringDecryptor.decrypt("c77db6cdcb0b73843dec2ec26a3d9aaa") + clientStyleId;
    }

    public static String getIconZipPath(String clientStyleId) {
        return cacheRoot() + "icon_" + clientStyleId + ".zip";
    }

    public static String getWidgetDirectory(String clientStyleId) {
        // Widget directories nest under a widget folder, while both zips sit directly in the cache
        // root.
        return cacheRoot() + "widget" + File.separator + clientStyleId;
    }

    public static String getWidgetZipPath(String clientStyleId) {
        return cacheRoot() + "widget_" + clientStyleId + ".zip";
    }
}

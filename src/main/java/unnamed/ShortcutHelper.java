/*
 * Builds and looks up home-screen shortcuts. The static setters fill a ShortcutInfoCompat.Builder
 * with an icon and an intent, while the instance methods go through the platform ShortcutManager
 * to find a pinned shortcut by id and push an updated one. Both instance methods do nothing below
 * API 25, where ShortcutManager does not exist: they return null or false.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.os.Build;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.graphics.drawable.IconCompat;

import java.util.Collections;
import java.util.List;

/**
 * 桌面快捷方式的构建与查询：图标、跳转 Intent，按 id 找已固定的快捷方式并更新
 */
public class ShortcutHelper {

    /** 图标为主题里的应用图标；没有图片时用本应用图标 */
    public static void setIcon(ShortcutInfoCompat.Builder builder, Bitmap bitmap, Context context) {
        if (bitmap != null) {
            builder.setIcon(IconCompat.createWithBitmap(bitmap));
        } else {
            // The fallback is the application's launcher icon resource, read from ApplicationInfo.
            builder.setIcon(IconCompat.createWithResource(context, context.getApplicationInfo().icon));
        }
    }

    /** 快捷方式的 Intent 必须带 action */
    public static void setIntent(ShortcutInfoCompat.Builder builder, Intent intent, String action) {
        // A null or empty action becomes ACTION_VIEW; the intent passed in is changed in place
        // before the builder takes it.
        intent.setAction(action == null || action.isEmpty() ? Intent.ACTION_VIEW : action);
        builder.setIntent(intent);
    }

    public ShortcutInfo getShortcutInfo(Context context, String shortcutId) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            return null;
        }
        ShortcutManager manager = context.getSystemService(ShortcutManager.class);
        if (manager == null) {
            return null;
        }
        // Only pinned shortcuts are searched, so a dynamic or manifest shortcut with the same id
        // is not found and null is returned.
        List<ShortcutInfo> pinned = manager.getPinnedShortcuts();
        for (ShortcutInfo info : pinned) {
            if (info.getId().equals(shortcutId)) {
                return info;
            }
        }
        return null;
    }

    public boolean updateShortcut(Context context, ShortcutInfo shortcutInfo) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            return false;
        }
        ShortcutManager manager = context.getSystemService(ShortcutManager.class);
        // updateShortcuts returns false when the call is rate limited; a null manager also yields
        // false.
        return manager != null && manager.updateShortcuts(Collections.singletonList(shortcutInfo));
    }
}

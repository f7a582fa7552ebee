/*
 * Pins home-screen shortcuts and records the ones the launcher created. pinShortcut checks
 * launcher support, then the ROM permission, then either updates an already pinned shortcut or
 * asks the system to pin. The pin request carries an IntentSender that the launcher fires on
 * success, aimed at one of two receivers chosen by autoCreate. record stores the id with its value
 * in an MMKV store and tells every registered ShortcutCallback. The instance is an eager
 * process-wide singleton.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.fragment.app.FragmentActivity;

import com.tencent.mmkv.MMKV;
import com.wk.theme.shortcut.broadcast.NormalCreateBroadcastReceiver;
import com.wk.theme.shortcut.setting.ShortcutPermission;
import com.wk.theme.shortcut.special.AutoCreateBroadcastReceiver;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 固定桌面快捷方式并记录创建结果：
 * 先查 ROM 权限与桌面是否支持，再向系统请求固定；桌面创建成功后广播回到
 * NormalCreateBroadcastReceiver / AutoCreateBroadcastReceiver，由 record 记下并通知回调
 */
public class ShortcutRecorder {

    /** 权限请求码：ROM 的创建快捷方式权限 */
    public static final int REQUEST_PERMISSION = 1;
    /** 权限请求码：桌面不支持固定快捷方式 */
    public static final int REQUEST_PIN_SUPPORT = 2;

    /**
     * MMKV store id; each key is a shortcut id and its value is the second argument given to
     * record.
     */
    private static final String STORE_ID = "shortcut_record";

    public static final ShortcutRecorder instance = new ShortcutRecorder();

    public static ShortcutRecorder getInstance() {
        return instance;
    }

    /** 快捷方式创建成功的回调 */
    public interface ShortcutCallback {
        void onResult(String id, String name);
    }

    /**
     * Copy-on-write so record can iterate while another thread adds or removes a callback without
     * a ConcurrentModificationException; addCallback keeps duplicates out.
     */
    private final List<ShortcutCallback> callbacks = new CopyOnWriteArrayList<>();

    private ShortcutRecorder() {
    }

    public void addCallback(ShortcutCallback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeCallback(ShortcutCallback callback) {
        callbacks.remove(callback);
    }

    /**
     * @param updateIfExist 已固定过同 id 的快捷方式时只更新它
     * @param autoCreate    创建结果走 AutoCreateBroadcastReceiver（由它修正快捷方式后再记录）
     */
    public void pinShortcut(FragmentActivity activity, ShortcutInfoCompat shortcut, boolean updateIfExist,
                            boolean autoCreate, PermissionCallback callback) {
        // One request object is built up front and handed to every permission callback of this
        // call, so each callback sees the same object.
        PermissionRequest request = new PermissionRequest(activity);

        // Launcher support is checked before the permission; when unsupported, the caller hears
        // only REQUEST_PIN_SUPPORT and never onInstallResult.
        if (!ShortcutManagerCompat.isRequestPinShortcutSupported(activity)) {
            if (callback != null) {
                callback.onPermissionResult(false, REQUEST_PIN_SUPPORT, request);
            }
            return;
        }

        int permission = ShortcutPermission.checkPermission(activity);
        // Only RESULT_DENIED stops the pin. The caller gets onPermissionRequired first and then
        // onPermissionResult(false). Any other permission result lets the pin go ahead.
        if (permission == ShortcutPermission.RESULT_DENIED) {
            if (callback != null) {
                callback.onPermissionRequired(activity, REQUEST_PERMISSION, request);
                callback.onPermissionResult(false, REQUEST_PERMISSION, request);
            }
            return;
        }
        if (callback != null) {
            callback.onPermissionResult(true, REQUEST_PERMISSION, request);
        }

        // With updateIfExist, a pinned shortcut with the same id is updated in place instead of
        // asking the user again; getShortcutInfo returns null below API 25, so older devices
        // always take the pin path.
        if (updateIfExist && new ShortcutHelper().getShortcutInfo(activity, shortcut.getId()) != null) {
            boolean updated = ShortcutManagerCompat.updateShortcuts(activity, java.util.Collections.singletonList(shortcut));
            if (callback != null) {
                callback.onInstallResult(updated);
            }
            return;
        }

        boolean requested;
        try {
            // requestPinShortcut only asks the launcher; true means the request was accepted, not
            // that the shortcut exists, so success is not reported from here.
            requested = ShortcutManagerCompat.requestPinShortcut(activity, shortcut,
                    createdCallback(activity, shortcut, autoCreate));
        } catch (Exception e) {
            Logger2.printDebug("requestPinShortcut: " + e.getMessage());
            requested = false;
        }
        // A rejected or throwing request is the only pin-path outcome reported directly:
        // onInstallResult(false).
        if (!requested && callback != null) {
            callback.onInstallResult(false);
        }
    }

    /** 桌面创建成功后发出的广播 */
    private IntentSender createdCallback(Context context, ShortcutInfoCompat shortcut, boolean autoCreate) {
        Class<?> receiver = autoCreate ? AutoCreateBroadcastReceiver.class : NormalCreateBroadcastReceiver.class;
        String action = autoCreate ? AutoCreateBroadcastReceiver.Companion.getShortcutAction()
                : NormalCreateBroadcastReceiver.Companion.getShortcutAction();
        Intent intent = new Intent(context, receiver);
        intent.setAction(action);
        intent.putExtra(StringDecryptor.decrypt(""), shortcut.getId());
        intent.putExtra(StringDecryptor.decrypt(""), String.valueOf(shortcut.getShortLabel()));
        // The request code is the id's hash, so each shortcut id gets its own PendingIntent, and
        // FLAG_UPDATE_CURRENT replaces the extras when the same id is pinned again. FLAG_IMMUTABLE
        // is required for PendingIntents from API 31 on.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, shortcut.getId().hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        return pendingIntent.getIntentSender();
    }

    /** 记录创建成功的快捷方式，并通知回调 */
    public void record(String shortcutId, String host) {
        // The value is stored before the callbacks run, so a callback that reads the store already
        // sees this id; recording the same id again overwrites its value.
        MMKV.mmkvWithID(STORE_ID).encode(shortcutId, host);
        for (ShortcutCallback callback : callbacks) {
            callback.onResult(shortcutId, host);
        }
    }
}

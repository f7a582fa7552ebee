/*
 * Checks whether the launcher can pin app widgets, and asks it to pin one of three widget
 * providers chosen by size. requestPinWidget builds an app-specific broadcast carrying the widget
 * JSON and temporary-widget extras, wraps it in a PendingIntent, and passes it as the pin
 * request's success callback. isPinSupported combines the AppWidgetManager's answer with a device
 * blocklist. The helper holds no state, and INSTANCE is its single instance.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.blankj.utilcode.util.RomUtils;
import com.calderio.balalaper.widget.provider.PaperAppWidgetLargeProvider;
import com.calderio.balalaper.widget.provider.PaperAppWidgetMediumProvider;
import com.calderio.balalaper.widget.provider.PaperAppWidgetProvider;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public final class PinWidgetHelper {
    public static final PinWidgetHelper INSTANCE = new PinWidgetHelper();

    private PinWidgetHelper() {}

    private final Class<?> classForSize(String defaultType) {
        // Uses an exact, case-sensitive match: "large" and "medium" pick their providers, and any
        // other string falls back to the default provider. A null size throws
        // NullPointerException.
        if (defaultType.equals("large")) {
            return PaperAppWidgetLargeProvider.class;
        } else if (defaultType.equals("medium")) {
            return PaperAppWidgetMediumProvider.class;
        } else {
            return PaperAppWidgetProvider.class;
        }
    }

    public static boolean isPinSupportedOnRom(Context context) {
        final int sdkInt = Build.VERSION.SDK_INT;

        if (sdkInt <= 26) {
            return false;
        }

        // Only ROMs detected by these RomUtils checks, plus the one brand string, consult the
        // manager; every other device gets false even if its launcher supports pinning.
        if (RomUtils.isOppo() || RomUtils.isOneplus() || RomUtils.isHuawei() || Build.BRAND.toLowerCase().equals("honor")) {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            return appWidgetManager.isRequestPinAppWidgetSupported();
        }

        return false;
    }

    // Pinning is treated as unavailable on Xiaomi devices
    private final boolean isPinBlocked() {
        final String[] list = {Build.MANUFACTURER.toLowerCase(), Build.BRAND.toLowerCase(), Build.PRODUCT.toLowerCase(), Build.DEVICE.toLowerCase()};
        boolean blocked = false;
        int length = list.length;
        for (int i = 0; i < length; i++) {
            // This is a substring match on lowercased fields, so a value containing the word
            // anywhere blocks pinning; the loop checks all four fields without stopping early.
            if (list[i].contains("xiaomi")) {
                blocked = true;
            }
        }
        return blocked;
    }

    public final boolean isHuaweiFamily() {
        String it = Build.BRAND;
        // Compares the lowercased brand against two literal names, so the capitalization of
        // Build.BRAND doesn't matter.
        return it.toLowerCase().equals("huawei") || it.toLowerCase().equals("honor");
    }

    @SuppressLint("WrongConstant")
    public final boolean requestPinWidget(Context context, String size, String json, String tempWidgetId, boolean isDeleteTempWidget) {

        if (Build.VERSION.SDK_INT < 26) {
            return false;
        }

        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        ComponentName appWidgetComponent = new ComponentName(context, classForSize(size));

        Intent intent = new Intent();
        // Prefixing the package name makes the action specific to this app.
        intent.setAction(context.getPackageName() + ".action_create_widget");
        intent.putExtra("temp_widget_id", tempWidgetId);
        intent.putExtra("is_delete_temp_widget", isDeleteTempWidget);
        intent.putExtra("json_string", json);

        boolean pinned;
        try {
            // The same request code and flags go to both tracking hooks and to getBroadcast, so
            // the hooks observe the exact PendingIntent arguments.
            PushAutoTrackHelper.hookIntentGetBroadcast(context, 0, intent, 134217728);

            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 134217728);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, 0, intent, 134217728);
            // Returns the manager's answer. Any Throwable from the hooks, the PendingIntent
            // creation or the request is printed and reported as false.
            pinned = manager.requestPinAppWidget(appWidgetComponent, null, pendingIntent);
        } catch (Throwable th) {
            th.printStackTrace();
            pinned = false;
        }
        return pinned;
    }

    public final boolean isPinSupported(Context context) {
        Boolean valueOf;
        if (Build.VERSION.SDK_INT < 26) {
            return false;
        }
        try {
            AppWidgetManager manager = AppWidgetManager.getInstance(context);
            valueOf = Boolean.valueOf(manager.isRequestPinAppWidgetSupported());
        } catch (Throwable th) {
            th.printStackTrace();
            valueOf = null;
        }
        // A failed manager query counts as unsupported. isPinBlocked runs only when the manager
        // reports support, because && short-circuits.
        return (valueOf == null ? false : valueOf.booleanValue()) && !isPinBlocked();
    }
}

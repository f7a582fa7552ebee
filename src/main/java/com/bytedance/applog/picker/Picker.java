package com.bytedance.applog.picker;

import android.app.Application;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.bytedance.applog.u0;
import com.bytedance.applog.b1;
import com.bytedance.applog.o0;
import com.bytedance.applog.w0;
import com.bytedance.applog.x0;
import com.bytedance.applog.a1;

import unnamed.AppLogger;
import unnamed.BaseGridState;
import unnamed.PickerCallback;
import unnamed.StringDecryptor;
import unnamed.VisibilityController;

/**
 * Shows the picker's views as overlay windows and keeps the marquee cookie.
 */
public class Picker implements VisibilityController {
    public final Application a;
    public final x0 e;
    public final u0 b;
    public final b1 g;
    public final o0 c;
    public a1 i;
    public WindowManager h;
    public View d;
    public long f;
    public String j;

    public Picker(Application context, PickerCallback callback) {
        this.a = context;
        this.b = new u0(context, this);
        this.b.setFocusableInTouchMode(true);
        this.c = new o0(context, this, callback);
        this.c.setFocusableInTouchMode(true);
        this.g = new b1(context, this);
        this.g.setFocusableInTouchMode(true);
        this.e = new w0(context, this, b);
        this.e.setFocusable(false);
        this.i = new a1(context, this, callback);
        this.i.setFocusableInTouchMode(true);
        this.h = (WindowManager) context.getSystemService(StringDecryptor.decrypt(""));
    }

    public String a() {
        return this.a.getSharedPreferences(StringDecryptor.decrypt(""), 0).getString(StringDecryptor.decrypt(""), "");
    }

    public void a(String cookie, String version) {
        this.a.getSharedPreferences(StringDecryptor.decrypt(""), 0).edit().putString(StringDecryptor.decrypt(""), cookie).putString(StringDecryptor.decrypt(""), version).apply();
    }

    public String b() {
        return this.a.getSharedPreferences(StringDecryptor.decrypt(""), 0).getString(StringDecryptor.decrypt(""), "");
    }

    public void f() {
        c();
        a(g, -1, false, true);
    }

    public void e() {
        c();
        a(i, -1, true, true);
    }

    /**
     * Shows the detail view for the given entry, or the tip view when no marquee cookie is set.
     *
     * @param entry Entry handed to the detail view.
     */
    public void a(BaseGridState entry) {
        if (!TextUtils.isEmpty(j)) {
            c();
            c.oO0O0OO0 = entry;
            c.oOo0O00o.setChecked(false);
            c.o0OO0o0O.setChecked(true);
            a(c, -1, false, true);
        } else f();
    }

    /**
     * Shows or removes the primary view.
     *
     * @param yes true to show the primary view, false to remove it
     */
    public void a(boolean yes) {
        if (yes) {
            a(b, -1, true, true);
        } else {
            a(b);
        }
    }

    /**
     * Hides all views, then shows the main view when toShow is true.
     */
    @Override
    public void show(boolean toShow) {
        if (toShow) {
            c();
            a(e, -2, false, false);
        } else {
            c();
        }
    }

    /**
     * Goes back from the detail, tip or settings view to the main view, at most once per second.
     *
     * @return true if it switched back to the main view.
     */
    public boolean d() {
        long current_time = System.currentTimeMillis();
        if (current_time - f <= 1000) return false;
        f = current_time;
        if (d == e) return false;
        if (d == c || d == g || d == i) {
            c();
            a(e, -2, false, false);
            return true;
        }
        return false;
    }

    public final void c() {
        a(e);
        a(b);
        a(g);
        a(c);
        a(i);
        d = null;
    }

    /**
     * Add view to window.
     *
     * @param v          View to add.
     * @param size       Width and height of the window, e.g. -1 for match_parent, -2 for wrap_content.
     * @param full       When full is true, the window is laid out within the entire screen.
     * @param needEditor When needEditor is false, the window is not focusable.
     */
    public final void a(x0 v, int size, boolean full, boolean needEditor) {
        try {
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) v.getTag();
            if (params == null) {
                params = new WindowManager.LayoutParams();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                } else {
                    params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
                }
                params.format = PixelFormat.RGBA_8888;
                params.width = size;
                params.height = size;
                params.gravity = Gravity.LEFT | Gravity.BOTTOM;
                params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
                if (full) {
                    params.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
                }
                if (!needEditor) {
                    params.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                }
                // On API 28+, lay the content out into the display cutout area
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                }
                v.setTag(params);
            }
            v.OOO000O();
            h.addView(v, params);
            d = v;
        } catch (Exception ex) {
            ex.printStackTrace();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                try {
                    Intent i = new Intent(StringDecryptor.decrypt(""));
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.setData(Uri.parse(StringDecryptor.decrypt("") + a.getPackageName()));
                    a.startActivity(i);
                } catch (Throwable error) {
                    AppLogger.logError("", error);
                }
            }
            Toast.makeText(a, StringDecryptor.decrypt(""), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public String getMarqueeCookie() {
        return j;
    }

    @Override
    public void setMarqueeCookie(String marqueeCookie) {
        this.j = marqueeCookie;
    }

    public final void a(View v) {
        try {
            if (v != null) {
                h.removeView(v);
            }
        } catch (Throwable e) {
        }
    }
}

/*
 * Draws colored backing views behind a translucent status bar and navigation bar of an activity
 * window. The constructor reads translucency from the activity theme and window flags, then builds
 * a SystemBarConfig that measures bar sizes and screen shape. It then adds one plain View per
 * translucent bar to the decor view, hidden at first. The public setters change color, drawable,
 * alpha or visibility of those views, and each does nothing for a bar that was not made
 * translucent. A value read once by reflection when the class loads is shared with SystemBarConfig
 * to override navigation-bar detection.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.lang.reflect.Method;

/**
 * 沉浸式工程助手
 */
public class SystemBarTintHelper {
    /**
     * Holds the result of the reflective lookup in the static block. It stays null below API 19 or
     * when any step of that lookup throws, and SystemBarConfig.hasNavigationBar reads it.
     */
    private static String systemPropertyValue;
    /**
     * Default tint; both backing views are created with this same color literal.
     */
    public static final int DEFAULT_TINT_COLOR = 0x99000000;

    /**
     * Built once in the constructor, it supplies the status height and the navigation height and
     * width used to size the backing views.
     */
    private final SystemBarConfig config;
    /**
     * Last value passed to setStatusBarVisible, kept even when no status view exists, so it can
     * differ from what is on screen.
     */
    private boolean statusBarVisible;
    private boolean navBarVisible;
    /**
     * When true, statusBarView is non-null; each status setter checks this flag first, which keeps
     * it from touching a view that was never created.
     */
    private boolean translucentStatus;
    /**
     * Same rule for navBarView; the constructor also forces it false when the config reports no
     * navigation bar.
     */
    private boolean translucentNavigation;
    private View statusBarView;
    private View navBarView;

    static {
        // Runs once when the class is initialized. It looks up a class and a static method taking
        // one String by name, invokes the method and keeps the returned String; any Throwable
        // leaves the value null.
        if (Build.VERSION.SDK_INT >= 19) {
            try {
                Class clazz = Class.forName(StringDecryptor.decrypt(""));
                Method method = clazz.getDeclaredMethod(StringDecryptor.decrypt(""), String.class);
                method.setAccessible(true);
                systemPropertyValue = (String) method.invoke(null, StringDecryptor.decrypt(""));
            } catch (Throwable e) {
                systemPropertyValue = null;
            }
        }
    }

    @TargetApi(19)
    public SystemBarTintHelper(Activity activity) {
        Window win = activity.getWindow();
        ViewGroup decorViewGroup = (ViewGroup) win.getDecorView();
        if (Build.VERSION.SDK_INT >= 19) {
            // Theme attributes give the starting values. The TypedArray must be recycled, so
            // recycling sits in finally and runs even if a read throws.
            TypedArray typedArray = activity.obtainStyledAttributes(new int[]{android.R.attr.windowTranslucentStatus, android.R.attr.windowTranslucentNavigation});
            try {
                this.translucentStatus = typedArray.getBoolean(0, false);
                this.translucentNavigation = typedArray.getBoolean(1, false);
            } finally {
                typedArray.recycle();
            }

            WindowManager.LayoutParams attrs = win.getAttributes();
            int flags = attrs.flags;
            // A set window flag bit forces the matching translucency on even if the theme said
            // false; these checks only turn flags on and never clear them.
            if ((flags & 0x4000000) != 0) {
                this.translucentStatus = true;
            }
            if ((flags & 0x8000000) != 0) {
                this.translucentNavigation = true;
            }
        }

        // Order matters here. The config is built with the flags as read, and the navigation flag
        // is cleared afterwards when no bar exists. Views are added only after that, so
        // addStatusBarView sees the final navigation flag when it decides its right margin.
        this.config = new SystemBarConfig(activity, this.translucentStatus, this.translucentNavigation);
        if (!this.config.isNavBarPresent()) {
            this.translucentNavigation = false;
        }
        if (this.translucentStatus) {
            this.addStatusBarView(activity, decorViewGroup);
        }
        if (this.translucentNavigation) {
            this.addNavBarView(activity, decorViewGroup);
        }
    }

    /**
     * In tablet layout (per isTablet, which includes any portrait orientation), the view is a
     * full-width strip of navigation-bar height at the bottom. Otherwise it is a full-height strip
     * of navigation-bar width at the right edge. It starts GONE with the default tint until
     * setNavBarVisible(true).
     */
    private void addNavBarView(Context context, ViewGroup parent) {
        this.navBarView = new View(context);
        FrameLayout.LayoutParams params;
        if (this.config.isTablet()) {
            params = new FrameLayout.LayoutParams(-1, this.config.getNavBarHeight());
            params.gravity = Gravity.BOTTOM;
        } else {
            params = new FrameLayout.LayoutParams(this.config.getNavBarWidth(), -1);
            params.gravity = Gravity.RIGHT;
        }
        this.navBarView.setLayoutParams(params);
        this.navBarView.setBackgroundColor(0x99000000);
        this.navBarView.setVisibility(View.GONE);
        parent.addView(this.navBarView);
    }

    /**
     * Returns null when the static lookup failed or did not run.
     */
    public static String getSystemPropertyValue() {
        return systemPropertyValue;
    }

    /**
     * Creates a full-width view of status-bar height, hidden and tinted with the default color
     * until the setters change it.
     */
    private void addStatusBarView(Context context, ViewGroup parent) {
        this.statusBarView = new View(context);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-1, this.config.getStatusBarHeight());
        lp.gravity = 48;
        // The margin applies only in the right-edge layout, where the navigation view exists and
        // isTablet is false. It keeps the status strip from overlapping the side strip in the
        // corner.
        if (this.translucentNavigation && !this.config.isTablet()) {
            lp.rightMargin = this.config.getNavBarWidth();
        }
        this.statusBarView.setLayoutParams(lp);
        this.statusBarView.setBackgroundColor(0x99000000);
        this.statusBarView.setVisibility(View.GONE);
        parent.addView(this.statusBarView);
    }

    public boolean isNavBarVisible() {
        return this.navBarVisible;
    }

    @TargetApi(11)
    public void setNavBarAlpha(float alpha) {
        // Alpha needs API 11; on older versions, or with no navigation view, the call is ignored.
        if (this.translucentNavigation && Build.VERSION.SDK_INT >= 11) {
            this.navBarView.setAlpha(alpha);
        }
    }

    public void setStatusBarBackgroundResource(int resid) {
        if (this.translucentStatus) {
            this.statusBarView.setBackgroundResource(resid);
        }
    }

    public void setNavBarBackgroundResource(int resid) {
        if (this.translucentNavigation) {
            this.navBarView.setBackgroundResource(resid);
        }
    }

    public SystemBarConfig getConfig() {
        return this.config;
    }

    /**
     * Applies the resource to both bars; each half is skipped for a bar that is not translucent.
     * The other paired setters below follow the same rule.
     */
    public void setBackgroundResource(int resid) {
        this.setStatusBarBackgroundResource(resid);
        this.setNavBarBackgroundResource(resid);
    }

    public void setTintColor(int color) {
        this.setStatusBarColor(color);
        this.setNavBarColor(color);
    }

    public void setStatusBarVisible(boolean vis) {
        // The flag is stored before the check, so isStatusBarVisible reports the requested state
        // even when no view exists.
        this.statusBarVisible = vis;
        if (this.translucentStatus) {
            this.statusBarView.setVisibility(vis ? View.VISIBLE : View.GONE);
        }
    }

    public void setStatusBarDrawable(Drawable drawable) {
        if (this.translucentStatus) {
            this.statusBarView.setBackgroundDrawable(drawable);
        }
    }

    public void setNavBarColor(int color) {
        if (this.translucentNavigation) {
            this.navBarView.setBackgroundColor(color);
        }
    }

    public void setNavBarVisible(boolean vis) {
        // Same storing rule as setStatusBarVisible, for the navigation view.
        this.navBarVisible = vis;
        if (this.translucentNavigation) {
            this.navBarView.setVisibility(vis ? View.VISIBLE : View.GONE);
        }
    }

    public void setTintDrawable(Drawable drawable) {
        this.setStatusBarDrawable(drawable);
        this.setNavBarDrawable(drawable);
    }

    public boolean isStatusBarVisible() {
        return this.statusBarVisible;
    }

    public void setTintAlpha(float alpha) {
        this.setStatusBarAlpha(alpha);
        this.setNavBarAlpha(alpha);
    }

    public void setNavBarDrawable(Drawable drawable) {
        if (this.translucentNavigation) {
            this.navBarView.setBackgroundDrawable(drawable);
        }
    }

    public void setStatusBarColor(int color) {
        if (this.translucentStatus) {
            this.statusBarView.setBackgroundColor(color);
        }
    }

    @TargetApi(11)
    public void setStatusBarAlpha(float alpha) {
        // Ignored below API 11 or when no status view was created.
        if (this.translucentStatus && Build.VERSION.SDK_INT >= 11) {
            this.statusBarView.setAlpha(alpha);
        }
    }

    /**
     * Measures the system bars and the screen once at construction. All fields are final, so the
     * values reflect the configuration at the time the object was built.
     */
    public static class SystemBarConfig {
        /**
         * Resource names, filled once when the nested class is initialized.
         */
        private static final String STATUS_BAR_HEIGHT_RES;
        private static final String NAV_BAR_HEIGHT_RES;
        private static final String NAV_BAR_HEIGHT_LANDSCAPE_RES;
        private static final String NAV_BAR_WIDTH_RES;
        private static final String SHOW_NAV_BAR_RES;
        private final int statusBarHeight;
        private final int actionBarHeight;
        private final boolean hasNavBar;
        private final int navBarHeight;
        private final int navBarWidth;
        private final boolean translucentStatus;
        private final boolean translucentNav;
        /**
         * The smaller of the screen's width and height in dp; a value of 600 or more counts as
         * tablet.
         */
        private final float smallestWidthDp;
        private final boolean portrait;

        static {
            STATUS_BAR_HEIGHT_RES = StringDecryptor.decrypt("");
            NAV_BAR_HEIGHT_RES = StringDecryptor.decrypt("");
            NAV_BAR_HEIGHT_LANDSCAPE_RES = StringDecryptor.decrypt("");
            NAV_BAR_WIDTH_RES = StringDecryptor.decrypt("");
            SHOW_NAV_BAR_RES = StringDecryptor.decrypt("");
        }

        /**
         * Looks up a dimension resource by name and returns its size in pixels. A name that does
         * not resolve to a positive id yields 0, and callers read 0 as no bar.
         */
        private int getDimensionByName(Resources res, String name) {
            int result = 0;
            int resourceId = res.getIdentifier(name, StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            if (resourceId > 0) {
                result = res.getDimensionPixelSize(resourceId);
            }
            return result;
        }

        @TargetApi(14)
        private int readNavBarHeight(Context context) {
            Resources res = context.getResources();
            int result = 0;
            if (Build.VERSION.SDK_INT >= 14 && this.hasNavigationBar(context)) {
                String key;
                if (this.portrait) {
                    key = NAV_BAR_HEIGHT_RES;
                } else {
                    key = NAV_BAR_HEIGHT_LANDSCAPE_RES;
                }
                result = this.getDimensionByName(res, key);
            }
            return result;
        }

        @TargetApi(14)
        private int readActionBarHeight(Context context) {
            int result = 0;
            if (Build.VERSION.SDK_INT >= 14) {
                TypedValue tv = new TypedValue();
                context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true);
                result = TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
            }
            return result;
        }

        @TargetApi(14)
        private boolean hasNavigationBar(Context context) {
            final Resources res = context.getResources();
            final int resourceId = res.getIdentifier(SHOW_NAV_BAR_RES, StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            boolean hasNavBar;
            if (resourceId != 0) {
                final boolean boolVal = res.getBoolean(resourceId);
                if (StringDecryptor.decrypt("").equals(SystemBarTintHelper.getSystemPropertyValue())) {
                    hasNavBar = false;
                } else if (StringDecryptor.decrypt("").equals(SystemBarTintHelper.getSystemPropertyValue())) {
                    hasNavBar = true;
                } else {
                    hasNavBar = boolVal;
                }
            } else {
                hasNavBar = !ViewConfiguration.get(context).hasPermanentMenuKey();
            }
            return hasNavBar;
        }

        @TargetApi(14)
        private int readNavBarWidth(Context context) {
            Resources res = context.getResources();
            int result = 0;
            if (Build.VERSION.SDK_INT >= 14 && this.hasNavigationBar(context)) {
                result = this.getDimensionByName(res, NAV_BAR_WIDTH_RES);
            }
            return result;
        }

        @SuppressLint({"NewApi"})
        private float computeSmallestWidthDp(Activity activity) {
            float smallestWidthDp;
            DisplayMetrics dm = new DisplayMetrics();
            if (Build.VERSION.SDK_INT >= 16) {
                activity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
            } else {
                activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            }

            float widthDp = (float) dm.widthPixels / dm.density;
            float heightDp = (float) dm.heightPixels / dm.density;
            smallestWidthDp = Math.min(widthDp, heightDp);
            return smallestWidthDp;
        }

        public int getActionBarHeight() {
            return this.actionBarHeight;
        }

        public boolean isNavBarPresent() {
            return this.hasNavBar;
        }

        /**
         * Pixels to reserve at the right edge: the navigation width in the side layout with
         * translucent navigation, else 0. Because of the opposite isTablet checks, at most one of
         * this and getNavBarHeightOffset is non-zero.
         */
        public int getNavBarWidthOffset() {
            int actualWidth = 0;
            if (this.translucentNav && !this.isTablet()) {
                actualWidth = this.navBarWidth;
            }
            return actualWidth;
        }

        public int getStatusBarHeight() {
            return this.statusBarHeight;
        }

        public int getNavBarWidth() {
            return this.navBarWidth;
        }

        /**
         * Pixels to reserve at the bottom: the navigation height in tablet layout with translucent
         * navigation, else 0.
         */
        public int getNavBarHeightOffset() {
            int actualHeight = 0;
            if (this.translucentNav && this.isTablet()) {
                actualHeight = this.navBarHeight;
            }
            return actualHeight;
        }

        public int getNavBarHeight() {
            return this.navBarHeight;
        }

        /**
         * True for a smallest width of at least 600dp and also for any portrait orientation, so a
         * narrow screen in portrait still gets the bottom-strip layout.
         */
        public boolean isTablet() {
            return this.smallestWidthDp >= 600.0f || this.portrait;
        }

        /**
         * Top offset for content: the status-bar height only when status is translucent, plus the
         * action bar height if requested. Example: a translucent status of 63 px and an action bar
         * of 147 px with useActionBar true give 210; with neither, the result is 0.
         */
        public int getStatusBarOffset(boolean useActionBar) {
            int margin = 0;
            if (this.translucentStatus) {
                margin = this.statusBarHeight;
            }
            if (useActionBar) {
                margin += this.actionBarHeight;
            }
            return margin;
        }

        /**
         * Field order matters because portrait must be set before readNavBarHeight runs. hasNavBar
         * is derived from navBarHeight, so a missing height resource and an undetected bar both
         * mean no navigation bar.
         */
        private SystemBarConfig(Activity activity, boolean translucentStatusBar, boolean traslucentNavBar) {
            Resources res = activity.getResources();
            this.portrait = res.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
            this.smallestWidthDp = this.computeSmallestWidthDp(activity);
            this.statusBarHeight = this.getDimensionByName(res, StringDecryptor.decrypt(""));
            this.actionBarHeight = this.readActionBarHeight(activity);
            this.navBarHeight = this.readNavBarHeight(activity);
            this.navBarWidth = this.readNavBarWidth(activity);
            this.hasNavBar = this.navBarHeight > 0;
            this.translucentStatus = translucentStatusBar;
            this.translucentNav = traslucentNavBar;
        }
    }
}

/*
 * Process-wide singleton that holds the current theme's styling hooks. These are a tab styler, a
 * home theme for the tab and menu icon styles, and a handler that styles a page's root view. Each
 * getter returns its field unchanged, so callers must check for null and fall back to default
 * styling.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * 主题管理: 持有当前主题的 tab 样式, 没有主题时为空, 由调用方使用默认样式
 */
public class ThemeManager {
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile ThemeManager instance;
    private TabStyler tabStyler;
    private HomeTheme theme;
    private ThemeHandler currentTheme;

    private ThemeManager() {
    }

    /**
     * The outer check skips the lock once the instance exists. The inner check, inside the lock,
     * stops two threads that both saw null from each creating an instance.
     */
    public static ThemeManager getInstance() {
        if (instance == null) {
            synchronized (ThemeManager.class) {
                if (instance == null) {
                    instance = new ThemeManager();
                }
            }
        }
        return instance;
    }

    public TabStyler getTabStyler() {
        return tabStyler;
    }

    /** 首页 tab 与菜单图标的主题样式, 没有主题时为空 */
    public HomeTheme getTheme() {
        return theme;
    }

    /** 当前主题对页面根视图的样式, 没有主题时为空 */
    public ThemeHandler getCurrentTheme() {
        return currentTheme;
    }

    public interface HomeTheme {
        /**
         * The selected and unselected forms take the same views and the same tab position, so one
         * tab can be switched between the two styles.
         */
        void applyTabSelectedStyle(TextView title, ImageView icon, TextView tag, ImageView round, int position);

        void applyTabUnselectedStyle(TextView title, ImageView icon, TextView tag, ImageView round, int position);

        void applyMenuIconStyle(ViewBinding binding);
    }

    public interface TabStyler {
        void applyTo(Activity activity);

        void applyStyle(View view, boolean selected);
    }
}

package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * 主题管理: 持有当前主题的 tab 样式, 没有主题时为空, 由调用方使用默认样式
 */
public class ThemeManager {
    private static volatile ThemeManager instance;
    private TabStyler tabStyler;

    private ThemeManager() {
    }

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

    public interface TabStyler {
        void applyTo(Activity activity);

        void applyStyle(View view, boolean selected);
    }
}

package unnamed;

import android.view.View;

/** The current app theme as it styles a page's root view (see ThemeManager#getCurrentTheme). */
public interface ThemeHandler {

    void applyTheme(View root);
}

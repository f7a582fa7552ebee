/*
 * Shortcut holder that passes the context and apiUri straight to BaseShortcutHolder and supplies
 * only its own layout, cf_wallpaper_shortcut_small_type5.
 */
package unnamed;

import android.content.Context;

import com.calderio.balalaper.widget.widgets.shortcut.BaseShortcutHolder;

public final class SmallType5ShortcutHolder extends BaseShortcutHolder {
    public SmallType5ShortcutHolder(Context context, String apiUri) {
        super(context, apiUri);
    }

    @Override
    public int getLayoutId() {
        return com.wk.theme.R.layout.cf_wallpaper_shortcut_small_type5;
    }
}

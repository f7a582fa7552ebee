/*
 * A shortcut holder variant that supplies the small layout and reads its corner radius from a
 * dimension resource, leaving all other behavior to BaseShortcutHolder.
 */
package unnamed;

import android.content.Context;

import com.calderio.balalaper.widget.widgets.shortcut.BaseShortcutHolder;
import com.wk.theme.R;

public final class SmallShortcutHolder extends BaseShortcutHolder {
    public SmallShortcutHolder(Context context, String source) {
        super(context, source);
    }

    @Override
    public int getLayoutId() {
        return R.layout.cf_wallpaper_shortcut_small_type0;
    }

    @Override
    public int getRadius() {
        // getDimensionPixelSize converts the dimension to whole pixels for the current display
        // density.
        return getContext().getResources().getDimensionPixelSize(R.dimen.cf_wallpaper_widget_radius);
    }
}

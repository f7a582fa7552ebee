/*
 * Supplies BaseShortcutHolder with the item width and height from theme dimension resources,
 * converted to pixels, and with the layout resource to inflate for each item.
 */
package unnamed;

import android.content.Context;

import com.calderio.balalaper.widget.widgets.shortcut.BaseShortcutHolder;

public final class MediumWidgetShortcutHolder extends BaseShortcutHolder {

    public MediumWidgetShortcutHolder(Context context, String packageName) {
        super(context, packageName);
    }

    @Override
    public int getItemWidth() {
        // getDimensionPixelOffset truncates the scaled dimension to an int, rather than rounding
        // it.
        return getContext().getResources().getDimensionPixelOffset(
                com.wk.theme.R.dimen.cf_wallpaper_common_middle_widget_width);
    }

    @Override
    public int getItemHeight() {
        return getContext().getResources().getDimensionPixelOffset(
                com.wk.theme.R.dimen.cf_wallpaper_common_middle_widget_height);
    }

    @Override
    public int getLayoutId() {
        return com.wk.theme.R.layout.cf_wallpaper_shortcut_medium_type1;
    }
}

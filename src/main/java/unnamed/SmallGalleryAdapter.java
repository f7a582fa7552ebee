/*
 * Gallery adapter that inflates the small type-3 wallpaper layout and, when a config has no items,
 * shows the config's default item instead of binding the list.
 */
package unnamed;

import android.content.Context;

import com.calderio.balalaper.widget.widgets.gallery.data.GalleryConfig;

public final class SmallGalleryAdapter extends BaseGalleryAdapter {
    public SmallGalleryAdapter(Context context, String themeId) {
        super(context, themeId);
    }

    @Override
    public int getLayoutRes() {
        return com.wk.theme.R.layout.cf_wallpaper_gallery_small_type3;
    }

    @Override
    public void bindConfig(GalleryConfig config) {
        // getItems() must not be null; an empty list skips super.bindConfig entirely.
        if (config.getItems().isEmpty()) {
            showDefault(config.getDefaultItem());
        } else {
            super.bindConfig(config);
        }
    }
}

/*
 * Specializes the large gallery holder for the middle-sized widget. Card width, card height,
 * corner radius and margin are fixed float values set in the constructor. The widget's own pixel
 * width and height, and the layout to inflate, come from theme resources.
 */
package unnamed;

import android.content.Context;

import com.calderio.balalaper.widget.widgets.gallery.LargeGalleryHolder;

public class MiddleWidgetHolder extends LargeGalleryHolder {
    private final float cardWidth;
    private final float cardHeight;
    private final float cornerRadius;
    private final float margin;

    public MiddleWidgetHolder(Context applicationContext, String widgetKey) {
        super(applicationContext, widgetKey);
        // The card size is 338 by 158 and the margin is 25. These are raw floats handed to the
        // superclass as they are, not resource lookups.
        this.cardWidth = 338.0F;
        this.cardHeight = 158.0F;
        this.cornerRadius = 20.0F;
        this.margin = 25.0F;
    }

    @Override
    public float getCardWidth() {
        return this.cardWidth;
    }

    @Override
    public float getCardHeight() {
        return this.cardHeight;
    }

    @Override
    public int getWidgetWidth() {
        // getDimensionPixelOffset converts the dimension to integer pixels by truncating. The
        // height getter below works the same way.
        return this.getContext().getResources().getDimensionPixelOffset(com.wk.theme.R.dimen.cf_wallpaper_common_middle_widget_width);
    }

    @Override
    public int getWidgetHeight() {
        return this.getContext().getResources().getDimensionPixelOffset(com.wk.theme.R.dimen.cf_wallpaper_common_middle_widget_height);
    }

    @Override
    public float getMargin() {
        return this.margin;
    }

    @Override
    public int getLayoutId() {
        return com.wk.theme.R.layout.cf_wallpaper_gallery_middle;
    }
}

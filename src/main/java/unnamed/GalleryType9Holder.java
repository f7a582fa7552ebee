/*
 * Adapts a small gallery widget holder to a two-image layout. The first item fills the bottom
 * image at the parent's image size and radius. The second fills a square top image whose side and
 * corner radius come from dimension resources. addImageLoaders queues one loader per image, bottom
 * first, and bindImages later finds each loaded bitmap by its item's URL.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.calderio.balalaper.widget.loader.WidgetImageLoader;
import com.calderio.balalaper.widget.widgets.data.GalleryItem;
import com.calderio.balalaper.widget.widgets.holder.SmallGalleryType4Holder;

import java.util.List;
import java.util.Map;

public final class GalleryType9Holder extends SmallGalleryType4Holder {

    private int viewWidth;
    private int cornerRadius;

    /**
     * Reads both pixel sizes once at construction. Only the top image's loader uses them.
     */
    public GalleryType9Holder(Context appCtx, String configStr) {
        super(appCtx, configStr);
        this.viewWidth = appCtx.getResources().getDimensionPixelSize(com.wk.theme.R.dimen.cf_wallpaper_gallery_type9_view_width);
        this.cornerRadius = appCtx.getResources().getDimensionPixelSize(com.wk.theme.R.dimen.cf_wallpaper_gallery_type9_view_radius);
    }

    @Override
    public void addImageLoaders(List<WidgetImageLoader> loads, List<GalleryItem> images) {
        // Needs at least two items. With fewer, get(1) throws IndexOutOfBoundsException.
        loads.add(new WidgetImageLoader(((GalleryItem)images.get(0)).getImageUrl(), this.getImageWidth(), this.getImageHeight(), this.getImageRadius(), true));
        String url = ((GalleryItem)images.get(1)).getImageUrl();
        // the top image is a square of the configured width
        int size = this.viewWidth;
        loads.add(new WidgetImageLoader(url, size, size, this.cornerRadius, true));
    }

    @Override
    public void bindImages(View rootView, Map<String, Bitmap> bitMap) {
        ImageView bottomView = (ImageView)rootView.findViewById(com.wk.theme.R.id.imageViewBottom);
        if (bottomView != null) {
            // Bitmaps are keyed by URL. A missing entry sets null and clears the view, and two
            // items with the same URL both show one bitmap.
            bottomView.setImageBitmap(bitMap.get(((GalleryItem)this.getItems().get(0)).getImageUrl()));
        }

        ImageView topView = (ImageView)rootView.findViewById(com.wk.theme.R.id.imageViewTop);
        if (topView != null) {
            topView.setImageBitmap(bitMap.get(((GalleryItem)this.getItems().get(1)).getImageUrl()));
        }

    }

    @Override
    public int getLayoutId() {
        return com.wk.theme.R.layout.cf_wallpaper_gallery_small_type9;
    }
}

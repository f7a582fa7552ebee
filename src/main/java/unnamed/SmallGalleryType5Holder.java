/*
 * Widget holder for a three-image gallery layout: one wide image on top and two half-width images
 * below, left and right. addImageLoaders queues one loader per image, sized for its slot.
 * bindImages later looks up each loaded bitmap by its item's image URL and places it in the
 * matching ImageView.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.calderio.balalaper.widget.loader.WidgetImageLoader;
import com.calderio.balalaper.widget.widgets.data.GalleryItem;
import com.calderio.balalaper.widget.widgets.holder.SmallGalleryType4Holder;
import com.wk.theme.R;

import java.util.List;
import java.util.Map;

public final class SmallGalleryType5Holder extends SmallGalleryType4Holder {

    public SmallGalleryType5Holder(Context context, String tag) {
        super(context, tag);
    }

    @Override
    public void addImageLoaders(List<WidgetImageLoader> imageLoaders, List<GalleryItem> items) {
        // Items 0, 1 and 2 must exist or get throws. The top image takes the full width and half
        // the height; the lower two take half of each. A 400 by 301 image area gives 400x150 on
        // top and 200x150 for each lower slot, by integer division.
        imageLoaders.add(new WidgetImageLoader(items.get(0).getImageUrl(),
                getImageWidth(), getImageHeight() / 2, getImageRadius(), true));
        imageLoaders.add(new WidgetImageLoader(items.get(1).getImageUrl(),
                getImageWidth() / 2, getImageHeight() / 2, getImageRadius(), true));
        imageLoaders.add(new WidgetImageLoader(items.get(2).getImageUrl(),
                getImageWidth() / 2, getImageHeight() / 2, getImageRadius(), true));
    }

    @Override
    public void bindImages(View view, Map<String, Bitmap> images) {
        ImageView imageViewTop = (ImageView) view.findViewById(R.id.imageViewTop);
        // A view missing from the layout is skipped, and a URL absent from the map sets a null
        // bitmap.
        if (imageViewTop != null) {
            imageViewTop.setImageBitmap(images.get(((GalleryItem) getItems().get(0)).getImageUrl()));
        }
        ImageView imageViewLeft = (ImageView) view.findViewById(R.id.imageViewLeft);
        if (imageViewLeft != null) {
            imageViewLeft.setImageBitmap(images.get(((GalleryItem) getItems().get(1)).getImageUrl()));
        }
        ImageView imageViewRight = (ImageView) view.findViewById(R.id.imageViewRight);
        if (imageViewRight != null) {
            imageViewRight.setImageBitmap(images.get(((GalleryItem) getItems().get(2)).getImageUrl()));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.cf_wallpaper_gallery_small_type5;
    }
}

/*
 * Gallery widget holder that shows two images stacked in a top and a bottom ImageView.
 * addImageLoaders queues one loader per image at full width and half the height. bindImages later
 * looks each bitmap up by the same item image URL, so the map must be keyed by the URL each loader
 * was given.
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

public final class SmallGalleryType6Holder extends SmallGalleryType4Holder {

    @Override
    public void addImageLoaders(List<WidgetImageLoader> loaderList, List<GalleryItem> dataList) {
        // dataList must hold at least two items; only the first two are loaded.
        loaderList.add(new WidgetImageLoader(dataList.get(0).getImageUrl(), getImageWidth(), getImageHeight() / 2, getImageRadius(), true));
        loaderList.add(new WidgetImageLoader(dataList.get(1).getImageUrl(), getImageWidth(), getImageHeight() / 2, getImageRadius(), true));
    }

    @Override
    public int getLayoutId() {
        return com.wk.theme.R.layout.cf_wallpaper_gallery_small_type6;
    }

    @Override
    public void bindImages(View view, Map<String, Bitmap> images) {
        ImageView imageView1 = view.findViewById(com.wk.theme.R.id.imageViewTop);
        if(imageView1 != null) {
            imageView1.setImageBitmap(images.get(((GalleryItem) getItems().get(0)).getImageUrl()));
        }

        ImageView imageView2 = view.findViewById(com.wk.theme.R.id.imageViewBottom);
        // The top view is set only when present, while a missing bottom view ends the method.
        if(imageView2 == null) {
            return;
        }

        imageView2.setImageBitmap(images.get(((GalleryItem) getItems().get(1)).getImageUrl()));
    }

    public SmallGalleryType6Holder(Context context, String str) {
        super(context, str);
    }
}

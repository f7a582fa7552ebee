/*
 * Gallery widget holder that loads the first two gallery items as square images of a
 * dimension-resource width. It binds them, masked, into a left and a right ImageView.
 * addImageLoaders and bindImages share one index order: item 0 goes left and item 1 goes right.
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

public final class SmallGalleryType10Holder extends SmallGalleryType4Holder {

    private int viewWidth;

    @Override
    public int getLayoutId() {
        return R.layout.cf_wallpaper_gallery_small_type10;
    }

    public SmallGalleryType10Holder(Context context, String str) {
        super(context, str);
        // Read once in pixels and used as both the width and the height of each load request.
        this.viewWidth = context.getResources().getDimensionPixelSize(R.dimen.cf_wallpaper_gallery_type10_view_width);
    }

    @Override
    public void addImageLoaders(List<WidgetImageLoader> list, List<GalleryItem> list2) {
        // list2 must hold at least two items, or get(1) throws IndexOutOfBoundsException.
        list.add(new WidgetImageLoader(list2.get(0).getImageUrl(), this.viewWidth, this.viewWidth, 1, true));
        list.add(new WidgetImageLoader(list2.get(1).getImageUrl(), this.viewWidth, this.viewWidth, 1, true));
    }

    @Override
    public void bindImages(View view, Map<String, Bitmap> map) {
        ImageView imageView = (ImageView) view.findViewById(R.id.imageViewLeft);
        if (imageView != null) {
            Context context = imageView.getContext();
            // Bitmaps are looked up by image URL, the same key the loaders were built from;
            // getItems() must also hold at least two items.
            Bitmap bitmap = map.get(((GalleryItem) getItems().get(0)).getImageUrl());
            imageView.setImageBitmap(MaskUtils.INSTANCE.applyMask(context, bitmap, R.drawable.cf_wallpaper_gallery9_mask));
        }
        // A missing left view does not stop the right one from being bound; a missing right view
        // ends the method.
        ImageView imageView2 = (ImageView) view.findViewById(R.id.imageViewRight);
        if (imageView2 == null) {
            return;
        }
        Context context2 = imageView2.getContext();
        Bitmap bitmap2 = map.get(((GalleryItem) getItems().get(1)).getImageUrl());
        imageView2.setImageBitmap(MaskUtils.INSTANCE.applyMask(context2, bitmap2, R.drawable.cf_wallpaper_gallery9_mask));
    }
}

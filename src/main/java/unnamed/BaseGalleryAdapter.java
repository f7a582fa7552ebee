/*
 * Inflates the layout a subclass names, once, and fills it from gallery style data. bindConfig
 * loads the background, border and first item image as square small-widget bitmaps through
 * WidgetBitmapLoader, while showDefault loads a single item image. Both finish in the loader
 * callback, which takes each bitmap from the result map by its URL and sets it into the matching
 * view; a view the layout lacks is skipped.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.calderio.balalaper.widget.loader.WidgetImageLoader;
import com.calderio.balalaper.widget.widgets.data.GalleryItem;
import com.calderio.balalaper.widget.widgets.gallery.data.GalleryConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册小组件样式的展示：把 getLayoutRes() 的布局按相册样式数据填上背景、边框和图片（小尺寸小组件的大小）
 */
public abstract class BaseGalleryAdapter {

    private final Context context;
    private final View view;

    public BaseGalleryAdapter(Context context, String themeId) {
        this.context = context;
        // getLayoutRes is called from inside this base constructor, before any subclass field is
        // initialised, so it must return a value that does not depend on subclass state.
        this.view = LayoutInflater.from(context).inflate(getLayoutRes(), null);
    }

    public abstract int getLayoutRes();

    /** 填好的布局 */
    public final View getView() {
        return view;
    }

    /** 背景色/背景图、边框和样式的第一张图片 */
    public void bindConfig(GalleryConfig config) {
        // Null background and border URLs become empty strings, so the loader URLs and the later
        // map lookups never use a null key.
        String bgUrl = config.getBackgroundImage() != null ? config.getBackgroundImage() : "";
        String frameUrl = config.getBorderImage() != null ? config.getBorderImage() : "";
        // The config must hold at least one item, or get(0) throws before anything is loaded.
        String imageUrl = config.getItems().get(0).getImageUrl();
        int size = context.getResources().getDimensionPixelOffset(com.wk.theme.R.dimen.cf_wallpaper_common_small_widget_size);
        int radius = context.getResources().getDimensionPixelSize(com.wk.theme.R.dimen.cf_wallpaper_widget_radius);
        List<WidgetImageLoader> loaders = new ArrayList<>();
        loaders.add(new WidgetImageLoader(bgUrl, size, size, radius, true));
        loaders.add(new WidgetImageLoader(frameUrl, size, size));
        loaders.add(new WidgetImageLoader(imageUrl, size, size, radius, true));
        // The callback finds each bitmap again by the URL it was requested with, so two equal URLs
        // share one map entry.
        WidgetBitmapLoader.INSTANCE.loadBitmaps(context, loaders, bitmaps -> {
            ImageView bg = view.findViewById(com.wk.theme.R.id.iv_bg);
            if (bg != null) {
                Bitmap bgBitmap = bitmaps.get(bgUrl);
                bg.setImageBitmap(bgBitmap);
                // A background colour is shown only when no background bitmap came back; otherwise
                // 0 clears any colour left from an earlier bind.
                bg.setBackgroundColor(bgBitmap == null ? config.getBgColor() : 0);
            }
            ImageView frame = view.findViewById(com.wk.theme.R.id.iv_frame);
            if (frame != null) {
                frame.setImageBitmap(bitmaps.get(frameUrl));
            }
            setImage(bitmaps.get(imageUrl));
        });
    }

    /** 样式还没有图片时展示它自带的默认图 */
    public void showDefault(GalleryItem item) {
        // A null item clears the image view instead of loading anything.
        if (item == null) {
            setImage(null);
            return;
        }
        int size = context.getResources().getDimensionPixelOffset(com.wk.theme.R.dimen.cf_wallpaper_common_small_widget_size);
        int radius = context.getResources().getDimensionPixelSize(com.wk.theme.R.dimen.cf_wallpaper_widget_radius);
        List<WidgetImageLoader> loaders = new ArrayList<>();
        loaders.add(new WidgetImageLoader(item.getImageUrl(), size, size, radius, true));
        WidgetBitmapLoader.INSTANCE.loadBitmaps(context, loaders, bitmaps -> setImage(bitmaps.get(item.getImageUrl())));
    }

    private void setImage(Bitmap bitmap) {
        ImageView imageView = view.findViewById(com.wk.theme.R.id.imageView);
        if (imageView != null) {
            imageView.setImageBitmap(bitmap);
        }
    }
}

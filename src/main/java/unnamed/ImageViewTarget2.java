/*
 * Universal Image Loader target that puts bitmaps and drawables into an ImageView and starts any
 * AnimationDrawable once it is set. It reports the view's scale type and size to the loader. When
 * the view's measured size is not positive, it falls back to ImageView's private max width or
 * height fields, read by reflection.
 */
package unnamed;

import com.nostra13.universalimageloader.core.imageaware.ViewAware;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.ViewScaleType;

import java.lang.reflect.Field;

public class ImageViewTarget2 extends ViewAware {

    public ImageViewTarget2(ImageView imageView) {
        super(imageView);
    }

    public ImageViewTarget2(ImageView imageView, boolean reuse) {
        super(imageView, reuse);
    }

    @Override
    public ImageView getWrappedView() {
        return (ImageView) super.getWrappedView();
    }

    @Override
    public void setImageBitmapInto(Bitmap bitmap, View view) {
        ((ImageView) view).setImageBitmap(bitmap);
    }

    @Override
    public void setImageDrawableInto(Drawable drawable, View view) {
        ((ImageView) view).setImageDrawable(drawable);
        // Starts the animation so that animated drawables play as soon as they are shown.
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).start();
        }
    }

    @Override
    public ViewScaleType getScaleType() {
        // The view reference may have been cleared; in that case the loader's default scale type
        // is used.
        ImageView imageView = (ImageView) viewRef.get();
        if (imageView != null) {
            return ViewScaleType.fromImageView(imageView);
        }
        return super.getScaleType();
    }

    @Override
    public int getWidth() {
        int width = super.getWidth();
        // For example, if the view has not been laid out and its max width is 300, the result is
        // 300; if there is no max width, it stays 0.
        if (width <= 0) {
            ImageView imageView = (ImageView) viewRef.get();
            if (imageView != null) {
                width = readMaxSize(imageView, "mMaxWidth");
            }
        }
        return width;
    }

    @Override
    public int getHeight() {
        int height = super.getHeight();
        if (height <= 0) {
            ImageView imageView = (ImageView) viewRef.get();
            if (imageView != null) {
                height = readMaxSize(imageView, "mMaxHeight");
            }
        }
        return height;
    }

    // Reads a private size field of ImageView by reflection; 0 when unset or unreadable
    private static int readMaxSize(Object object, String fieldName) {
        int result = 0;
        try {
            Field field = ImageView.class.getDeclaredField(fieldName);
            field.setAccessible(true);
            int fieldValue = (Integer) field.get(object);
            // Skips Integer.MAX_VALUE, which ImageView keeps when no max size is set, and any
            // value that is not positive.
            if (fieldValue > 0 && fieldValue < Integer.MAX_VALUE) {
                result = fieldValue;
            }
        } catch (Exception e) {ErrorLogger.logError(e); }
        return result;
    }
    
}

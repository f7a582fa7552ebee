/*
 * Bitmap load listener that puts the loaded bitmap straight onto the target ImageAware, with no
 * animation and no use of the load source.
 */
package unnamed;

import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;

/**
 * Just displays {@link Bitmap bitmap} in {@link ImageAware}
 */
public final class SimpleBitmapDisplayer implements BitmapLoadListener {
    @Override
    public void onBitmapLoaded(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        imageAware.setImageBitmap(bitmap);
    }
}

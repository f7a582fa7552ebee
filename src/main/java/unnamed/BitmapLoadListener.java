package unnamed;

import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;

/**
 * Callback for a loaded {@link Bitmap Bitmap}.
 */
public interface BitmapLoadListener {

    void onBitmapLoaded(Bitmap loadedBitmap, ImageAware imageAware, LoadedFrom from);
}

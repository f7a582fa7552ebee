package unnamed;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;

/** The transformation full-screen wallpaper previews load with: centre-cropped to the view. */
public final class Transformations {

    private Transformations() {
    }

    public static Transformation<Bitmap> create() {
        return new CenterCrop();
    }
}

/*
 * Glide target that shows a loaded Bitmap in its ImageView; Glide passes each bitmap to display to
 * setResource.
 */
package unnamed;

import com.bumptech.glide.request.target.ImageViewTarget;
import android.graphics.Bitmap;
import android.widget.ImageView;

public class ImageViewBitmapTarget extends ImageViewTarget<Bitmap> {

    public ImageViewBitmapTarget(ImageView imageView) {
        super(imageView);
    }

    @Override
    public void setResource(Bitmap bitmap) {
        this.view.setImageBitmap(bitmap);
    }

    /**
     * option is handed unchanged to the ImageViewTarget constructor.
     */
    @Deprecated
    public ImageViewBitmapTarget(ImageView imageView, boolean option) {
        super(imageView, option);
    }
}

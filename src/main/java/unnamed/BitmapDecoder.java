/*
 * Contract for turning an image load request into a Bitmap.
 */
package unnamed;

import android.graphics.Bitmap;

import java.io.IOException;

public interface BitmapDecoder {
    Bitmap decode(ImageLoadRequest request) throws IOException;
}

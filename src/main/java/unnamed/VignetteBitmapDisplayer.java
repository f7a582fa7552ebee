/*
 * Displays images as rounded bitmaps with a darkened edge. display wraps the bitmap in
 * VignetteDrawable, whose onBoundsChange layers an elliptical radial gradient over the base
 * class's bitmap shader.
 */
package unnamed;

import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;

public class VignetteBitmapDisplayer extends RoundedBitmapDisplayer {
    public VignetteBitmapDisplayer(int cornerRadius, int borderWidth) {
        super(cornerRadius, borderWidth);
    }

    @Override
    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        // Any other ImageAware type is rejected with IllegalArgumentException before a drawable is
        // built.
        if (!(imageAware instanceof ImageViewTarget2)) {
            throw new IllegalArgumentException("ImageAware should wrap ImageView. ImageViewAware is expected.");
        } else {
            imageAware.setImageDrawable(new VignetteDrawable(bitmap, cornerRadius, margin));
        }
    }

    public static class VignetteDrawable extends RoundedDrawable {
        public VignetteDrawable(Bitmap bitmap, int cornerRadius, int borderWidth) {
            super(bitmap, cornerRadius, borderWidth);
        }

        @Override
        public void onBoundsChange(Rect bounds) {
            super.onBoundsChange(bounds);

            // The gradient is transparent from the center to 70% of the radius, then fades to
            // black at alpha 0x7f at the edge; with centerX 100 the radius is 130.
            RadialGradient gradient = new RadialGradient(
                    mRect.centerX(), mRect.centerY() * 1.0f / 0.7f,
                    mRect.centerX() * 1.3f,
                    new int[]{0, 0, Color.argb(0x7f, 0, 0, 0)},
                    new float[]{0.0f, 0.7f, 1.0f},
                    Shader.TileMode.CLAMP);

            Matrix matrix = new Matrix();
            // Scaling y by 0.7 squashes the circle into an ellipse and maps the center y of
            // centerY / 0.7 back to centerY. For example, a radius of 130 spans 130 px across but
            // 91 px vertically.
            matrix.setScale(1.0f, 0.7f);
            gradient.setLocalMatrix(matrix);

            // SRC_OVER draws the gradient on top of the bitmap.
            ComposeShader composeShader = new ComposeShader(
                    bitmapShader,
                    gradient,
                    PorterDuff.Mode.SRC_OVER);

            paint.setShader(composeShader);
        }
    }
}

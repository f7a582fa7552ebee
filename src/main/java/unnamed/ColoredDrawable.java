/*
 * Abstract Drawable base whose public anti-aliased fill Paint holds the colour, alpha and colour
 * filter that callers set, leaving the drawing itself to subclasses.
 */
package unnamed;

import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public abstract class ColoredDrawable extends Drawable {

    public Paint paint;

    public ColoredDrawable() {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        // Starts as a grey with alpha 0xFF until setColor is called.
        paint.setColor(0xFFAAAAAA);
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    @Override
    public void setAlpha(int alpha) {
        // Changes only the alpha byte of the paint colour, so a later setColor overrides it.
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        // Always reported as translucent, whatever the paint alpha.
        return PixelFormat.TRANSLUCENT;
    }
}

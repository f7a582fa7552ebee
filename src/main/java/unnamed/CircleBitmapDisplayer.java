/*
 * Turns a loaded bitmap into a circular drawable, with an optional ring, and sets it on the image
 * target. onBitmapLoaded accepts only ImageViewTarget2 targets and throws for any other.
 * CircleDrawable paints the bitmap through a shader whose matrix is recomputed on every bounds
 * change, so the circle and ring follow the view's size rather than the bitmap's.
 */
package unnamed;

import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;

/**
 * Displays image in {@link android.widget.ImageView} centre cropped in circle
 */
public class CircleBitmapDisplayer implements BitmapLoadListener {

  /**
   * Null means no ring: CircleDrawable then leaves its border paint null and draw skips the second
   * circle.
   */
  public final Integer strokeColor;
  public final float strokeWidth;

  /**
   * @param strokeColor  Stroke color for displaying image. If <b>null</b> - no stroke will be drawn.
   * @param strokeWidth  Stroke width for displaying image
   */
  public CircleBitmapDisplayer(Integer strokeColor, float strokeWidth) {
    this.strokeColor = strokeColor;
    this.strokeWidth = strokeWidth;
  }

  /**
   * @param strokeColor  Stroke color for displaying image. If <b>null</b> - no stroke will be drawn.
   */
  public CircleBitmapDisplayer(Integer strokeColor) {
    // A non-null color with width 0 still creates a border paint, and Android draws a zero-width
    // stroke as a hairline.
    this(strokeColor, 0);
  }

  public CircleBitmapDisplayer() {
    this(null);
  }

  @Override
  public void onBitmapLoaded(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
    // Any other ImageAware, including null, fails this check and gets an IllegalArgumentException.
    if (imageAware instanceof ImageViewTarget2) {
      imageAware.setImageDrawable(new CircleDrawable(bitmap, strokeColor, strokeWidth));
    } else {
      throw new IllegalArgumentException("ImageAware should wrap ImageView. ImageViewAware is expected.");
    }
  }

  public static class CircleDrawable extends Drawable {

    /**
     * Whole source bitmap area, used as the source rectangle when the shader matrix is built.
     */
    public final RectF bitmapRect;

    /**
     * Reused target rectangle, reset to the bounds' width and height on each bounds change.
     */
    public final RectF drawableRect = new RectF();

    public final BitmapShader bitmapShader;
    public final Paint bitmapPaint;
    public final Paint borderPaint;
    public final float borderWidth;
    public float radius;
    public float strokeRadius;

    public CircleDrawable(Bitmap bitmap, Integer strokeColor, float strokeWidth) {
      // Integer division happens before widening to float, so a 101x75 bitmap gives 75 / 2 = 37,
      // not 37.5; the value holds only until the first bounds change.
      radius = Math.min(bitmap.getWidth(), bitmap.getHeight()) / 2;

      bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
      bitmapRect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());

      bitmapPaint = new Paint();
      bitmapPaint.setAntiAlias(true);
      bitmapPaint.setShader(bitmapShader);
      bitmapPaint.setFilterBitmap(true);
      bitmapPaint.setDither(true);

      if (strokeColor == null) {
        borderPaint = null;
      } else {
        borderPaint = new Paint();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(strokeColor);
        borderPaint.setStrokeWidth(strokeWidth);
        borderPaint.setAntiAlias(true);
      }

      this.borderWidth = strokeWidth;
      // The ring is centered half a stroke inside the edge so its outer side meets the circle;
      // radius 40 with width 4 gives 38.
      strokeRadius = radius - strokeWidth / 2;
    }

    @Override
    public void draw(Canvas canvas) {
      // Center is (radius, radius) from the canvas origin, not from the bounds' left and top, so
      // in 200x100 bounds the circle has radius 50 at (50, 50).
      canvas.drawCircle(radius, radius, radius, bitmapPaint);
      if (borderPaint != null) {
        canvas.drawCircle(radius, radius, strokeRadius, borderPaint);
      }
    }

    @Override
    public void onBoundsChange(Rect bounds) {
      super.onBoundsChange(bounds);

      drawableRect.set(0, 0, bounds.width(), bounds.height());

      // Radius follows the smaller side of the new bounds, again using integer division.
      radius = Math.min(bounds.width(), bounds.height()) / 2;
      strokeRadius = radius - borderWidth / 2;

      Matrix shaderMatrix = new Matrix();
      // FILL scales width and height independently: a 100x50 bitmap in 200x200 bounds is scaled 2x
      // across and 4x down.
      shaderMatrix.setRectToRect(bitmapRect, drawableRect, Matrix.ScaleToFit.FILL);
      bitmapShader.setLocalMatrix(shaderMatrix);
    }

    @Override
    public void setAlpha(int alpha) {
      // Alpha and color filter reach only the image paint; the ring keeps its own color.
      bitmapPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
      bitmapPaint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
      // Reported as translucent because the area outside the circle is left undrawn.
      return PixelFormat.TRANSLUCENT;
    }
  }
}

/*
 * A Glide transformation that fades an image's edges toward a color with a GPUImage vignette
 * filter, set once in the constructor from a center point, a color, and start and end values.
 * equals, hashCode and updateDiskCacheKey all derive from these four fields, so Glide can tell
 * differently configured instances apart in its caches.
 */
package unnamed;

import com.bumptech.glide.load.Key;
import android.graphics.PointF;

import androidx.annotation.NonNull;

import java.security.MessageDigest;
import java.util.Arrays;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;

public class VignetteTransformation extends GpuFilterTransformation {
    /**
     * Fixed prefix of the disk cache key string.
     */
    private static final String ID3 = "jp.wasabeef.glide.transformations.gpu.VignetteFilterTransformation.1";
    private static final int VERSION3 = 1;

    private final PointF center;
    private final float[] color;
    private final float start;
    private final float end;

    public VignetteTransformation() {
        // The default puts the center at (0.5, 0.5), uses black, and sets start to 0 and end to
        // 0.75.
        this(new PointF(0.5f, 0.5f), new float[] { 0.0f, 0.0f, 0.0f }, 0.0f, 0.75f);
    }

    public VignetteTransformation(PointF center, float[] color, float start, float end) {
        super(new GPUImageVignetteFilter());
        // The point and array are kept as given, so changing them after construction alters equals
        // and the cache keys computed from these fields.
        this.center = center;
        this.color = color;
        this.start = start;
        this.end = end;
        GPUImageVignetteFilter filter = (GPUImageVignetteFilter) getFilter();
        filter.setVignetteCenter(center);
        filter.setVignetteColor(color);
        filter.setVignetteStart(start);
        filter.setVignetteEnd(end);
    }

    @Override
    public boolean equals(Object obj) {
        if ((obj instanceof VignetteTransformation)) {
            VignetteTransformation other = (VignetteTransformation) obj;
            // PointF.equals(float, float) compares coordinates, so distinct point objects with the
            // same x and y match; colors are compared element by element.
            return other.center.equals(this.center.x, this.center.y) && Arrays.equals(other.color, this.color) && other.start == this.start && other.end == this.end;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // start is scaled by 100 and end by 10 before truncation: with start 0 and end 0.75 they
        // add 0 and 7 to the sum.
        return 1874002103 + this.center.hashCode() + Arrays.hashCode(color) + ((int) (start * 100.0f)) + ((int) (end * 10.0f));
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key joins the prefix, the center's text form, the color array's hash and both
        // floats, encoded in Key.CHARSET, so changing a setting changes the disk cache key.
        messageDigest.update((ID3 + this.center + Arrays.hashCode(color) + this.start + this.end).getBytes(Key.CHARSET));
    }

    @Override
    public String toString() {
        return "VignetteFilterTransformation(center=" + this.center.toString() + ",color=" + Arrays.toString(this.color) + ",start=" + this.start + ",end=" + this.end + ")";
    }
}

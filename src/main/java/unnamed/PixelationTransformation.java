/*
 * Glide transformation that runs a GPUImage pixelation filter with a fixed pixel size, 10 by
 * default. Equality, hash code and the disk cache key all derive from that size, so cached results
 * stay separate for each size.
 */
package unnamed;

import com.bumptech.glide.load.Key;
import androidx.annotation.NonNull;

import java.security.MessageDigest;

import jp.co.cyberagent.android.gpuimage.filter.GPUImagePixelationFilter;

public class PixelationTransformation extends GpuFilterTransformation {

    private static final int VERSION = 1;
    private static final String ID =
            "jp.wasabeef.glide.transformations.gpu.PixelationFilterTransformation." + VERSION;

    private final float pixel;

    public PixelationTransformation() {
        this(10);
    }

    public PixelationTransformation(float pixel) {
        super(new GPUImagePixelationFilter());
        this.pixel = pixel;
        ((GPUImagePixelationFilter) getFilter()).setPixel(pixel);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PixelationTransformation && ((PixelationTransformation) o).pixel == pixel;
    }

    @Override
    public int hashCode() {
        // Equal sizes give equal hashes; a size of 10 gives 1525023660 + 100 = 1525023760.
        return 1525023660 + (int) (pixel * 10);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key is ID followed by the size, so the default ends in ".1" then "10.0", read as
        // ".110.0".
        messageDigest.update((ID + pixel).getBytes(Key.CHARSET));
    }

    @Override
    public String toString() {
        return "PixelationFilterTransformation(pixel=" + pixel + ")";
    }
}

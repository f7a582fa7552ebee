/*
 * Glide transformation that runs images through GPUImage's toon filter with an edge threshold and
 * a color quantization level, defaulting to 0.2 and 10. equals, hashCode and updateDiskCacheKey
 * are all derived from those two values. Glide therefore treats instances with equal settings as
 * the same transformation when keying cached results.
 */
package unnamed;

import com.bumptech.glide.load.Key;
import androidx.annotation.NonNull;

import java.security.MessageDigest;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageToonFilter;

public class ToonFilterTransformation extends GpuFilterTransformation {
    private final float quantizationLevels;
    private final float threshold;
    private static final int VERSION2 = 1;
    private static final String ID2 =
            "jp.wasabeef.glide.transformations.gpu.ToonFilterTransformation." + VERSION2;

    public ToonFilterTransformation() {
        this(0.2f, 10.0f);
    }
    
    /**
     * The filter is configured once here. Both values are final, so the settings cannot change
     * after construction.
     */
    public ToonFilterTransformation(float threshold, float quantizationLevels) {
        super(new GPUImageToonFilter());
        this.threshold = threshold;
        this.quantizationLevels = quantizationLevels;
        GPUImageToonFilter toonFilter = (GPUImageToonFilter) getFilter();
        toonFilter.setThreshold(this.threshold);
        toonFilter.setQuantizationLevels(this.quantizationLevels);
    }
    
    @Override
    public boolean equals(Object obj) {
        // Compares the two floats with ==, so settings must match exactly to count as equal.
        return (obj instanceof ToonFilterTransformation) && ((ToonFilterTransformation) obj).threshold == this.threshold && ((ToonFilterTransformation) obj).quantizationLevels == this.quantizationLevels;
    }
    
    @Override
    public int hashCode() {
        // With the defaults this gives 1209810327 + 200 + 100 = 1209810627. Values differing by
        // less than the scaling step share a hash, and equals still tells them apart.
        return 1209810327 + ((int) (this.threshold * 1000.0f)) + ((int) (this.quantizationLevels * 10.0f));
    }
    
    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key text includes ID2 and so VERSION2. Changing either yields new disk-cache keys,
        // even for identical threshold and level values.
        messageDigest.update((ID2 +
                this.threshold +
                this.quantizationLevels).
                getBytes(Key.CHARSET));
    }
    
    @Override
    public String toString() {
        return "ToonFilterTransformation(threshold=" + this.threshold + ",quantizationLevels=" + this.quantizationLevels + ")";
    }
}

/*
 * Wraps a GPUImage brightness filter as a Glide transformation whose identity is its brightness
 * value. The constructor lets the superclass hold the filter, then sets the filter's brightness.
 * equals, hashCode and the disk cache key all derive from that same float, so Glide treats
 * instances with equal brightness as the same transformation.
 */
package unnamed;

import com.bumptech.glide.load.Key;
import androidx.annotation.NonNull;

import java.security.MessageDigest;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;

public class BrightnessTransformation extends GpuFilterTransformation {
    private static final int VERSION = 1;
    private static final String ID = "jp.wasabeef.glide.transformations.gpu.BrightnessFilterTransformation.1";
    private final float brightness;

    public BrightnessTransformation() {
        // With no argument the brightness is 0.0F.
        this(0.0F);
    }

    public BrightnessTransformation(float brightness) {
        super(new GPUImageBrightnessFilter());
        this.brightness = brightness;
        ((GPUImageBrightnessFilter) this.getFilter()).setBrightness(brightness);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BrightnessTransformation && ((BrightnessTransformation) o).brightness == this.brightness;
    }

    @Override
    public int hashCode() {
        // Brightness is shifted by one, scaled by ten and truncated: 0.5 gives (int)(10 * 1.5) =
        // 15, which is added to the constant.
        return -1311211954 + (int) (10.0F * (this.brightness + 1.0F));
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key is the fixed ID followed by the float's string form, so brightness 0.5 appends
        // "0.5".
        messageDigest.update((ID + this.brightness).getBytes(Key.CHARSET));
    }

    @Override
    public String toString() {
        return "BrightnessFilterTransformation(brightness=" + this.brightness + ")";
    }
}

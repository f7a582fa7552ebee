/*
 * Glide image transformation that inverts colors through GPUImage's color-invert filter. Every
 * instance counts as equal and writes the same disk cache key, so all instances share cached
 * results.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorInvertFilter;

public class InvertFilterTransformation extends GpuFilterTransformation {

	private static final String ID = "jp.wasabeef.glide.transformations.gpu.InvertFilterTransformation.1";
	private static final int VERSION = 1;

	public InvertFilterTransformation() {
		super(new GPUImageColorInvertFilter());
	}

	@Override
	public String toString() {
		return "InvertFilterTransformation()";
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof InvertFilterTransformation;
	}

	/**
	 * A fixed value keeps hashCode consistent with equals, which treats every instance as the
	 * same.
	 */
	@Override
	public int hashCode() {
		return 2014901395;
	}

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The ID string, encoded with the inherited CHARSET, is the whole cache key; changing it
        // means earlier cached outputs are no longer matched.
        messageDigest.update((ID).getBytes(CHARSET));
    }
}

/*
 * Wraps a GPU Kuwahara filter with a fixed radius so Glide can apply it as an image
 * transformation. Equality, hash and the disk-cache key all depend only on the radius, so two
 * instances with the same radius are treated as one cached transformation.
 */
package unnamed;

import com.bumptech.glide.load.Key;
import androidx.annotation.NonNull;

import java.security.MessageDigest;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageKuwaharaFilter;

public class KuwaharaTransformation extends GpuFilterTransformation {

	private static final String TRANSFORMATION_ID = "jp.wasabeef.glide.transformations.gpu.KuwaharaFilterTransformation.1";
	private static final int VERSION6 = 1;

	private final int radius;

	public KuwaharaTransformation() {
		// Delegates with radius 25, so the no-argument form and an explicit 25 compare equal and
		// share a cache key.
		this(25);
	}

	public KuwaharaTransformation(int r) {
		super(new GPUImageKuwaharaFilter());
		radius = r;
		((GPUImageKuwaharaFilter)getFilter()).setRadius(radius);
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof KuwaharaTransformation && ((KuwaharaTransformation) obj).radius == radius;
	}

	@Override
	public int hashCode() {
		// Example: radius 25 gives -1859800423 + 250; equal radii always give equal hashes, which
		// keeps hashCode consistent with equals.
		return -1859800423 + radius * 10;
	}

	@Override
	public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
		// The radius is appended to the identifier before hashing, so each radius writes a
		// different key and cached output is not reused across radii.
		messageDigest.update((TRANSFORMATION_ID + radius).getBytes(Key.CHARSET));
	}

	@Override
	public String toString() {
		return "KuwaharaFilterTransformation(radius=" + radius + ")";
	}
}

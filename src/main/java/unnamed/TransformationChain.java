/*
 * Applies a non-empty sequence of transformations in order, feeding each result into the next and
 * recycling intermediate results. equals, hashCode and the disk cache key all come from the whole
 * sequence, so different order or members give different cache keys.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

public class TransformationChain<T> implements Transformation<T> {
    private final Collection<? extends Transformation<T>> transformations;

    @SafeVarargs
    public TransformationChain(@NonNull Transformation<T>... transformations) {
        if (transformations.length == 0) {
            throw new IllegalArgumentException("MultiTransformation must contain at least one Transformation");
        }
        // Arrays.asList is a fixed-size list backed by the given array.
        this.transformations = Arrays.asList(transformations);
    }

    public TransformationChain(@NonNull Collection<? extends Transformation<T>> collection) {
        if (collection.isEmpty()) {
            throw new IllegalArgumentException("MultiTransformation must contain at least one Transformation");
        }
        // The collection is stored directly, so later changes to it change this chain.
        this.transformations = collection;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof TransformationChain) {
            TransformationChain<?> other = (TransformationChain<?>) obj;
            return this.transformations.equals(other.transformations);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.transformations.hashCode();
    }

    @NonNull
    @Override
    public Resource<T> transform(@NonNull Context context, @NonNull Resource<T> currentResource, int outWidth, int outHeight) {
        Resource<T> previousResource = currentResource;
        Resource<T> resultResource = null;

        for (Transformation<T> transform : transformations) {
            resultResource = transform.transform(context, previousResource, outWidth, outHeight);

            // Recycles only intermediates: input R0, then R1, then R2 leaves R0 alone and recycles
            // R1; if a step returns its input unchanged, nothing is recycled.
            if (previousResource != null && !previousResource.equals(currentResource) && !previousResource.equals(resultResource)) {
                previousResource.recycle();
            }

            previousResource = resultResource;
        }

        return previousResource;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest digest) {
        // Each transformation adds to the digest in chain order, so reordering changes the key.
        for (Transformation<T> transform : transformations) {
            transform.updateDiskCacheKey(digest);
        }
    }
}

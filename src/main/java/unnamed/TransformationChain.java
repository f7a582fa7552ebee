package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

public class TransformationChain<T> implements ImageTransformation<T> {
    private final Collection<? extends ImageTransformation<T>> transformations;

    @SafeVarargs
    public TransformationChain(@NonNull ImageTransformation<T>... transformations) {
        if (transformations.length == 0) {
            throw new IllegalArgumentException("MultiTransformation must contain at least one Transformation");
        }
        this.transformations = Arrays.asList(transformations);
    }

    public TransformationChain(@NonNull Collection<? extends ImageTransformation<T>> collection) {
        if (collection.isEmpty()) {
            throw new IllegalArgumentException("MultiTransformation must contain at least one Transformation");
        }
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

        for (ImageTransformation<T> transform : transformations) {
            resultResource = transform.transform(context, previousResource, outWidth, outHeight);

            if (previousResource != null && !previousResource.equals(currentResource) && !previousResource.equals(resultResource)) {
                previousResource.recycle();
            }

            previousResource = resultResource;
        }

        return previousResource;
    }

    @Override
    public void updateDigest(@NonNull MessageDigest digest) {
        for (ImageTransformation<T> transform : transformations) {
            transform.updateDigest(digest);
        }
    }
}

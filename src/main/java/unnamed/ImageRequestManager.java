/*
 * Narrows the return types of a Glide-style request manager. Each load and as override calls the
 * ComponentInstance version and casts the result to GlideRequest, so callers get the project's
 * request type without casting. The option and listener setters cast back to ImageRequestManager
 * so calls can be chained. setDefaultRequestOptions is the one override with its own logic.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.io.File;
import java.net.URL;

public class ImageRequestManager extends ComponentInstance {
    /**
     * Passes all four collaborators straight to ComponentInstance.
     */
    public ImageRequestManager(@NonNull ImageLoader imageLoader, @NonNull ComponentConfig config, @NonNull SetProvider setProvider, @NonNull Context context) {
        super(imageLoader, config, setProvider, context);
    }

    @Override
    @NonNull
    public synchronized ImageRequestManager addRequestOptions(@NonNull TransformHelper val) {
        return (ImageRequestManager) super.addRequestOptions(val);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<Drawable> loadBytes(@Nullable byte[] model) {
        // The cast to the raw GlideRequest type holds only if the superclass returns that
        // subclass; the type argument is not checked at runtime.
        return (GlideRequest) super.loadBytes(model);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<Drawable> loadFile(@Nullable File model) {
        return (GlideRequest) super.loadFile(model);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<File> asFile() {
        return (GlideRequest) super.asFile();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<Bitmap> asBitmap() {
        return (GlideRequest) super.asBitmap();
    }

    @Override
    @NonNull
    public ImageRequestManager addListener(RequestListener<Object> requestListener) {
        return (ImageRequestManager) super.addListener(requestListener);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<File> downloadOnly(@Nullable Object model) {
        return (GlideRequest) super.downloadOnly(model);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<Drawable> loadModel(@Nullable Object obj) {
        return (GlideRequest) super.loadModel(obj);
    }

    @Override
    @NonNull
    public synchronized ImageRequestManager setRequestOptions(@NonNull TransformHelper requestOptions) {
        return (ImageRequestManager) super.setRequestOptions(requestOptions);
    }

    @Override
    public void setDefaultRequestOptions(@NonNull TransformHelper requestOptions) {
        // Stores options that are already TransformOptions as they are. Any other TransformHelper
        // is first wrapped into a new TransformOptions through transform.
        if (requestOptions instanceof TransformOptions) {
            super.setDefaultRequestOptions(requestOptions);
        } else {
            super.setDefaultRequestOptions(new TransformOptions().transform(requestOptions));
        }
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<GifDrawable> asGif() {
        return (GlideRequest) super.asGif();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<Drawable> loadResourceId(@DrawableRes @Nullable @RawRes Integer resourceId) {
        return (GlideRequest) super.loadResourceId(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public <ResourceType> GlideRequest<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        // Builds a new GlideRequest on every call from the inherited imageLoader and context, with
        // this manager as its owner.
        return new GlideRequest<>(this.imageLoader, this, resourceClass, this.context);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<Drawable> loadUri(@Nullable Uri uri) {
        return (GlideRequest) super.loadUri(uri);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<File> asFileCache() {
        return (GlideRequest) super.asFileCache();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<Drawable> loadBitmap(@Nullable Bitmap bitmap) {
        return (GlideRequest) super.loadBitmap(bitmap);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<Drawable> loadDrawable(@Nullable Drawable drawable) {
        return (GlideRequest) super.loadDrawable(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<Drawable> load(@Nullable String key) {
        return (GlideRequest) super.load(key);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<Drawable> loadNull() {
        return (GlideRequest) super.loadNull();
    }

    @Override
    @Deprecated
    @CheckResult
    public GlideRequest<Drawable> loadUrl(@Nullable URL url) {
        // Still deprecated here, so callers see a warning when they use it.
        return (GlideRequest) super.loadUrl(url);
    }
}

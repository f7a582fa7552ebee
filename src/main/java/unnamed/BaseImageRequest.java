/*
 * Fluent holder of Glide RequestOptions with a self type T, so chained calls keep the subclass
 * type. Every setter reassigns options to whatever the Glide call returns and then returns self().
 * placeholderRes, resize, cacheStrategy and applyOptions only forward to placeholder, override,
 * diskCacheStrategy and apply. toGlide maps this module's cache strategy onto Glide's.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * 图片请求的通用选项（占位图、错误图、尺寸、缓存、变换），对应 Glide 的 RequestOptions
 */
@SuppressWarnings("unchecked")
public abstract class BaseImageRequest<T extends BaseImageRequest<T>> {

    protected RequestOptions options = new RequestOptions();

    /**
     * The unchecked cast is sound only when a subclass passes itself as T, as in Foo extends
     * BaseImageRequest<Foo>.
     */
    protected final T self() {
        return (T) this;
    }

    public T placeholder(@DrawableRes int resId) {
        // Storing the returned object keeps the chain correct whether Glide hands back the same
        // options object or a new one.
        options = options.placeholder(resId);
        return self();
    }

    public T placeholder(Drawable drawable) {
        options = options.placeholder(drawable);
        return self();
    }

    public T placeholderRes(@DrawableRes int resId) {
        return placeholder(resId);
    }

    public T error(@DrawableRes int resId) {
        options = options.error(resId);
        return self();
    }

    public T error(Drawable drawable) {
        options = options.error(drawable);
        return self();
    }

    public T override(int width, int height) {
        options = options.override(width, height);
        return self();
    }

    public T resize(int width, int height) {
        return override(width, height);
    }

    public T centerCrop() {
        options = options.centerCrop();
        return self();
    }

    public T dontAnimate() {
        options = options.dontAnimate();
        return self();
    }

    public T skipMemoryCache(boolean skip) {
        options = options.skipMemoryCache(skip);
        return self();
    }

    public T diskCacheStrategy(@NonNull CacheStrategy strategy) {
        options = options.diskCacheStrategy(toGlide(strategy));
        return self();
    }

    public T cacheStrategy(@NonNull CacheStrategy strategy) {
        return diskCacheStrategy(strategy);
    }

    public T transform(@NonNull Transformation<Bitmap> transformation) {
        options = options.transform(transformation);
        return self();
    }

    public T apply(@NonNull BaseRequestOptions<?> other) {
        // Options set on other are merged onto the options already collected here.
        options = options.apply(other);
        return self();
    }

    public T applyOptions(@NonNull BaseRequestOptions<?> other) {
        return apply(other);
    }

    /** 应用自己的磁盘缓存策略到 Glide 的同名策略 */
    static DiskCacheStrategy toGlide(CacheStrategy strategy) {
        if (strategy == CacheStrategy.ALL) {
            return DiskCacheStrategy.ALL;
        } else if (strategy == CacheStrategy.NONE) {
            return DiskCacheStrategy.NONE;
        } else if (strategy == CacheStrategy.DATA) {
            return DiskCacheStrategy.DATA;
        } else if (strategy == CacheStrategy.RESOURCE) {
            return DiskCacheStrategy.RESOURCE;
        }
        return DiskCacheStrategy.AUTOMATIC;
    }
}

/*
 * Callback base class passed to ImageRequestBuilder.intoTarget, which wraps it in a Glide
 * CustomTarget. That wrapper uses getWidth and getHeight as the requested size and forwards the
 * four load callbacks here. The start and failure callbacks do nothing by default, while
 * subclasses must handle ready and cleared.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 自定义图片加载目标：加载完成 / 清除时回调
 */
public abstract class ImageTarget<Z> {

    private final int width;
    private final int height;

    /** 使用原图尺寸 */
    public ImageTarget() {
        // SIZE_ORIGINAL asks Glide to load at the source's own dimensions.
        this(com.bumptech.glide.request.target.Target.SIZE_ORIGINAL,
                com.bumptech.glide.request.target.Target.SIZE_ORIGINAL);
    }

    /**
     * CustomTarget rejects sizes that are neither positive nor SIZE_ORIGINAL, so such values fail
     * when the target is used.
     */
    public ImageTarget(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** 加载开始 */
    public void onLoadStarted(@Nullable Drawable placeholder) {
    }

    /** 加载失败 */
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
    }

    /** 资源已就绪 */
    public abstract void onResourceReady(@NonNull Z resource, @Nullable ImageTransition<? super Z> transition);

    /** 资源被清除，需释放对资源的引用 */
    public abstract void onLoadCleared(@Nullable Drawable placeholder);
}

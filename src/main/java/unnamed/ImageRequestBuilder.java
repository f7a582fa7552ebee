/*
 * Collects a Glide RequestBuilder through load, transition and listener, each replacing the stored
 * builder with the one Glide returns. At into or submit, build applies the options inherited from
 * BaseImageRequest. intoTarget adapts an ImageTarget into a Glide CustomTarget that forwards every
 * callback. Option calls therefore have to come before the terminal call to take effect.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

/**
 * 一次图片请求：设置数据源与选项后加载到 ImageView 或 {@link ImageTarget}，由 Glide 执行
 *
 * @param <TranscodeType> 加载结果类型（Drawable / Bitmap / File）
 */
public class ImageRequestBuilder<TranscodeType> extends BaseImageRequest<ImageRequestBuilder<TranscodeType>> {

    /**
     * Reassigned on every step because each Glide builder call returns the builder to continue
     * with.
     */
    private RequestBuilder<TranscodeType> request;

    public ImageRequestBuilder(@NonNull RequestBuilder<TranscodeType> request) {
        this.request = request;
    }

    public ImageRequestBuilder<TranscodeType> load(@Nullable Object model) {
        request = request.load(model);
        return this;
    }

    public ImageRequestBuilder<TranscodeType> transition(@NonNull TransitionOptions<?, ? super TranscodeType> transition) {
        request = request.transition(transition);
        return this;
    }

    public ImageRequestBuilder<TranscodeType> listener(@Nullable RequestListener<TranscodeType> listener) {
        request = request.listener(listener);
        return this;
    }

    /** 当前选项下的 Glide 请求 */
    private RequestBuilder<TranscodeType> build() {
        // The options are read at this moment, so later option changes do not reach a request that
        // has already started.
        return request.apply(options);
    }

    /** 在后台按给定尺寸加载，结果交给已设置的 listener */
    public com.bumptech.glide.request.FutureTarget<TranscodeType> submit(int width, int height) {
        // Returns a future that can be waited on for the result off the main thread.
        return build().submit(width, height);
    }

    public void into(@NonNull ImageView view) {
        build().into(view);
    }

    public void into(@NonNull ImageTarget<TranscodeType> target) {
        intoTarget(target);
    }

    public void into(@NonNull Target<TranscodeType> target) {
        build().into(target);
    }

    public void intoTarget(@NonNull final ImageTarget<TranscodeType> target) {
        // The target's width and height become the requested size, which by default is
        // SIZE_ORIGINAL.
        build().into(new CustomTarget<TranscodeType>(target.getWidth(), target.getHeight()) {
            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                target.onLoadStarted(placeholder);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                target.onLoadFailed(errorDrawable);
            }

            @Override
            public void onResourceReady(@NonNull TranscodeType resource,
                                        @Nullable final Transition<? super TranscodeType> transition) {
                // Glide's transition is passed on as an ImageTransition through a method
                // reference, and a null transition stays null.
                target.onResourceReady(resource, transition == null ? null : transition::transition);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                // After this callback the target must drop the resource, since Glide may reuse it.
                target.onLoadCleared(placeholder);
            }
        });
    }
}

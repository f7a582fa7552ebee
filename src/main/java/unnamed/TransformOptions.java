/*
 * Glide options subclass whose setCornerRadius applies a RoundedCorners transformation of the
 * given pixel radius and returns the options for chaining.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.BaseRequestOptions;

/**
 * 图片请求的选项 (Glide 的 GlideOptions)：圆角等
 */
public class TransformOptions extends BaseRequestOptions<TransformOptions> {

    /** 圆角半径 (像素) */
    @NonNull
    public TransformOptions setCornerRadius(int radius) {
        return transform(new RoundedCorners(radius));
    }
}

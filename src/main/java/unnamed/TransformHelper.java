/*
 * Glide options subclass that adds an encode-quality setter and a factory for options carrying one
 * bitmap transformation. Both return the typed options, so calls can be chained.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.BaseRequestOptions;

/**
 * 图片请求的选项 (Glide 的 RequestOptions)：质量、变换等
 */
public class TransformHelper extends BaseRequestOptions<TransformHelper> {

    /** 编码质量 0-100 */
    @NonNull
    public TransformHelper setQuality(int quality) {
        return encodeQuality(quality);
    }

    /** 只带一个变换的选项 */
    @NonNull
    public static TransformHelper toOptions(@NonNull Transformation<Bitmap> transformation) {
        return new TransformHelper().transform(transformation);
    }
}

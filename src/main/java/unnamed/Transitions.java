/*
 * Provides the drawable cross-fade transition for image loads, with no instances.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

/**
 * 图片显示时的过渡动画
 */
public final class Transitions {

    private Transitions() {
    }

    /** 淡入 */
    @NonNull
    public static DrawableTransitionOptions crossFade() {
        return DrawableTransitionOptions.withCrossFade();
    }
}

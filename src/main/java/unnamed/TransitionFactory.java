package unnamed;

import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

/** Transitions of image requests: a cross-fade from the placeholder (bitmap or drawable requests). */
public final class TransitionFactory {

    private TransitionFactory() {
    }

    public static BitmapTransitionOptions crossFade() {
        return BitmapTransitionOptions.withCrossFade();
    }

    public static DrawableTransitionOptions defaultFactory() {
        return DrawableTransitionOptions.withCrossFade();
    }
}

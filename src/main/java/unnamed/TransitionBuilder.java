/*
 * Glide TransitionOptions subclass whose static factories each create a fresh builder and apply
 * exactly one transition setting.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.request.transition.TransitionFactory;

public final class TransitionBuilder<TranscodeType> extends TransitionOptions<TransitionBuilder<TranscodeType>, TranscodeType> {

    @NonNull
    public static <T> TransitionBuilder<T> withTransition(@NonNull TransitionFactory<? super T> transformation) {
        return new TransitionBuilder<T>().transition(transformation);
    }

    @NonNull
    public static <T> TransitionBuilder<T> withPlaceholder(int resourceId) {
        // The id goes to transition(int), so Glide treats it as an animation resource.
        return new TransitionBuilder<T>().transition(resourceId);
    }

    @NonNull
    public static <T> TransitionBuilder<T> newBuilder() {
        // Turns transitions off, so loaded images appear without animation.
        return new TransitionBuilder<T>().dontTransition();
    }

    @NonNull
    public static <T> TransitionBuilder<T> withKey(@NonNull final ViewReadyTarget.ViewReadyListener listener) {
        // The method reference makes onViewReady act as the factory's build method, receiving the
        // data source and the first-resource flag.
        return new TransitionBuilder<T>().transition(listener::onViewReady);
    }
}

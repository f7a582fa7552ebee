package unnamed;

import androidx.annotation.NonNull;

public final class TransitionBuilder<TranscodeType> extends BaseRequestBuilder<TransitionBuilder<TranscodeType>, TranscodeType> {

    @NonNull
    public static <T> TransitionBuilder<T> withTransition(@NonNull Transformation<? super T> transformation) {
        return new TransitionBuilder<T>().transition(transformation);
    }

    @NonNull
    public static <T> TransitionBuilder<T> withPlaceholder(int resourceId) {
        return new TransitionBuilder<T>().placeholder(resourceId);
    }

    @NonNull
    public static <T> TransitionBuilder<T> newBuilder() {
        return new TransitionBuilder<T>().dontTransition();
    }

    @NonNull
    public static <T> TransitionBuilder<T> withKey(@NonNull final ViewReadyTarget.ViewReadyListener listener) {
        return new TransitionBuilder<T>().listener(listener);
    }
}

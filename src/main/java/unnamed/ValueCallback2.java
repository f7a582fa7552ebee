/*
 * Produces a value of type T from Lottie frame information.
 */
package unnamed;

import com.airbnb.lottie.value.LottieFrameInfo;

public interface ValueCallback2<T> {
    T getValue(LottieFrameInfo<T> start);
}

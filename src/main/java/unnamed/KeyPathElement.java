/*
 * Contract for animation elements that match a KeyPath at a given depth and add full matches to
 * the accumulator. These elements also accept a per-property value callback, which may be null.
 */
package unnamed;

import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import java.util.List;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public interface KeyPathElement {
    void resolveKeyPath(KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath currentPartialKeyPath);
    <T> void setValueCallback(T property, @Nullable LottieValueCallback<T> callback);
}

/*
 * Wraps a list of integer keyframes and turns them into a Lottie IntegerKeyframeAnimation on
 * demand.
 */
package unnamed;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.IntegerKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public class IntegerSourceChain extends BaseAnimatableValue<Integer, Integer> {
    public IntegerSourceChain(List<Keyframe<Integer>> list) {
        super(list);
    }

    @Override
    public BaseKeyframeAnimation<Integer, Integer> createAnimation() {
        // Each call builds a new animation over the keyframes field held by the base class.
        return new IntegerKeyframeAnimation(keyframes);
    }
}

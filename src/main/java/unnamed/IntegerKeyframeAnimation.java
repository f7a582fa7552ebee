/*
 * Animates an integer between keyframe values. Each value comes from a registered value callback
 * when that callback returns one; otherwise it comes from interpolating the keyframe's int start
 * and end by the progress.
 */
package unnamed;

import java.util.List;

public class IntegerKeyframeAnimation extends BaseIntegerKeyframeAnimation<Integer> {
    public IntegerKeyframeAnimation(List<Keyframe<Integer>> keyframes) {
        super(keyframes);
    }

    @Override
    public Integer getValue(Keyframe<Integer> keyframe, float keyframeProgress) {
        return getIntValue(keyframe, keyframeProgress);
    }

    /**
     * Throws IllegalStateException when either endpoint is null. A callback that returns null
     * falls through to ValueCallbacks.lerp.
     */
    public int getIntValue(Keyframe<Integer> keyframe, float keyframeProgress) {
        if (keyframe.startValue == null || keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }

        if (valueCallback != null) {
            // The callback receives the passed-in progress, the linear keyframe progress and the
            // overall progress.
            Integer value = (Integer) valueCallback.getValueInternal(keyframe.startFrame, keyframe.endFrame, keyframe.startValue,
                    keyframe.endValue, keyframeProgress, getLinearCurrentKeyframeProgress(), getProgress());
            if (value != null) {
                return value;
            }
        }

        return ValueCallbacks.lerp(keyframe.getStartValueInt(), keyframe.getEndValueInt(), keyframeProgress);
    }

    /**
     * Same as getValue() but doesn't create a new Integer
     */
    public int getCurrentValue() {
        return getIntValue(getCurrentKeyframe(), getInterpolatedCurrentKeyframeProgress());
    }
}

package unnamed;

import java.util.List;

public class IntegerSourceChain extends BaseAnimatableValue<Integer, Integer> {
    public IntegerSourceChain(List<Keyframe<Integer>> list) {
        super(list);
    }

    @Override
    public BaseKeyframeAnimation<Integer, Integer> createAnimation() {
        return new IntegerKeyframeAnimation(keyframes);
    }
}

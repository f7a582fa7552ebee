/*
 * Turns point keyframes into a Path by interpolating one reusable point and writing it into one
 * shared Path.
 */
package unnamed;

import android.graphics.Path;

import java.util.List;

public class PathKeyframeAnimation extends BaseKeyframeAnimation<PointValue, Path> {

    private final PointValue point = new PointValue();
    private final Path path = new Path();


    public PathKeyframeAnimation(List<Keyframe<PointValue>> keyframes) {
        super(keyframes);
    }

    @Override
    public Path getValue(Keyframe<PointValue> keyframe, float keyframeProgress) {
        PointValue startPoint = keyframe.startValue;
        PointValue endPoint = keyframe.endValue;

        point.interpolateBetween(startPoint, endPoint, keyframeProgress);
        ValueCallbacks.getPathFromData(point, path);

        // The same Path field is returned on every call, so a caller that keeps it sees what the
        // next call writes.
        return path;
    }
}

/*
 * Draws a shape stroke whose paint color comes from a keyframe animation built from the stroke's
 * color, with an optional color filter supplied through a value callback, and then runs the shared
 * stroke drawing in AbstractStrokeContent. The constructor registers the color animation with
 * itself as update listener and with the owning layer. setValueCallback swaps in callbacks for the
 * color or color filter properties.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.content.ShapeStroke;

public class StrokeContent extends AbstractStrokeContent {
  private final AnimationLayer owner;
  private final String name;
  private final boolean hidden;
  @Nullable
  private BaseKeyframeAnimation<ColorFilter, ColorFilter> colorFilterAnimation;
  /**
   * Holds the animation created from the stroke's color, whose int value becomes the paint color
   * on every draw.
   */
  private final BaseKeyframeAnimation<Integer, Integer> opacityAnimation;

  public StrokeContent(LottieDrawable lottieDrawable, AnimationLayer owner, ShapeStroke stroke) {
    super(lottieDrawable, owner, stroke.getCapType().toPaintCap(), stroke.getJoinType().toPaintJoin(),
          stroke.oo0Ooo00(), stroke.o0O0OO(),
        stroke.ooOooO0O(), stroke.oO00ooo(), stroke.oOoOoO());
    this.owner = owner;
    name = stroke.getName();
    hidden = stroke.isHidden();

    opacityAnimation = stroke.getColor().createAnimation();
    opacityAnimation.addUpdateListener(this);
    owner.addAnimation(opacityAnimation);
  }

  @Override
  public <T> void setValueCallback(T property, @Nullable LottieValueCallback<T> callback) {
    super.setValueCallback(property, callback);
    // Properties are compared by reference, so callers must pass the exact AnimationProperties
    // constant.
    if (property == AnimationProperties.COLOR) {
      opacityAnimation.setValueCallback((LottieValueCallback<Integer>) callback);
    } else if (property == AnimationProperties.COLOR_FILTER) {
      // A null callback drops the filter animation, and a non-null one replaces any earlier one
      // with a new CallbackValueAnimation.
      if (callback == null) {
        colorFilterAnimation = null;
      } else {
        colorFilterAnimation = new CallbackValueAnimation
            <>((LottieValueCallback<ColorFilter>) callback);
        colorFilterAnimation.addUpdateListener(this);
        owner.addAnimation(opacityAnimation);
      }
    }
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
    // Hidden strokes return before the paint is touched.
    if (hidden) {
      return;
    }

    // Requires createAnimation to have returned an IntegerAnimation, otherwise this cast throws
    // ClassCastException.
    paint.setColor(((IntegerAnimation) opacityAnimation).getIntValue());
    if (colorFilterAnimation != null) {
      paint.setColorFilter(colorFilterAnimation.getValue());
    }

    super.draw(canvas, parentMatrix, parentAlpha);
  }
}

/*
 * Static helpers for view animation. The create methods return view AnimationSets that the caller
 * must start, while shakeView, animateTextRotation and animateHeight start on the given view at
 * once. makeSceneTransitionOptions builds the Bundle for a shared-element activity transition. The
 * accelerate and overshoot interpolators are static fields reused by every text rotation call, not
 * created per call.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.IntEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.List;

public class ViewAnimations {

    /**
     * Constructing this class throws, so it is used only through its static members.
     */
    public ViewAnimations() {
        throw new UnsupportedOperationException(StringDecryptor.decrypt(""));
    }

    private static BounceInterpolator bounceInterpolator = new BounceInterpolator();
    private static AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
    private static OvershootInterpolator overshootInterpolator = new OvershootInterpolator(4);

    public static AnimationSet createSlideUpIn(Context context) {
        AnimationSet set = new AnimationSet(context, null);
        // Offsets are fractions of the view's own height: it starts one full height below its
        // place and rises into position over 250 ms.
        Animation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F,
                Animation.RELATIVE_TO_SELF, 0.0F,
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        anim.setDuration(250);
        set.addAnimation(anim);
        return set;
    }

    public static AnimationSet createSlideDownIn(Context context) {
        AnimationSet set = new AnimationSet(context, null);
        // Starts at its place and moves down by one full own-height, ending below its resting
        // position after 250 ms.
        Animation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F,
                Animation.RELATIVE_TO_SELF, 0.0F,
                Animation.RELATIVE_TO_SELF, 0.0F,
                Animation.RELATIVE_TO_SELF, 1.0f);
        anim.setDuration(250);
        set.addAnimation(anim);
        return set;
    }

    public static AnimationSet createFadeScaleOut(Context context) {
        AnimationSet set = new AnimationSet(context, null);
        Animation fadeout = new AlphaAnimation(1.0F, 0.0F);
        // Shrinks to 80% about the view centre. The fade finishes after 100 ms while the scaling
        // runs 150 ms.
        Animation scaleout = new ScaleAnimation(1.0F, 0.8F, 1.0F, 0.8F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        fadeout.setDuration(100);
        scaleout.setDuration(150);
        set.addAnimation(fadeout);
        set.addAnimation(scaleout);
        set.setInterpolator(new OvershootInterpolator());
        return set;
    }

    public static AnimationSet createFadeScaleIn(Context context) {
        AnimationSet set = new AnimationSet(context, null);
        Animation fadein = new AlphaAnimation(0.0F, 1.0F);
        // Mirror of the fade-scale-out: it fades in and grows from 80% about the centre with a
        // bounce curve.
        Animation scalein = new ScaleAnimation(0.8F, 1.0F, 0.8F, 1.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        fadein.setDuration(100);
        scalein.setDuration(150);
        set.addAnimation(fadein);
        set.addAnimation(scalein);
        set.setInterpolator(new BounceInterpolator());
        return set;
    }

    public static AnimationSet createZoomIn(Context context) {
        AnimationSet set = new AnimationSet(context, null);
        Animation fadein = new AlphaAnimation(0.0F, 1.0F);
        // Grows from half size about the centre over three seconds and bounces on arrival.
        // Fill-after keeps the full size once it ends.
        Animation scalein = new ScaleAnimation(0.5F, 1.0F, 0.5F, 1.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        scalein.setDuration(3000);
        scalein.setFillAfter(true);
        scalein.setFillBefore(false);
        scalein.setInterpolator(new BounceInterpolator());
        set.addAnimation(scalein);
        return set;
    }

    public static void shakeView(View view) {
        // Moves 5 px left and back. Three repeats in reverse mode give four 100 ms legs, about 400
        // ms in total.
        Animation shakeanim = new TranslateAnimation(0, -5, 0, 0);
        shakeanim.setInterpolator(new OvershootInterpolator());
        shakeanim.setDuration(100);
        shakeanim.setRepeatCount(3);
        shakeanim.setRepeatMode(Animation.REVERSE);
        view.startAnimation(shakeanim);
    }

    public static void animateTextRotation(TextView textView, AnimatorListenerAdapter animatorListenerAdapter) {
        AnimatorSet mAnimatorSet = new AnimatorSet();
        // The property names are decrypted. This animator runs 0 to 360, and the next two run 0.2
        // to 1 with a strong overshoot (tension 4).
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(textView, StringDecryptor.decrypt(""), 0, 360);
        animator1.setDuration(250);
        animator1.setInterpolator(accelerateInterpolator);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(textView, StringDecryptor.decrypt(""), 0.2f, 1f);
        animator2.setDuration(250);
        animator2.setInterpolator(overshootInterpolator);
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(textView, StringDecryptor.decrypt(""), 0.2f, 1f);
        animator3.setDuration(250);
        animator3.setInterpolator(overshootInterpolator);
        animator3.addListener(animatorListenerAdapter);
        // The two 0.2-to-1 animators start together once the first finishes, so the whole run
        // lasts 500 ms. The listener is attached only to animator3, so it reports the end of the
        // second stage.
        mAnimatorSet.play(animator2).with(animator3).after(animator1);
        mAnimatorSet.start();
    }

    public static void animateHeight(final View view, final int heightTo, long duration, Animator.AnimatorListener listener) {
        // The start height is read once, so other height changes made during the run are
        // overwritten on each frame.
        final int heightFrom = view.getHeight();
        // Animates an integer from 1 to 100 used as a percentage, so the first frame is already 1%
        // of the way.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(1, 100);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator1) {
                // The percent becomes a fraction: a value of 50 with heights 200 to 400 sets 200 +
                // 0.5 × 200 = 300.
                float fraction = (float) ((Integer) valueAnimator1.getAnimatedValue()).intValue() / 100;
                IntEvaluator intEvaluator = new IntEvaluator();
                // The view must already have layout params. Each frame's new height takes effect
                // through requestLayout.
                view.getLayoutParams().height = intEvaluator.evaluate(fraction, heightFrom, heightTo);
                view.requestLayout();
            }
        });
        if (listener != null) {
            valueAnimator.addListener(listener);
        }
        valueAnimator.setDuration(duration).start();
    }

    public static Bundle makeSceneTransitionOptions(Activity activity, View view, String name) {
        List<Pair<View, String>> pairs = new ArrayList<>();
        // A null view leaves the pair array empty, which gives transition options with no shared
        // elements.
        if (view != null) {
            pairs.add(Pair.create(view, name));
        }
        ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                pairs.toArray(new Pair[pairs.size()])
        );
        return optionsCompat.toBundle();
    }

}

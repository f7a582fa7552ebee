/*
 * Builds view animations in two ways: the factory methods return fresh AnimationSet instances for
 * slide, fade and scale effects that the caller must start, while playPopAnimation, shake and
 * animateHeight start their animations on the given view at once. The static interpolators are
 * shared by every call that uses them, whereas the fade factories and scaleInSlow create their
 * own. makeSharedElementBundle turns an optional shared view into activity transition options. All
 * members are static, and the constructor throws to block instances.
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

public class AnimationHelper {

    private static BounceInterpolator bounceInterpolator = new BounceInterpolator();
    // 加速插值器
    private static AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
    // 回弹插值器
    private static OvershootInterpolator overshootInterpolator = new OvershootInterpolator(4.f);

    public AnimationHelper() {
        // Throwing keeps the helper static-only, even against reflective construction.
        throw new UnsupportedOperationException(StringDecryptor.decrypt(""));
    }

    /**
     * 向下移出
     *
     * @param context c
     * @return AnimationSet
     */
    public static AnimationSet slideOutToBottom(final Context context) {
        AnimationSet set = new AnimationSet(context, null);

        // Y moves from 0 to 1 times the view's own height, so the view ends fully below its
        // starting position after 250 ms.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f);
        translateAnimation.setDuration(250);
        set.addAnimation(translateAnimation);

        return set;
    }

    /**
     * 向上移出
     *
     * @param context c
     * @return AnimationSet
     */
    public static AnimationSet slideOutToTop(final Context context) {
        AnimationSet set = new AnimationSet(context, null);

        // Mirrors slideOutToBottom with Y ending at -1 times the view's height, but over 500 ms
        // instead of 250 ms.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, -1f);
        translateAnimation.setDuration(500);
        set.addAnimation(translateAnimation);

        return set;
    }

    /**
     * 从下方进入
     *
     * @param context c
     * @return AnimationSet
     */
    public static AnimationSet slideInFromBottom(final Context context) {
        AnimationSet set = new AnimationSet(context, null);
        // Starts one view height below and ends at the laid-out position.
        final TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0f);
        translateAnimation.setDuration(250);
        set.addAnimation(translateAnimation);

        return set;
    }

    /**
     * 从上方进入
     *
     * @param context c
     * @return AnimationSet
     */
    public static AnimationSet slideInFromTop(final Context context) {
        AnimationSet set = new AnimationSet(context, null);
        // Starts one view height above and takes 500 ms, matching slideOutToTop.
        final TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f,
                Animation.RELATIVE_TO_SELF, 0f);
        translateAnimation.setDuration(500);
        set.addAnimation(translateAnimation);
        return set;
    }

    /**
     * 渐显并放大
     *
     * @param context c
     * @return AnimationSet
     */
    public static AnimationSet fadeScaleIn(Context context) {
        final AnimationSet set = new AnimationSet(context, null);
        final Animation alphaAnimation = new AlphaAnimation(0f, 1f);
        // Scales from 80% to full size around the view's center, since both pivots are 0.5 of its
        // own size.
        final Animation scaleAnimation = new ScaleAnimation(
                0.8f, 1f, 0.8f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        );

        // Alpha reaches full opacity after 100 ms while the scale keeps running until 150 ms.
        alphaAnimation.setDuration(100);
        scaleAnimation.setDuration(150);

        set.addAnimation(alphaAnimation);
        set.addAnimation(scaleAnimation);
        set.setInterpolator(new BounceInterpolator());
        return set;
    }

    /**
     * 渐隐并缩小
     *
     * @param context c
     * @return AnimationSet
     */
    public static AnimationSet fadeScaleOut(Context context) {
        final AnimationSet set = new AnimationSet(context, null);
        final Animation alphaAnimation = new AlphaAnimation(1f, 0f);
        // Reverse of fadeScaleIn: the view shrinks to 80% around its center while fading out
        // within 100 ms.
        final Animation scaleAnimation = new ScaleAnimation(
                1f, 0.8f, 1f, 0.8f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        );

        alphaAnimation.setDuration(100);
        scaleAnimation.setDuration(150);

        set.addAnimation(alphaAnimation);
        set.addAnimation(scaleAnimation);
        // Uses a default-tension overshoot here, unlike the bounce used when fading in.
        set.setInterpolator(new OvershootInterpolator());
        return set;
    }

    /**
     * 先播放第一个动画，再同时播放两个回弹动画
     */
    public static void playPopAnimation(TextView v, AnimatorListenerAdapter listenerAdapter) {
        AnimatorSet set = new AnimatorSet();
        // Runs first, animating its property from 0 to 360 over 250 ms with acceleration.
        ObjectAnimator leadingAnimator = ObjectAnimator.ofFloat(v, StringDecryptor.decrypt(""), 0f, 360f);
        leadingAnimator.setDuration(250);
        leadingAnimator.setInterpolator(accelerateInterpolator);
        ObjectAnimator popAnimator = ObjectAnimator.ofFloat(v, StringDecryptor.decrypt(""), 0.2f, 1f);
        popAnimator.setDuration(250);
        popAnimator.setInterpolator(overshootInterpolator);
        ObjectAnimator endingPopAnimator = ObjectAnimator.ofFloat(v, StringDecryptor.decrypt(""), 0.2f, 1f);
        endingPopAnimator.setDuration(250);
        endingPopAnimator.setInterpolator(overshootInterpolator);
        // The listener sits on a last-running animator, so its end callback fires after the whole
        // sequence, about 500 ms after start.
        endingPopAnimator.addListener(listenerAdapter);
        // Ordering: leadingAnimator runs first, then popAnimator and endingPopAnimator play
        // together. Both pop animators share one static overshoot interpolator instance.
        set.play(popAnimator).with(endingPopAnimator).after(leadingAnimator);
        set.start();
    }


    /**
     * 左右抖动
     */
    public static void shake(View v) {
        // This constructor takes absolute pixel deltas, so the view moves 5 px left. With three
        // reverse repeats it plays four 100 ms passes (left, back, left, back) and ends where it
        // began.
        TranslateAnimation animation = new TranslateAnimation(0f, -5f, 0f, 0f);
        animation.setInterpolator(new OvershootInterpolator());
        animation.setDuration(100);
        animation.setRepeatCount(3);
        animation.setRepeatMode(Animation.REVERSE);

        v.startAnimation(animation);
    }

    /**
     * 将 View 高度从当前值过渡到目标值
     */
    public static void animateHeight(final View v, final int height, final long duration, Animator.AnimatorListener listener) {

        // The starting height is read once here, so layout changes during the animation are not
        // tracked.
        final int origin = v.getHeight();

        ValueAnimator animator = ValueAnimator.ofInt(1, 100);

        // 进度 1 -- 100
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(final ValueAnimator animation) {
                // Progress runs from 1 to 100, so the first fraction is 0.01, not 0.
                final float fraction = (float) ((int) animation.getAnimatedValue()) / 100f;
                // Example: origin 200, height 400 and fraction 0.5 give 200 + 0.5 × 200 = 300. The
                // result is written straight into the view's layout params, so the view must
                // already have them, and requestLayout is needed for the new height to be measured
                // and drawn.
                final IntEvaluator evaluator = new IntEvaluator();
                // origin ---> height
                v.getLayoutParams().height = evaluator.evaluate(fraction, origin, height);
                // requestLayout
                v.requestLayout();
            }
        });

        if (listener != null) {
            animator.addListener(listener);
        }

        animator.setDuration(duration).start();
    }

    public static Bundle makeSharedElementBundle(Activity activity, View sharedElement, String transitionName) {
        List<Pair<View, String>> pairs = new ArrayList<>();

        // Without a shared element the pair array is empty, and the bundle carries a scene
        // transition with no shared views.
        if (sharedElement != null) {
            pairs.add(Pair.create(sharedElement, transitionName));
        }
        return ActivityOptionsCompat.makeSceneTransitionAnimation(activity, pairs.toArray(new Pair[pairs.size()])).toBundle();
    }

    /**
     * 缓慢放大
     *
     * @return AnimationSet
     */
    public static AnimationSet scaleInSlow(Context context) {
        AnimationSet set = new AnimationSet(context, null);
        final Animation alphaAnimation = new AlphaAnimation(0f, 1f);
        final Animation scaleAnimation = new ScaleAnimation(
                0.5f, 1f, 0.5f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        );

        // The scale grows from 50% to full size around the center over 3000 ms with a bounce.
        // fillAfter keeps the end scale, and fillBefore set to false skips applying the start
        // scale before it begins.
        scaleAnimation.setDuration(3000);

        scaleAnimation.setFillAfter(true);
        scaleAnimation.setFillBefore(false);
        scaleAnimation.setInterpolator(new BounceInterpolator());

        set.addAnimation(scaleAnimation);

        return set;
    }
}

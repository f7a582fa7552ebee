/*
 * Draws a loading indicator with three images that animate while the view is shown. show makes it
 * visible, sets the title and starts the animators. hide hides it and cancels them. The animators
 * are built on the first start and kept, so later show calls reuse and restart the same objects.
 */
package com.wk.wallpaper.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wk.wallpaper.R;

import unnamed.StringDecryptor;

public class LoadingView extends FrameLayout {
    private AnimatorSet dialer1Animator;
    private AnimatorSet dialer2Animator;
    private ObjectAnimator circleAnimator;
    private TextView titleView;
    private ImageView circle;
    private ImageView dialer1;
    private ImageView dialer2;

    public LoadingView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public LoadingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public LoadingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // With a null parent the inflated root's layout attributes are not applied; addView then
        // gives it this FrameLayout's default layout params.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.loading_view, null);
        addView(view);
        circle = findViewById(R.id.iv_circle);
        dialer1 = findViewById(R.id.iv_dialer1);
        dialer2 = findViewById(R.id.iv_dialer2);
        titleView = findViewById(R.id.tv_title);
    }

    public void show(String message) {
        setVisibility(VISIBLE);
        titleView.setVisibility(VISIBLE);
        // The title is set and shown even for a null or empty message.
        titleView.setText(message);
        startAnimations();
    }

    public void cancelAnimations(){
        if (circleAnimator != null) {
            circleAnimator.cancel();
        }
        if (dialer1Animator != null) {
            dialer1Animator.cancel();
        }
        if (dialer2Animator != null) {
            dialer2Animator.cancel();
        }
    }

    public void hide() {
        // The animators are cancelled but kept, so the next show restarts them without rebuilding.
        setVisibility(GONE);
        titleView.setVisibility(GONE);
        cancelAnimations();
    }

    public void startAnimations(){
        if (circleAnimator == null) {
            // Runs from 0 to 360 with a linear interpolator, restarting every 1600 ms without end.
            circleAnimator = ObjectAnimator.ofFloat(circle, StringDecryptor.decrypt(""), 0, 360);
            circleAnimator.setInterpolator(new LinearInterpolator());
            circleAnimator.setRepeatCount(ValueAnimator.INFINITE);
            circleAnimator.setRepeatMode(ValueAnimator.RESTART);
            circleAnimator.setDuration(1600);
        }
        if (dialer1Animator == null) {
            dialer1Animator = new AnimatorSet();
            ObjectAnimator dialer1PlayAnimator = ObjectAnimator.ofFloat(dialer1, StringDecryptor.decrypt(""), 0, -12);
            dialer1PlayAnimator.setRepeatCount(ValueAnimator.INFINITE);
            dialer1PlayAnimator.setRepeatMode(ValueAnimator.REVERSE);

            // Both animators in this set repeat forever in reverse mode, so the property values
            // swing back and forth rather than jumping back to the start.
            ObjectAnimator dialer1WithAnimator = ObjectAnimator.ofFloat(dialer1, StringDecryptor.decrypt(""), 1f, 0.5f);
            dialer1WithAnimator.setRepeatCount(ValueAnimator.INFINITE);
            dialer1WithAnimator.setRepeatMode(ValueAnimator.REVERSE);
            dialer1Animator.setInterpolator(new LinearInterpolator());
            // An AnimatorSet's duration and interpolator override those of each child, so both
            // dialer1 animators run 1600 ms linearly.
            dialer1Animator.setDuration(1600);
            dialer1Animator.play(dialer1PlayAnimator).with(dialer1WithAnimator);
        }

        if (dialer2Animator == null) {
            dialer2Animator = new AnimatorSet();
            ObjectAnimator dialer2PlayAnimator = ObjectAnimator.ofFloat(dialer2, StringDecryptor.decrypt(""), 0, -12);
            dialer2PlayAnimator.setRepeatCount(ValueAnimator.INFINITE);
            dialer2PlayAnimator.setRepeatMode(ValueAnimator.REVERSE);

            // This runs from 0.5 to 1, the reverse of dialer1's 1 to 0.5, so the two images stay
            // in opposite phase.
            ObjectAnimator dialer2WithAnimator = ObjectAnimator.ofFloat(dialer2, StringDecryptor.decrypt(""), 0.5f, 1f);
            dialer2WithAnimator.setRepeatCount(ValueAnimator.INFINITE);
            dialer2WithAnimator.setRepeatMode(ValueAnimator.REVERSE);
            dialer2Animator.setInterpolator(new LinearInterpolator());
            dialer2Animator.setDuration(1600);
            dialer2Animator.play(dialer2PlayAnimator).with(dialer2WithAnimator);
        }
        // start restarts animators that are already running, so calling show twice begins the
        // cycle again.
        circleAnimator.start();
        dialer1Animator.start();
        dialer2Animator.start();
    }
}

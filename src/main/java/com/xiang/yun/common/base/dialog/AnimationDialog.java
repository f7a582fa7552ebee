/*
 * A base dialog that inflates the subclass's layout, makes the window background transparent and
 * then calls setupViews. Each show fades and scales the content in, and dismissDialog plays the
 * reverse before dismissing.
 */
package com.xiang.yun.common.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;

/**
 * 带进出场动画的对话框: 子类给出布局并初始化视图
 */
public abstract class AnimationDialog extends Dialog {
    private static final long ANIMATION_DURATION = 200L;

    private View contentView;

    public AnimationDialog(@NonNull Context context) {
        super(context);
    }

    public AnimationDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public abstract int getLayoutId();

    public abstract void setupViews();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The root view is kept because both animations act on it.
        contentView = getLayoutInflater().inflate(getLayoutId(), null);
        setContentView(contentView);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Runs after setContentView, so subclasses can find their views here.
        setupViews();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reset to 0 alpha and 80% scale on every show, then animated to full over 200 ms.
        contentView.setAlpha(0f);
        contentView.setScaleX(0.8f);
        contentView.setScaleY(0.8f);
        contentView.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(ANIMATION_DURATION).start();
    }

    public void dismissDialog() {
        // Ignored when not showing. That also means contentView, which onCreate sets, exists
        // whenever the animation runs.
        if (!isShowing()) {
            return;
        }
        // dismiss runs only when the exit animation ends; calling dismiss() directly skips the
        // animation.
        contentView.animate().alpha(0f).scaleX(0.8f).scaleY(0.8f).setDuration(ANIMATION_DURATION)
                .withEndAction(this::dismiss).start();
    }
}

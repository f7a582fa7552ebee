/*
 * An image view that acts as a pull-up handle. Vertical touches on it slide a separate move view
 * upward and fade this view's background as it rises. On release, the move view is either animated
 * off the top or sprung back. setMoveView must be called before touch input arrives, since
 * dragging moves that view unconditionally. The off-screen path sends MSG_DISMISS to the handler
 * from setMainHandler once its animation ends. Screen height is captured once at construction and
 * is the reference for both the fade and the release threshold.
 */
package com.wk.wallpapersdk.media;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatImageView;

import unnamed.StringDecryptor;

public class UnderUpView extends AppCompatImageView {
    private int screenHeight;
    private Handler mainHandler;
    private View moveView;
    private float downY;

    /**
     * Message code sent to the main handler after the move view has been animated off screen.
     */
    public static final int MSG_DISMISS = 0x30001;

    public static Handler getMainHandler(UnderUpView underUpView) {
        return underUpView.mainHandler;
    }

    /**
     * Returns the display height in pixels. On API 17 and up it uses getRealSize, which includes
     * system decorations. Older versions use getSize. It returns -1 when the looked-up service is
     * null.
     */
    public static int getDisplayHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(StringDecryptor.decrypt(""));
        if (windowManager == null) {
            return -1;
        }

        Point outPoint = new Point();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            windowManager.getDefaultDisplay().getRealSize(outPoint);
        } else {
            windowManager.getDefaultDisplay().getSize(outPoint);
        }

        return outPoint.y;
    }

    public static int getScreenHeight(UnderUpView underUpView) {
        return underUpView.screenHeight;
    }

    public static View getMoveView(UnderUpView underUpView) {
        return underUpView.moveView;
    }

    public UnderUpView(Context context) {
        this(context, null);
    }

    public UnderUpView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so screenHeight is set exactly once per instance.
     */
    public UnderUpView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        screenHeight = getDisplayHeight(context);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }

    /**
     * Translates the move view up by how far the finger has risen since the press. Downward drags
     * clamp to 0, so the view never sinks below its rest position. Background alpha runs from 200
     * at rest toward 0 at a full screen of travel. For example, with screenHeight 2000 and the
     * finger 500 px up, translation is -500 and alpha is (2000-500)/2000*200 = 150.
     */
    private void dragTo(float currentY) {
        float move = downY - currentY;
        if (move < 0) {
            move = 0;
        }
        moveView.setTranslationY(-move);
        float current = screenHeight;
        if (getBackground() != null) {
            getBackground().setAlpha((int) ((current + moveView.getTranslationY()) / current * 200));
        }
    }

    /**
     * A release more than a quarter screen above the press point (over 500 px on a 2000 px screen)
     * sends the view off the top and triggers the dismiss message. Anything less springs it back.
     */
    private void finishDrag(float currentY) {
        if (downY - currentY > screenHeight * 0.25) {//上拉超过屏幕高度的四分之一，移出屏幕
            animateMoveView(moveView.getTop() - screenHeight, true);
        } else {//弹回原来的位置
            animateMoveView(-moveView.getTop(), false);
        }
    }

    /**
     * Animates a float property of moveView to translationYTo over 250 ms. Each frame recomputes
     * the background alpha with the same formula as dragTo, so the fade continues smoothly from
     * wherever the drag stopped.
     */
    private void animateMoveView(float translationYTo, boolean isFinish) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(moveView, StringDecryptor.decrypt(""),
                new float[]{(float) translationYTo});

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (getBackground() != null) {
                    getBackground().setAlpha(
                            (int) ((getScreenHeight(UnderUpView.this) + getMoveView(UnderUpView.this).getTranslationY()) / getScreenHeight(UnderUpView.this) * 200));
                }
            }
        });
        animator.setDuration(250).start();

        // Only the off-screen path notifies the handler, and it does so at animation end, not when
        // the animation starts.
        if (isFinish) {

            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    getMainHandler(UnderUpView.this).obtainMessage(MSG_DISMISS).sendToTarget();
                    super.onAnimationEnd(animation);
                }
            });
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float currentY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = currentY;
                onAnimationEnd();
                // fall through: a press also moves the view to the touch position
            case MotionEvent.ACTION_MOVE:
                dragTo(currentY);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                finishDrag(currentY);
                break;
        }
        return true;
    }

    /**
     * Receives MSG_DISMISS. It is needed only on the off-screen path but must be set before a drag
     * can reach it.
     */
    public void setMainHandler(Handler mainHandler) {
        this.mainHandler = mainHandler;
    }

    public void setMoveView(View dragView){
        this.moveView = dragView;
    }

}

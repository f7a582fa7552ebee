/*
 * Overrides measuring so that, once a positive ratio is set, the height is forced to the width
 * divided by the ratio. setRatio requests a new layout so that the change takes effect.
 */
package com.xiang.yun.component.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A FrameLayout that keeps its width and sets its height from a width:height ratio (none while the ratio is 0).
 */
public class RatioFrameLayout extends FrameLayout {

    /**
     * Width over height. It is 0 by default, which leaves measuring wholly to FrameLayout.
     */
    private float ratio;

    public RatioFrameLayout(@NonNull Context context) {
        super(context);
    }

    public RatioFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RatioFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratio > 0) {
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            // For example, width 1080 and ratio 1.5 give height 720, and the cast drops any
            // fraction. The width spec passes on unchanged, so a width spec of size 0 gives height
            // 0.
            int height = (int) (width / ratio);
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

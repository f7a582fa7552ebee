/*
 * TextureView that can scale its content to fill the view while keeping the video's aspect ratio,
 * cropping whatever overflows around the center.
 */
package com.wk.wallpaper.realpage.details.view;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.TextureView;

public class CallTextureView extends TextureView {

    private static final String TAG = CallTextureView.class.getSimpleName();

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * A TextureView stretches each frame to the view's size, so dividing the larger fill ratio by
     * each axis's own ratio undoes that stretch. It reads the current view size, so call it after
     * layout. Example: a 1080x1920 view with a 1920x1080 video gives widthRatio 0.5625,
     * heightRatio 1.778 and scale 1.778. That is an x scale of 3.16 and a y scale of 1, pivoted at
     * 540,960, which crops the sides.
     */
    public void centerCrop(int videoWidth, int videoHeight) {
        int viewWidth = getWidth();
        int viewHeight = getHeight();

        Matrix matrix = new Matrix();
        double widthRatio = viewWidth * 1.00f / videoWidth;
        double heightRatio = viewHeight * 1.00f / videoHeight;

        double scaleRatio = Math.max(widthRatio, heightRatio);
        float xscaleRatio = (float) (scaleRatio / widthRatio);
        float yscaleRatio = (float) (scaleRatio / heightRatio);
        matrix.setScale(xscaleRatio, yscaleRatio, viewWidth / 2, viewHeight / 2);
        setTransform(matrix);
    }

    public CallTextureView(Context context) {
        super(context);
    }

    public CallTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CallTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

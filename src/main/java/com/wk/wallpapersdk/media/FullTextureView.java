/*
 * Scales the video shown in a TextureView so it fills the whole view and crops the overflow evenly
 * on both sides. centerCrop reads the view's current width and height, so it gives a useful result
 * only after layout.
 */
package com.wk.wallpapersdk.media;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.TextureView;

public class FullTextureView extends TextureView {

    private static final String TAG = FullTextureView.class.getSimpleName();

    public FullTextureView(Context context) {
        super(context);
    }

    public FullTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullTextureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void centerCrop(int mVideoWidth, int mVideoHeight) {
        int width = getWidth();
        int height = getHeight();

        Matrix matrix = new Matrix();

        // 调整为全屏填充
        double scaleX = width * 1.0f / mVideoWidth;
        double scaleY = height * 1.0f / mVideoHeight;
        // The view already stretches the video to its own size, so each axis is multiplied by
        // max/scale to keep the aspect ratio. For example, a 1080x1920 view with a 1920x1080 video
        // gives scaleX 0.5625, scaleY 1.778 and max 1.778, so the final scale is 3.16 on X and 1.0
        // on Y, pivoted at the centre.
        double max = Math.max(scaleX, scaleY);

        float finalScaleX = (float) (max / scaleX);
        float finalScaleY = (float) (max / scaleY);
        matrix.setScale(finalScaleX, finalScaleY, width / 2, height / 2);
        setTransform(matrix);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

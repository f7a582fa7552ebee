/*
 * Reads a common radius and per-corner radii from XML once, at construction, and packs them into
 * the radii array. A rounded-rectangle path is rebuilt on each size change, and the canvas is
 * clipped to it before ImageView draws. The clip follows the radii captured in the constructor,
 * not later values of the public radius fields.
 */
package com.xiang.yun.component.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wp.host.R;

/**
 * An ImageView whose picture is clipped to a rounded rectangle (imgRadius, or one radius per corner).
 */
public class RoundImageView extends ImageView {

    //圆角半径
    public float radius, topLeftRadius, topRightRadius, bottomLeftRadius, bottomRightRadius;

    //路径
    private final Path clipPath = new Path();
    //圆角矩形
    private final RectF rect = new RectF();
    //圆角半径数组，实际为左上、右上、右下、左下
    private final float[] radii;

    public RoundImageView(@NonNull Context context) {
        this(context, null);
    }

    public RoundImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
        radius = typedArray.getDimension(R.styleable.RoundImageView_imgRadius, 0f);
        // Each corner falls back to the common radius when its own attribute is absent, so
        // imgRadius alone rounds all four corners.
        topLeftRadius = typedArray.getDimension(R.styleable.RoundImageView_imgTopLeftRadius, radius);
        topRightRadius = typedArray.getDimension(R.styleable.RoundImageView_imgTopRightRadius, radius);
        bottomLeftRadius = typedArray.getDimension(R.styleable.RoundImageView_imgBottomLeftRadius, radius);
        bottomRightRadius = typedArray.getDimension(R.styleable.RoundImageView_imgBottomRightRadius, radius);
        // The values must be read before recycle, which hands the TypedArray back to the system.
        typedArray.recycle();

        // addRoundRect takes eight values, an x and a y radius per corner, clockwise from
        // top-left. For example, radius 8 gives eight 8s.
        radii = new float[]{
                topLeftRadius, topLeftRadius,
                topRightRadius, topRightRadius,
                bottomRightRadius, bottomRightRadius,
                bottomLeftRadius, bottomLeftRadius
        };
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // reset drops the previous rectangle so that only the new bounds remain in the path.
        clipPath.reset();
        rect.set(0, 0, w, h);
        clipPath.addRoundRect(rect, radii, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int save = canvas.save();
        // save and restoreToCount limit the clip to this view's own drawing.
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}

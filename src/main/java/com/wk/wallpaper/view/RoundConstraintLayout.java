/*
 * Clips a ConstraintLayout and its children to a rounded rectangle. The constructor reads
 * per-corner radii from the RoundImageView attributes, each defaulting to the shared imgRadius,
 * and builds the radii array. onSizeChanged rebuilds the clip path for the new size, choosing a
 * full circle, the corners set in code, or those attribute radii. draw paints the path into a
 * layer and composites the view's content onto it with SRC_IN, so only pixels inside the path
 * remain. setCorners, setCusCorner and setAutoCircle only change fields, so they take effect at
 * the next size change.
 */
package com.wk.wallpaper.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.wk.wallpaper.R;

import org.jetbrains.annotations.NotNull;

public class RoundConstraintLayout extends ConstraintLayout {

    //画笔
    private final Paint maskPaint = new Paint();
    /**
     * Fills the clip path in black; its alpha is what SRC_IN keeps.
     */
    private final Paint layerPaint = new Paint();
    //圆角半径
    public float radius, topLeftRadius, topRightRadius, bottomLeftRadius, bottomRightRadius;

    //路径
    private Path clipPath;
    //圆角矩形
    private RectF rect;
    //圆角半径数组，实际为左上、右上、右下、左下
    private float[] radii;

    //是否使用自定义的四个角的半径
    private boolean hasCustomCorners = false;

    //left-top
    private int topLeftCorner;
    //right-top
    private int topRightCorner;
    //left-bottom
    private int bottomLeftCorner;
    //right-bottom
    private int bottomRightCorner;

    //是否强制圆形
    private boolean autoCircle = false;

    public RoundConstraintLayout(@NonNull @NotNull Context context) {
        this(context, null);
    }

    public RoundConstraintLayout(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundConstraintLayout(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        //获得attrs
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
        //获得圆角半径
        radius = typedArray.getDimension(R.styleable.RoundImageView_imgRadius, 0f);
        //获得左上圆角半径
        topLeftRadius = typedArray.getDimension(R.styleable.RoundImageView_imgTopLeftRadius, radius);
        //获得右上圆角半径
        topRightRadius = typedArray.getDimension(R.styleable.RoundImageView_imgTopRightRadius, radius);
        //获得左下圆角半径
        bottomLeftRadius = typedArray.getDimension(R.styleable.RoundImageView_imgBottomLeftRadius, radius);
        //获得右下圆角半径
        bottomRightRadius = typedArray.getDimension(R.styleable.RoundImageView_imgBottomRightRadius, radius);
        //回收
        typedArray.recycle();

        //初始化各种
        clipPath = new Path();
        rect = new RectF();
        // Each corner gets equal x and y radii, making it a circular arc; this array stays in use
        // unless autoCircle or custom corners replace it.
        radii = new float[]{
                topLeftRadius, topLeftRadius,
                topRightRadius, topRightRadius,
                bottomRightRadius, bottomRightRadius,
                bottomLeftRadius, bottomLeftRadius
        };
        maskPaint.setAntiAlias(true);
        maskPaint.setDither(true);
        // SRC_IN keeps the content layer only where the layer below already has alpha, which is
        // inside the path.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        layerPaint.setAntiAlias(true);
        layerPaint.setDither(true);
        layerPaint.setColor(Color.BLACK);

        //默认使用四值相同圆角半径
        bottomRightCorner = topRightCorner = bottomLeftCorner = topLeftCorner = 0;
    }

    @Override
    public void draw(Canvas canvas) {

        // The first layer receives the rounded path, and the second, saved with maskPaint,
        // receives the content; restore composites the content onto the path through SRC_IN.
        canvas.saveLayer(rect, layerPaint, Canvas.ALL_SAVE_FLAG);
        canvas.drawPath(clipPath, layerPaint);

        // Draw view content
        canvas.saveLayer(rect, maskPaint, Canvas.ALL_SAVE_FLAG);
        super.draw(canvas);
        canvas.restore();
    }

    /**
     * Arguments run top-left, bottom-left, top-right, bottom-right, unlike the clockwise order of
     * radii; the values go into the path as pixels.
     */
    public void setCorners(int topLeft, int bottomLeft, int topRight, int bottomRight) {
        hasCustomCorners = true;
        bottomLeftCorner = bottomLeft;
        topLeftCorner = topLeft;
        topRightCorner = topRight;
        bottomRightCorner = bottomRight;
    }

    public void setCusCorner(int corner) {
        hasCustomCorners = true;
        setCorners(corner, corner, corner, corner);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clipPath.reset();
        rect.set(0, 0, w, h);
        // A circle uses half the width for every corner, so w 200 gives radius 100 everywhere; a
        // height other than the width gives rounded ends instead of a circle.
        if (autoCircle){
            int i = w / 2;
            radii = new float[]{
                    i, i, i, i, i, i, i, i
            };
        }else {
            // Without custom corners, the radii built in the constructor stay in place.
            if (hasCustomCorners) {
                radii = new float[]{
                        topLeftCorner, topLeftCorner,
                        topRightCorner, topRightCorner,
                        bottomRightCorner, bottomRightCorner,
                        bottomLeftCorner, bottomLeftCorner
                };
            }
        }
        clipPath.addRoundRect(rect, radii, Path.Direction.CW);
    }

    /**
     * Read only in onSizeChanged, so it must be set before layout or be followed by a size change.
     */
    public void setAutoCircle(boolean autoCircle) {
        this.autoCircle = autoCircle;
    }
}

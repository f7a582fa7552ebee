/*
 * Clips a RelativeLayout's children to a rounded rectangle, with per-corner radii read from the
 * RoundLayout attributes, each defaulting to the shared radius. onSizeChanged builds the clip path
 * from those fixed radii. dispatchDraw fills the path with backColor in one layer, then draws the
 * children into a SRC_IN layer so they show only inside it. Only dispatchDraw is overridden, so
 * the layout's own background is drawn outside this clipping.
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
import android.widget.RelativeLayout;

import com.wk.wallpaper.R;

public class RoundRelativeLayout extends RelativeLayout {

    //画笔
    private final Paint maskPaint = new Paint();
    private final Paint layerPaint = new Paint();

    //圆角半径
    public float radius, topLeftRadius, topRightRadius, bottomLeftRadius, bottomRightRadius;
    //背景色
    private int backColor;
    //路径
    private Path clipPath;
    //圆角矩形
    private RectF rect;
    //圆角半径数组，实际为左上、右上、右下、左下
    private float[] radii;

    public RoundRelativeLayout(Context context) {
        this(context,null);
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        //获得attrs
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundLayout);
        radius = typedArray.getDimension(R.styleable.RoundLayout_radius, 0f);
        topLeftRadius = typedArray.getDimension(R.styleable.RoundLayout_topLeftRadius, radius);
        topRightRadius = typedArray.getDimension(R.styleable.RoundLayout_topRightRadius, radius);
        bottomLeftRadius = typedArray.getDimension(R.styleable.RoundLayout_bottomLeftRadius, radius);
        bottomRightRadius = typedArray.getDimension(R.styleable.RoundLayout_bottomRightRadius, radius);
        // Colour used to fill the clip path in the lower layer, white unless set; its alpha
        // decides where content is kept.
        backColor = typedArray.getColor(R.styleable.RoundLayout_backColor, Color.WHITE);
        typedArray.recycle();
        //初始化各种
        clipPath = new Path();
        rect = new RectF();
        radii = new float[]{
                topLeftRadius, topLeftRadius,
                topRightRadius, topRightRadius,
                bottomRightRadius, bottomRightRadius,
                bottomLeftRadius, bottomLeftRadius
        };
        maskPaint.setAntiAlias(true);
        maskPaint.setDither(true);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        layerPaint.setAntiAlias(true);
        layerPaint.setDither(true);
        layerPaint.setColor(backColor);
    }
    @Override
    public void dispatchDraw(Canvas canvas) {

        canvas.saveLayer(rect, layerPaint, Canvas.ALL_SAVE_FLAG);
        canvas.drawPath(clipPath, layerPaint);

        // Draw view content
        canvas.saveLayer(rect, maskPaint, Canvas.ALL_SAVE_FLAG);
        // Clears the content layer to transparent before children draw, so areas they leave
        // uncovered add nothing.
        canvas.drawARGB(0, 0, 0, 0);
        super.dispatchDraw(canvas);
        canvas.restore();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clipPath.reset();
        rect.set(0, 0, w, h);
        // Radii come only from attributes, so across size changes the shape changes only in size.
        clipPath.addRoundRect(rect, radii, Path.Direction.CW);

    }
}

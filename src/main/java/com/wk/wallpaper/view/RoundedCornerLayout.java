/*
 * Renders the frame and its children into an offscreen ARGB bitmap on each draw, composites a
 * corner mask over it with a CLEAR transfer mode, then copies the result onto the real canvas. The
 * mask is an ALPHA_8 bitmap, built once at the first draw from the canvas size and from the 15 dp
 * radius converted to pixels in init.
 */
package com.wk.wallpaper.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

/**
 * A custom FrameLayout that clips its children to have rounded corners.
 */
public class RoundedCornerLayout extends FrameLayout {

    private static final float DEFAULT_RADIUS = 15; // 圆角的默认半径，单位为dp
    private float cornerRadius; // 圆角半径
    private Paint paint; // 用于绘制视图的画笔
    private Paint maskPaint; // 用于绘制圆角遮罩的画笔
    private Bitmap maskBitmap; // 用于存储圆角遮罩的位图

    public RoundedCornerLayout(Context context) {
        super(context);
        init(context, null, 0);
    }

    public RoundedCornerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public RoundedCornerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // 将dp转换为px
        cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_RADIUS, context.getResources().getDisplayMetrics());
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        setWillNotDraw(false); // 确保onDraw方法总是会被调用
    }

    private Bitmap createMaskBitmap(int width, int height) {
        // Fills the whole bitmap opaque, then clears a rounded rectangle, leaving alpha only in
        // the four corner regions outside the arcs.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        canvas.drawRect(0, 0, width, height, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        RectF rectF = new RectF(0, 0, width, height);
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
        return bitmap;
    }

    @Override
    public void draw(Canvas canvas) {
        // 创建一个新的位图，用于绘制视图内容
        Bitmap contentBitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas contentCanvas = new Canvas(contentBitmap);
        super.draw(contentCanvas); // 调用父类的draw方法，绘制视图内容

        // 如果遮罩位图为null，则创建新的遮罩位图
        if (maskBitmap == null) {
            maskBitmap = createMaskBitmap(canvas.getWidth(), canvas.getHeight());
        }

        // 绘制遮罩位图
        contentCanvas.drawBitmap(maskBitmap, 0, 0, maskPaint);

        // 在屏幕上绘制处理后的内容位图
        canvas.drawBitmap(contentBitmap, 0, 0, paint);
    }
}

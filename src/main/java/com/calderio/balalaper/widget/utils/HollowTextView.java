package com.calderio.balalaper.widget.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A TextView drawn hollow: a block of its text colour with the text cut out of it, so that what lies behind
 * (the calendar's "today" cell) shows through the letters.
 */
public class HollowTextView extends TextView {

    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public HollowTextView(@NonNull Context context) {
        this(context, null);
    }

    public HollowTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HollowTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        if (width <= 0 || height <= 0) {
            return;
        }
        // The text as it would be drawn, used as a stencil.
        Bitmap textBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        super.onDraw(new Canvas(textBitmap));

        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas resultCanvas = new Canvas(result);
        resultCanvas.drawColor(getCurrentTextColor());
        resultCanvas.drawBitmap(textBitmap, 0, 0, clearPaint);
        canvas.drawBitmap(result, 0, 0, null);

        textBitmap.recycle();
        result.recycle();
    }
}

/*
 * Draws a rounded track inside the padding and, over it, a filled part whose width is proportional
 * to progress; the setters clamp values and redraw.
 */
package com.tools.base.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A flat horizontal progress bar with round ends: a pale track and the filled part in the progress
 * colour. Progress runs from 0 to {@link #MAX}.
 */
public class WiFiProgressBar extends View {
    public static final int MAX = 10000;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int progress;

    public WiFiProgressBar(Context context) {
        this(context, null);
    }

    public WiFiProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WiFiProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        trackPaint.setColor(Color.parseColor("#33FFFFFF"));
        progressPaint.setColor(Color.parseColor("#FF4A7DFF"));
    }

    public void setProgressColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // Clamped to 0..MAX, so 12000 is stored as 10000 and -5 as 0.
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Nothing is drawn until layout gives a positive content area.
        if (width <= 0 || height <= 0) {
            return;
        }
        // Half the height makes both ends full semicircles.
        float radius = height / 2f;
        float left = getPaddingLeft();
        float top = getPaddingTop();
        rect.set(left, top, left + width, top + height);
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        // For example, a bar 200 px wide at progress 2500 fills 50 px.
        float filled = width * (progress / (float) MAX);
        if (filled > 0) {
            // A fill narrower than the height is widened to the height, so a small value still
            // shows a full round cap instead of a squashed shape: at height 20, progress 100 on a
            // 200 px bar would fill 2 px and is drawn 20 px wide.
            rect.set(left, top, left + Math.max(filled, height), top + height);
            canvas.drawRoundRect(rect, radius, radius, progressPaint);
        }
    }
}

/*
 * Custom view that draws an analog clock in layers: a background inset by borderOffset, a centered
 * dial bitmap, hour, minute and second hand bitmaps rotated about the dial's center, and a frame
 * bitmap over the whole view. readCurrentTime turns the current Time into fractional hours,
 * minutes and seconds that onDraw converts to angles. While attached, a broadcast receiver
 * refreshes on time ticks, time changes and zone changes. When a second-hand image is set, onDraw
 * also reposts tickRunnable every second. setSizes must be called before anything useful is drawn,
 * because the face and hand sizes start at 0.
 */
package com.calderio.balalaper.widget.widgets.clock.dialclock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.text.format.DateUtils;
import android.text.format.Time;
import android.util.AttributeSet;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.wk.theme.R;

import java.util.TimeZone;

public final class AnalogClock extends View {
    private final Paint backgroundPaint = new Paint();
    private Bitmap backgroundImage;
    /**
     * Nullable so the color fill can be switched off: onDraw paints the rounded rectangle only
     * when this is non-null.
     */
    private Integer backgroundColor;
    private Bitmap dialImage;
    private final Paint dialPaint;
    private final Rect dialRect = new Rect();
    private int faceWidth;
    private int faceHeight;
    private float hours;
    private Bitmap hourHandImage;
    private int handWidth;
    private final Paint hourPaint;
    private final Rect handRect = new Rect();
    private float minutes;
    private Bitmap minuteHandImage;
    private final Paint minutePaint;
    private float seconds;
    private Bitmap secondHandImage;
    private final Paint secondPaint;
    private Time time;
    private final BroadcastReceiver timeReceiver;
    private final Runnable tickRunnable;
    private final Rect backgroundRect = new Rect();
    /**
     * Pixel inset of the background on every side, read from a dimension resource; the frame
     * ignores it and spans the full size.
     */
    private final int borderOffset;
    private int radius;
    /**
     * Guards against registering the receiver twice and against unregistering one that was never
     * registered; onDraw also checks it before scheduling ticks.
     */
    private boolean receiverRegistered;
    private boolean needsRedraw;
    private int customWidth;
    private int customHeight;
    private boolean useCustomSize;
    private Bitmap frameImage;

    public AnalogClock(Context context) {
        this(context, null);
    }

    /**
     * The image is drawn first and the color fill second, so when both are set the rounded color
     * rectangle paints over the image.
     */
    private final void drawBackground(Canvas canvas, Rect drawRect) {
        Bitmap backImg = this.backgroundImage;
        if (backImg != null && !backImg.isRecycled()) {
            canvas.drawBitmap(backImg, (Rect) null, drawRect, (Paint) null);
        }
        Integer it = this.backgroundColor;
        if (it != null) {
            int backgroundColor = it.intValue();
            this.backgroundPaint.setColor(backgroundColor);
            float floatValue = drawRect.bottom;
            int i = this.radius;
            canvas.drawRoundRect(drawRect.left, drawRect.top, drawRect.right, floatValue, i, i, this.backgroundPaint);
        }
    }

    private final void drawDial(Canvas canvas, Rect drawRect) {
        Bitmap drawImg = this.dialImage;
        if (drawImg != null && !drawImg.isRecycled()) {
            canvas.drawBitmap(drawImg, (Rect) null, drawRect, this.dialPaint);
        }
    }

    private final void drawFrame(Canvas canvas, Rect drawRect) {
        Bitmap frameImg = this.frameImage;
        if (frameImg != null && !frameImg.isRecycled()) {
            canvas.drawBitmap(frameImg, (Rect) null, drawRect, (Paint) null);
        }
    }

    /**
     * save and restore confine the rotation to this one bitmap, so each hand rotates from an
     * unrotated canvas and the frame drawn afterwards stays upright.
     */
    private final void drawRotatedHand(Canvas canvas, Rect drawRect, Bitmap image, float degrees, Paint paint) {
        if (image != null && !image.isRecycled()) {
            canvas.save();
            canvas.rotate(degrees, drawRect.centerX(), drawRect.centerY());
            canvas.drawBitmap(image, (Rect) null, drawRect, paint);
            canvas.restore();
        }
    }

    /**
     * Sets the current time, formatted by DateUtils, as the view's accessibility description.
     */
    private final void updateContentDescription(Time time) {
        String contentDescription = DateUtils.formatDateTime(getContext(), time.toMillis(false), 129);
        setContentDescription(contentDescription);
    }

    public static final void refreshAndInvalidate(AnalogClock this$0) {
        this$0.refreshTime();
        this$0.invalidate();
    }

    /**
     * A failed registration is swallowed, so the view then just stops updating from broadcasts.
     */
    private final void registerTimeReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.TIME_TICK");
        filter.addAction("android.intent.action.TIME_SET");
        filter.addAction("android.intent.action.TIMEZONE_CHANGED");
        try {
            getContext().registerReceiver(this.timeReceiver, filter);
        } catch (Exception e) {
        }
    }

    /**
     * SRC_IN keeps the bitmap's alpha and replaces its visible pixels with the given color, so one
     * white hand image can be tinted to any color.
     */
    private final void setPaintColor(Paint paint, int color) {
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
    }

    public final void refreshTime() {
        readCurrentTime();
        updateContentDescription(this.time);
    }

    public AnalogClock(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.backgroundPaint.setFilterBitmap(true);
        this.backgroundPaint.setDither(true);
        this.backgroundPaint.setDither(true);
        Paint paint = new Paint();
        paint.setFilterBitmap(true);
        this.dialPaint = paint;
        Paint paint2 = new Paint();
        paint2.setFilterBitmap(true);
        this.hourPaint = paint2;
        Paint paint3 = new Paint();
        paint3.setFilterBitmap(true);
        this.minutePaint = paint3;
        Paint paint4 = new Paint();
        paint4.setFilterBitmap(true);
        this.secondPaint = paint4;
        this.timeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context2, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context2, intent);
                // A zone change replaces the Time object with one in the zone named by the
                // "time-zone" extra; every action then rereads the time and redraws.
                if ("android.intent.action.TIMEZONE_CHANGED".equals(intent.getAction())) {
                    String tzId = intent.getStringExtra("time-zone");
                    AnalogClock.setTime(AnalogClock.this, new Time(TimeZone.getTimeZone(tzId).getID()));
                }
                AnalogClock.refreshTimeFromReceiver(AnalogClock.this);
                AnalogClock.this.invalidate();
            }
        };
        this.tickRunnable = new Runnable() {
            @Override
            public final void run() {
                AnalogClock.tick(AnalogClock.this);
            }
        };
        // The initial background below is stored without invalidating, since the view is still
        // being constructed.
        this.time = new Time();
        this.radius = context.getResources().getDimensionPixelOffset(R.dimen.cf_wallpaper_widget_radius);
        this.borderOffset = context.getResources().getDimensionPixelOffset(R.dimen.cf_wallpaper_widget_border_offset);
        setBackground(-256, null, false);
    }

    public static void tick(AnalogClock analogClock) {
        refreshAndInvalidate(analogClock);
    }

    public static final void refreshTimeFromReceiver(AnalogClock analogClock) {
        analogClock.refreshTime();
    }

    /**
     * Each hand carries the smaller units as a fraction so hands move smoothly. At 15:30:30,
     * seconds = 30, minutes = 30.5 and hours = 15.508; onDraw then gives 465.25° (the same as
     * 105.25°), 183° and 180°.
     */
    public final void readCurrentTime() {
        this.time.setToNow();
        Time time2 = this.time;
        float f = time2.second;
        this.seconds = f;
        float totalMinutes = time2.minute + (f / 60.0f);
        this.minutes = totalMinutes;
        this.hours = time2.hour + (totalMinutes / 60.0f);
        this.needsRedraw = true;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!this.receiverRegistered) {
            this.receiverRegistered = true;
            registerTimeReceiver();
        }
        // A fresh Time in the default zone replaces any zone-specific one set by an earlier zone
        // broadcast.
        this.time = new Time();
        refreshTime();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.receiverRegistered) {
            try {
                getContext().unregisterReceiver(this.timeReceiver);
            } catch (Exception e) {
            }
            this.receiverRegistered = false;
        }
        // Cancels the pending tick so a detached view stops reposting itself every second.
        removeCallbacks(this.tickRunnable);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (this.needsRedraw) {
            this.needsRedraw = false;
        }
        int width = getWidth();
        int height = getHeight();
        // When the flag is set, the stored custom dimensions replace the real view size for every
        // rectangle below.
        if (this.useCustomSize) {
            width = this.customWidth;
            height = this.customHeight;
        }
        // Example: a 300×300 view with borderOffset 10 gives a background of (10, 10, 290, 290).
        this.backgroundRect.set(this.borderOffset, this.borderOffset, width - this.borderOffset, height - this.borderOffset);
        drawBackground(canvas, this.backgroundRect);
        // Right and bottom are mirrored from left and top so odd leftovers stay centered: width
        // 301 with faceWidth 200 gives left 50 and right 251.
        int left = (width - this.faceWidth) / 2;
        int top = (height - this.faceHeight) / 2;
        int right = width - left;
        int bottom = height - top;
        this.dialRect.set(left, top, right, bottom);
        drawDial(canvas, this.dialRect);
        // The hand rectangle shares the dial's top and bottom and is horizontally centered, so its
        // center (and each hand's pivot) matches the dial center. For width 300 and handWidth 20
        // it spans x from 140 to 160.
        int handleLeft = (width - this.handWidth) / 2;
        int handleRight = width - handleLeft;
        this.handRect.set(handleLeft, top, handleRight, bottom);
        drawRotatedHand(canvas, this.handRect, this.hourHandImage, (this.hours / 12.0f) * 360.0f, this.hourPaint);
        drawRotatedHand(canvas, this.handRect, this.minuteHandImage, (this.minutes / 60.0f) * 360.0f, this.minutePaint);
        drawRotatedHand(canvas, this.handRect, this.secondHandImage, (this.seconds / 60.0f) * 360.0f, this.secondPaint);
        // The rectangle is reused for the frame at full size, so the frame is drawn after
        // everything else and is not inset.
        this.backgroundRect.set(0, 0, width, height);
        drawFrame(canvas, this.backgroundRect);
        // With a second hand shown, redraw once a second while attached
        if (this.secondHandImage != null && this.receiverRegistered) {
            // Removing first keeps at most one tick pending even when invalidations trigger
            // several draws within a second.
            removeCallbacks(this.tickRunnable);
            postDelayed(this.tickRunnable, 1000L);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.needsRedraw = true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    /**
     * Static helper the receiver uses to swap the Time object; it does not reread the time or
     * redraw.
     */
    public static final void setTime(AnalogClock clock, Time time) {
        clock.time = time;
    }

    public final void setDialColor(int color, boolean redraw) {
        setPaintColor(this.dialPaint, color);
        if (redraw) {
            invalidate();
        }
    }

    public final void setHourColor(int color, boolean redraw) {
        setPaintColor(this.hourPaint, color);
        if (redraw) {
            invalidate();
        }
    }

    public final void setMinuteColor(int color, boolean redraw) {
        setPaintColor(this.minutePaint, color);
        if (redraw) {
            invalidate();
        }
    }

    public final void setSecondColor(int color, boolean redraw) {
        setPaintColor(this.secondPaint, color);
        if (redraw) {
            invalidate();
        }
    }

    /**
     * No invalidate here, so callers have to trigger a redraw to see new sizes.
     */
    public final void setSizes(int faceWidth, int faceHeight, int handWidth) {
        this.faceWidth = faceWidth;
        this.faceHeight = faceHeight;
        this.handWidth = handWidth;
    }

    /**
     * Passing a null color with a null image draws no background at all.
     */
    public final void setBackground(Integer color, Bitmap image, boolean redraw) {
        this.backgroundImage = image;
        this.backgroundColor = color;
        if (redraw) {
            invalidate();
        }
    }

    public final void setFrameImage(Bitmap image, boolean redraw) {
        this.frameImage = image;
        if (redraw) {
            invalidate();
        }
    }

    public final void setDialImage(Bitmap image, boolean redraw) {
        this.dialImage = image;
        if (redraw) {
            invalidate();
        }
    }

    public final void setHourHandImage(Bitmap image, boolean redraw) {
        this.hourHandImage = image;
        if (redraw) {
            invalidate();
        }
    }

    public final void setMinuteHandImage(Bitmap image, boolean redraw) {
        this.minuteHandImage = image;
        if (redraw) {
            invalidate();
        }
    }

    public final void setSecondHandImage(Bitmap image, boolean redraw) {
        this.secondHandImage = image;
        if (redraw) {
            invalidate();
        }
    }
}

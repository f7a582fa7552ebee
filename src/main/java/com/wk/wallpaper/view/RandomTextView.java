/*
 * Animates the view's text like a rolling counter, drawing each character as a column of digits
 * that scrolls upward until the character itself sits on the baseline. setSpeeds must run first to
 * size the per-character offsets, speeds and states arrays. startRolling then captures the text
 * and starts a repeating ValueAnimator, whose update listener lowers every offset by its speed and
 * invalidates. onDraw measures font metrics once, then drawChars paints each column, marks columns
 * that have arrived, and stops the animator when the last one settles; stopRolling or detaching
 * from the window also halts it.
 */
package com.wk.wallpaper.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import java.util.ArrayList;

import unnamed.StringDecryptor;

public class RandomTextView extends androidx.appcompat.widget.AppCompatTextView {
    /**
     * Presets for setSpeeds(int); MODE_CUSTOM has no case there, and custom speeds come through
     * setSpeeds(int[]).
     */
    public static final int MODE_DECREASING = 0
            , MODE_INCREASING = 1
            , MODE_CONSTANT = 2
            , MODE_CUSTOM = 3;

    private String text;
    private float charWidth,
            dotWidth;
    /**
     * Parallel per-character arrays: the vertical scroll offset in pixels (it only decreases),
     * pixels moved per frame, and the state (0 rolling, 1 just arrived, 2 settled).
     */
    private int offsets[], speeds[], states[];
    private ArrayList<Character> chars;
    private Paint paint;
    private int baseline;
    private int viewHeight;
    /**
     * Rows per column; rows 1 to maxLine-1 are drawn, and the last row carries the target digit.
     */
    private int maxLine = 10;

    private int charCount = 0;

    private boolean needsMeasure = true;

    private boolean running = true;

    /**
     * Index of the last '.' in the text, or -1; getCharX uses it to give that character dotWidth
     * instead of charWidth.
     */
    private int dotIndex = -1;

    /**
     * When false, non-digit characters stay fixed at their row positions instead of scrolling with
     * the offset.
     */
    private boolean pointAnimation = false;

    /**
     * Runs from 0 to 1, but its value is never read; it only serves as a per-frame tick for
     * updateListener.
     */
    private final ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
    private ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // A false flag, set by drawChars or stopRolling, makes the next tick tear the animator
            // down.
            if (running) {
                for (int i = 0; i < charCount; i++)
                    offsets[i] -= speeds[i];
                invalidate();
            } else {
                stopAnimator();
            }
        }
    };


    public RandomTextView(Context context) {
        super(context);
    }

    private void startAnimator() {
        // Cancelling first makes a restart begin fresh; 1500 ms with infinite repeat keeps ticks
        // coming until stopAnimator.
        animator.cancel();
        animator.setDuration(1500);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(updateListener);
        animator.start();
    }

    private void stopAnimator() {
        // Listeners are removed before cancel so no further ticks reach updateListener.
        animator.removeAllUpdateListeners();
        animator.cancel();
    }

    /**
     * Characters after the dot shift by dotWidth instead of a full charWidth. With charWidth 20,
     * dotWidth 8 and dotIndex 2, index 3 lands at 2*20+8 = 48.
     */
    private int getCharX(int i) {
        if (i > dotIndex && dotIndex != -1)
            return (int) ((i - 1) * charWidth + dotWidth);
        else
            return (int) (i * charWidth);
    }

    /**
     * Takes a character code; for '0' to '9' it returns the digit stepped back by step modulo 10
     * with wrap-around, e.g. '3' with step 5 gives 3-5 = -2, then 8. Other codes come back
     * unchanged, which puts printable non-digits above 9, so callers treat them as non-digits.
     */
    private int rollDigit(int digit, int step) {
        if (digit >= '0' && digit <= '9') {
            digit -= 48;
            if (step == 0)
                return digit;

            digit -= step % 10;
            if (digit < 0)
                digit += 10;
        }
        return digit;
    }

    private void drawChars(Canvas canvas) {
        for (int i = 0; i < charCount; i++) {
            for (int j = 1; j < maxLine; j++) {
                // Row maxLine-1 holds the target digit (step 0), and once it reaches the baseline
                // the column stops and is marked arrived. Example: with maxLine 10 and baseline 40
                // it stops when the offset is <= 40-9*40 = -320, i.e. after 16 ticks at speed 20.
                if (j == maxLine - 1 && (offsets[i] + j * baseline <= baseline)) {
                    speeds[i] = 0;

                    states[i] = 1;
                    // Settled columns count 2 and this one counts 1, so a sum of 2*charCount-1
                    // means every other column has already settled and this is the last to arrive.
                    int s = 0;
                    for (int k = 0; k < charCount; k++) {
                        s += states[k];
                    }
                    if (s == charCount * 2 - 1) {
                        stopAnimator();
                        invalidate();
                        running = false;
                    }
                }
                // Row j shows the digit maxLine-j-1 steps behind the target, so higher rows hold
                // earlier digits and the column reads as counting up while it scrolls.
                if (states[i] == 0) {
                    if (rollDigit(chars.get(i), maxLine - j - 1) < 0 || rollDigit(chars.get(i), maxLine - j - 1) > 9) {
                        int y = pointAnimation ? offsets[i] : 0;
                        drawTextIfVisible(canvas, StringDecryptor.decrypt(""), getCharX(i), j * baseline + y, paint);
                    } else {
                        drawTextIfVisible(canvas, rollDigit(chars.get(i), maxLine - j - 1) + "", getCharX(i), j * baseline + offsets[i], paint);
                    }
                } else if (states[i] == 1) {
                    states[i]++;
                    drawTextIfVisible(canvas, chars.get(i) + "", getCharX(i), baseline, paint);
                }
            }
        }
    }

    private void drawTextIfVisible(Canvas canvas, String text, float x, float y, Paint paint) {
        // Skips rows lying more than one view height above or below the view; drawn text is lifted
        // 10 px above the given y.
        if (y < -viewHeight || y > viewHeight * 2) {
        } else {
            canvas.drawText(text + "", x, y - 10, paint);
        }
    }

    private ArrayList<Character> toCharList(String string) {
        // Reset here so a text without a dot leaves -1 instead of the previous text's index.
        dotIndex = -1;
        ArrayList<Character> chars = new ArrayList<>();
        for (int i = 0; i < string.length(); i++) {
            Character c = string.charAt(i);
            chars.add(c);
            if (c == '.')
                dotIndex = i;
        }
        return chars;
    }

    public RandomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RandomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Arrays from setSpeeds must already exist and hold at least charCount entries, since the
     * listener and drawChars index them up to charCount.
     */
    public void startRolling() {
        text = getText().toString();
        charCount = text.length();
        chars = toCharList(text);
        running = true;
        startAnimator();
    }

    public void stopRolling() {
        running = false;
        stopAnimator();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopRolling();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Metrics are read on the first draw only, once the measured height is known.
        if (needsMeasure) {
            needsMeasure = false;
            super.onDraw(canvas);
            paint = getPaint();
            Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
            viewHeight = getMeasuredHeight();
            // Centres the font box vertically: a height of 100 with top -30 and bottom 8 gives
            // offsetY (100-38)/2 = 31 and baseline 31+30 = 61.
            int offsetY = (viewHeight - metrics.bottom + metrics.top) / 2;
            baseline = offsetY - metrics.top;
            float[] testArr = new float[4];
            paint.getTextWidths(StringDecryptor.decrypt(""), testArr);
            // charWidth is the advance of the first character of a decrypted sample string;
            // dotWidth is the full measured width of a decrypted string.
            charWidth = testArr[0];
            dotWidth = paint.measureText(StringDecryptor.decrypt(""));
            invalidate();
        }
        drawChars(canvas);
    }

    public boolean isPointAnimation() {
        return pointAnimation;
    }

    public void setMaxLine(int l) {
        this.maxLine = l;
    }

    public void setPointAnimation(boolean pointAnimation) {
        this.pointAnimation = pointAnimation;
    }

    /**
     * Replaces all three arrays, which also zeroes every offset and state, so calling it again
     * rewinds the animation. Decreasing gives speeds 20, 19, 18 and so on; increasing gives 15,
     * 16, 17.
     */
    public void setSpeeds(int type) {
        text = getText().toString();
        offsets = new int[text.length()];
        states = new int[text.length()];
        speeds = new int[text.length()];
        switch (type) {
            case MODE_DECREASING:
                for (int i = 0; i < text.length(); i++)
                    speeds[i] = 20 - i;
                break;
            case MODE_INCREASING:
                for (int i = 0; i < text.length(); i++)
                    speeds[i] = 15 + i;
                break;
            case MODE_CONSTANT:
                for (int i = 0; i < text.length(); i++)
                    speeds[i] = 15;
                break;
        }
    }

    /**
     * The caller's array is kept as is, and its length sizes offsets and states; it must cover
     * every character of the text.
     */
    public void setSpeeds(int[] speeds) {
        text = getText().toString();
        offsets = new int[speeds.length];
        states = new int[speeds.length];
        this.speeds = speeds;
    }
}

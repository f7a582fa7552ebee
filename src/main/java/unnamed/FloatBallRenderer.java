/*
 * Draws a draggable floating ball over each frame of a GL filter chain and turns a short tap on it
 * into an app launch. renderFrame first draws the incoming texture across the whole surface into
 * the inherited framebuffer, then drawBall blends the ball bitmap's texture over it in a viewport
 * the size of the bitmap, placed at position. drawBall binds textureIds2, which only onSizeChanged
 * creates, so a size change must come before the first frame. onTouchEvent reads and moves the
 * same position for hit testing, dragging with edge clamping, and tap detection.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.wk.wallpapersdk.R;

/**
 * <p>
 * 悬浮球渲染
 */
public class FloatBallRenderer extends FramebufferFilter {

    /**
     * Ball origin in pixels, shared by drawBall's viewport, the hit box in isInsideBall and the
     * drag logic; onSizeChanged resets it.
     */
    private Point position;
    /**
     * Decoded once in the constructor; its width and height size the ball for both drawing and hit
     * testing, and release recycles it.
     */
    private final Bitmap ballBitmap;

    /**
     * Texture holding the ball image, kept apart from the inherited textureIds.
     */
    private int[] textureIds2;

    // 是否正在拖动
    private boolean isDragging = false;
    /**
     * Raw screen coordinates of the previous touch, so each ACTION_MOVE adds only the change since
     * the last event.
     */
    private int lastRawX;
    private int lastRawY;
    /**
     * Set on ACTION_DOWN and zeroed once a move exceeds touchSlop, so ACTION_UP can tell a short
     * tap from a drag.
     */
    private long touchStartTime;
    private int touchSlop;

    /**
     * Time of the last launch; ACTION_UP ignores taps within 1000 ms of it.
     */
    private long lastTriggerTime;

    // 设置边距
    private int edgeMargin = DisplayUtils.dpToPx(8.0F);

    public FloatBallRenderer(Context context) {
        super(context, R.raw.screen_vert, R.raw.screen_frag);
        // Placeholder start point; onSizeChanged overwrites it with the docked position.
        position = new Point(500, 500);
        lastRawX = 0;
        lastRawY = 0;
        ballBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_float_ball);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Blends with GL_ONE and GL_ONE_MINUS_SRC_ALPHA, the over operator for premultiplied-alpha
     * colours, so transparent parts of the ball leave the frame beneath visible.
     */
    private void drawBall() {
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);

        // Shrinking the viewport to the bitmap's rectangle maps the same full-surface quad onto
        // just the ball, so no separate vertex data is needed.
        GLES20.glViewport(position.x, position.y, ballBitmap.getWidth(), ballBitmap.getHeight());
        // Targets the framebuffer renderFrame has just filled, so the ball lands on top of that
        // frame.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferIds[0]);
        GLES20.glUseProgram(program);
        vertexBuffer.position(0);
        GLES20.glVertexAttribPointer(positionHandle, 2, GLES20.GL_FLOAT, false, 0, vertexBuffer);
        GLES20.glEnableVertexAttribArray(positionHandle);
        textureCoordBuffer.position(0);
        GLES20.glVertexAttribPointer(textureCoordHandle, 2, GLES20.GL_FLOAT, false, 0, textureCoordBuffer);
        GLES20.glEnableVertexAttribArray(textureCoordHandle);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureIds2[0]);
        GLES20.glUniform1i(textureHandle, 0);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        // Unbinding and disabling blending restore default state for whatever renders next.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glDisable(GLES20.GL_BLEND);
    }

    /**
     * Starts one of two activities in this package, chosen by VipManager.isVipEnabled, with a
     * bundle built from strings given by StringDecryptor; if that throws, it retries with an
     * action intent whose data URI is chosen by the same check, and a second failure is only
     * printed.
     */
    private void launchApp() {
        Bundle bundle = new Bundle();
        bundle.putBoolean(StringDecryptor.decrypt(""), true);
        try {
            Intent intent = new Intent(StringDecryptor.decrypt(""));
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a non-activity context;
            // CLEAR_TASK clears the target task before the activity starts.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addCategory(StringDecryptor.decrypt(""));
            ComponentName cn;
            if (VipManager.isVipEnabled()) {
                cn = new ComponentName(context.getPackageName(),
                        StringDecryptor.decrypt(""));
                bundle.putInt(StringDecryptor.decrypt(""), 1);
            } else {
                cn = new ComponentName(context.getPackageName(),
                        StringDecryptor.decrypt(""));
                bundle.putString(
                        StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            }
            intent.setComponent(cn);
            intent.putExtras(bundle);
            context.startActivity(intent);
        } catch (Exception ex) {
            try {
                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.setAction(StringDecryptor.decrypt(""));
                intent.putExtras(bundle);
                if (VipManager.isVipEnabled()) {
                    intent.setData(Uri.parse(StringDecryptor.decrypt("")));
                } else {
                    intent.setData(Uri.parse(StringDecryptor.decrypt("")));
                }
                context.startActivity(intent);
            } catch (Exception ex2) {
                ex2.printStackTrace();
            }
        }
    }

    @Override
    public void onTouchEvent(MotionEvent motionEvent) {
        String tag = getClass().getSimpleName();
        String log = StringDecryptor.decrypt("") + motionEvent.getAction() +
                StringDecryptor.decrypt("") + position.x + StringDecryptor.decrypt("") +
                position.y + StringDecryptor.decrypt("") + motionEvent.getRawX() +
                StringDecryptor.decrypt("") + motionEvent.getRawY();
        // Every action, including UP and CANCEL, is checked against the ball's current rectangle
        // first; events outside it change no state.
        if (!isInsideBall(motionEvent)) {
            return;
        }

        // 根据事件类型处理触摸
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (isInsideBall(motionEvent)) {
                    isDragging = true;
                    touchStartTime = System.currentTimeMillis();
                    lastRawX = (int) motionEvent.getRawX();
                    lastRawY = (int) motionEvent.getRawY();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (isDragging) {
                    int currentRawX = (int) motionEvent.getRawX();
                    int currentRawY = (int) motionEvent.getRawY();

                    // Moving more than touchSlop pixels on either axis zeroes touchStartTime,
                    // which makes the elapsed time at ACTION_UP huge, so the gesture no longer
                    // counts as a tap; with a slop of 8, a jump from x 100 to 112 is 12 and
                    // qualifies.
                    if (Math.abs(currentRawX - lastRawX) > touchSlop || Math.abs(currentRawY - lastRawY) > touchSlop) {
                        touchStartTime = 0;
                    }
                    // 计算拖动的距离
                    position.x += currentRawX - lastRawX;
                    position.y += currentRawY - lastRawY;

                    // 如果球超出屏幕边缘，将其放置在距离边缘 8dp 处
                    if (position.x < edgeMargin) {
                        position.x = edgeMargin;
                    }
                    // The right limit keeps the whole bitmap plus the margin on the surface: with
                    // surfaceWidth 1080, a 120 px ball and a 24 px margin, x is capped at 936.
                    if (position.x > surfaceWidth - ballBitmap.getWidth() - edgeMargin) {
                        position.x = surfaceWidth - ballBitmap.getWidth() - edgeMargin;
                    }
                    if (position.y < edgeMargin) {
                        position.y = edgeMargin;
                    }
                    if (position.y > surfaceHeight - ballBitmap.getHeight() - edgeMargin) {
                        position.y = surfaceHeight - ballBitmap.getHeight() - edgeMargin;
                    }

                    // 更新上一次触摸事件的坐标
                    lastRawX = currentRawX;
                    lastRawY = currentRawY;
                }
                break;
            // A launch needs more than 1000 ms since the last one and a press that began on the
            // ball and ended within 1000 ms without passing the slop; lastTriggerTime is set
            // before launchApp, so repeats are held off even if the launch fails.
            case MotionEvent.ACTION_UP:
                // 未拖动的短按且距上次触发超过 1 秒时打开应用
                if (System.currentTimeMillis() - lastTriggerTime > 1000) {
                    if (isDragging && System.currentTimeMillis() - touchStartTime < 1000) {
                        lastTriggerTime = System.currentTimeMillis();
                        launchApp();
                        EventTracker.trackEvent(StringDecryptor.decrypt(""),
                                StringDecryptor.decrypt(""));
                    }
                }
                // Clearing the drag state makes the next gesture start from a fresh ACTION_DOWN.
                isDragging = false;
                lastRawX = 0;
                lastRawY = 0;
                break;
            // Same reset as ACTION_UP but never launches.
            case MotionEvent.ACTION_CANCEL:
                isDragging = false;
                lastRawX = 0;
                lastRawY = 0;
                break;
        }
    }

    @Override
    public void release() {
        super.release();
        ballBitmap.recycle();
    }

    /**
     * Bounds are inclusive, so a ball at x 936 with width 120 accepts raw x from 936 to 1056.
     */
    public boolean isInsideBall(MotionEvent event) {
        // 获取触摸点的坐标
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();

        // 检查触摸点是否在球的范围内
        if (y >= position.y && y <= position.y + ballBitmap.getHeight()
                && x >= position.x && x <= position.x + ballBitmap.getWidth()) {
            return true;
        }
        return false;
    }

    /**
     * Returns the inherited textureIds[0], not the input textureId.
     */
    @Override
    public int renderFrame(int textureId) {
        // 先绘制输入纹理，再叠加悬浮球
        GLES20.glViewport(0, 0, surfaceWidth, surfaceHeight);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferIds[0]);
        GLES20.glUseProgram(program);
        vertexBuffer.position(0);
        GLES20.glVertexAttribPointer(positionHandle, 2, GLES20.GL_FLOAT, false, 0, vertexBuffer);
        GLES20.glEnableVertexAttribArray(positionHandle);
        textureCoordBuffer.position(0);
        GLES20.glVertexAttribPointer(textureCoordHandle, 2, GLES20.GL_FLOAT, false, 0, textureCoordBuffer);
        GLES20.glEnableVertexAttribArray(textureCoordHandle);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glUniform1i(textureHandle, 0);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        // Must follow the full-surface draw so the ball is blended over the finished frame.
        drawBall();
        return textureIds[0];
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // A new ball texture is created and the bitmap uploaded on each size change.
        textureIds2 = new int[1];
        GlUtils.createTextures(textureIds2);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureIds2[0]);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, ballBitmap, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);

        // Docks the ball at the right edge, 60% of the way up the height: for 1080x1920, a 120 px
        // bitmap and a 24 px margin, that gives x 936 and y 1152.
        position.x = width - edgeMargin - ballBitmap.getWidth();
        position.y = (int) (height * 0.6f);
    }

}

/*
 * Renders decoded video frames in a GLSurfaceView. A SurfaceTexture receives the frames,
 * OesTextureRenderer draws them through mvpMatrix, an optional FloatBallRenderer draws over the
 * result, and ScreenShaderProgram shows the final texture. onFrame and onSizeChanged record the
 * video and view sizes, work out how far the picture may be panned, and rebuild the matrix;
 * onScroll pans within those limits. onDrawFrame draws nothing until onSceneUpdate has created the
 * SurfaceTexture. Two quick taps switch to another stored source on a worker thread.
 */
package unnamed;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.os.Build;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;

import com.kylin.room.Db;
import com.kylin.room.data.SettingInfo;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class VideoSurfaceRenderer extends BaseRenderer implements GLSurfaceView.Renderer {
    /**
     * Tag for logging
     */
    private final String logTag = StringDecryptor.decrypt("");

    /**
     * Model view projection matrix
     */
    private float[] mvpMatrix = new float[]{
            1f, 0f, 0f, 0f,
            0f, 1f, 0f, 0f,
            0f, 0f, 1f, 0f,
            0f, 0f, 0f, 1f,
    };

    /**
     * Frame statistic
     */
    private long pendingFrames = 0, renderedFrames = 0;

    /**
     * View properties
     */
    private int viewWidth = 0, viewHeight = 0;

    /**
     * Surface properties
     */
    private int surfaceWidth = 0, surfaceHeight = 0, rotation = 0;

    /**
     * Translate properties
     */
    private float translateX = 0f, translateY = 0f;
    /**
     * Largest pan offset allowed in each direction, set by onSizeChanged and onFrame and used by
     * onScroll to clamp translateX and translateY.
     */
    private float maxOffsetX = 0f, maxOffsetY = 0f;

    /**
     * Crop properties
     */
    private int cropX, cropY;

    /**
     * On touch event properties
     **/
    private long lastTouchTime = 0;
    /**
     * lastTouchTime is the time of the last counted ACTION_DOWN in ms, tapCount counts quick taps,
     * touchSlop is the movement limit for a tap, and touchDownX/Y is the raw position where the
     * press began.
     */
    private int tapCount = 0, touchSlop, touchDownX = 0, touchDownY = 0;

    /**
     * Texture IDs
     */
    private int[] textureIds = new int[1];

    /**
     * Underlying video SurfaceTexture
     */
    private SurfaceTexture surfaceTexture;

    /**
     * Renderers
     */
    private OesTextureRenderer videoRenderer;
    private ScreenShaderProgram overlayRenderer;
    /**
     * Created lazily, and only when the checks in onSurfaceCreated or onDrawFrame pass, so it may
     * stay null.
     */
    private FloatBallRenderer recorder;
    private boolean needsSetup;
    private boolean enabled;

    public VideoSurfaceRenderer(Context context) {
        super(context);
        // Movement in pixels beyond which a press no longer counts as a tap.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private void selectNextSource() {
        // Reads the stored settings of type 2 and returns early when there are fewer than two,
        // since there would be nothing to switch to.
        List<SettingInfo> all = Db.instance.settingDao().queryByTypes(Arrays.asList(2));
        if (all.size() < 2) {
            return;
        }
        int nextFileIdx = -1;
        if (all != null) {
            Random rnd = new Random();
            // This random pick is used only when no entry matches the current path.
            nextFileIdx = rnd.nextInt(all.size());
            String current = LiveWallpaperManager.getCurrentPath(context);
            // The entry after the current path wins, wrapping from the last one to the first: with
            // three entries and the current path at index 2, the next index is 0.
            for (int i = 0; i < all.size(); i++) {
                if (all.get(i).getSourceUrl().equals(current)) {
                    // wrap around to the first source after the last one
                    nextFileIdx = i + 1 < all.size() ? i + 1 : 0;
                    break;
                }
            }
        }
        if (nextFileIdx != -1) {
            LiveWallpaperManager.switchWallpaper(all.get(nextFileIdx).getSourceUrl(), context);
        }
    }

    private void switchToNextSource() {
        // Switching happens only when the opt-in preference is set, and the database query runs on
        // a worker thread.
        if (PrefsStore.isOptedIn(context)) {
            ThreadUtil.runOnWorkerThread(this::selectNextSource);
        }
    }

    private void initRecorder() {
        recorder = new FloatBallRenderer(context);
        // The recorder gets the same view size and crop as the other renderers, so their layouts
        // line up.
        recorder.onSizeChanged(viewWidth, viewHeight, cropX, cropY);
        EventTracker.track(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
    }

    private void updateMatrix() {
        // Resets to identity first, so repeated calls do not stack transforms.
        for (int i = 0; i < 16; i++) {
            mvpMatrix[i] = 0;
        }

        mvpMatrix[15] = 1.0f;
        mvpMatrix[10] = 1.0f;
        mvpMatrix[5] = 1.0f;
        mvpMatrix[0] = 1.0f;

        float sur = (float) surfaceWidth / surfaceHeight;
        float vie = (float) viewWidth / viewHeight;

        BitmapShaderUtils.logPair(logTag, StringDecryptor.decrypt("") + surfaceWidth + StringDecryptor.decrypt("") + surfaceHeight
                + StringDecryptor.decrypt("") + sur + StringDecryptor.decrypt("") + viewWidth
                + StringDecryptor.decrypt("") + viewHeight + StringDecryptor.decrypt("") + vie);

        // The aspect ratios pick the branch. A video wider than the view is scaled in X by sur/vie
        // and panned in X; otherwise it stays unscaled and is panned in Y. A 1920x1080 video in a
        // 1080x1920 view gives sur 1.78 and vie 0.56, so X is scaled by about 3.16.
        if (sur >= vie) {
            BitmapShaderUtils.logPair(logTag, StringDecryptor.decrypt(""));

            float ratio = ((float) surfaceWidth / surfaceHeight) / ((float) viewWidth / viewHeight);
            Matrix.scaleM(mvpMatrix, 0, ratio, 1.0f, 1.0f);

            // Rotations that are multiples of 360 skip the call; any other rotation is turned back
            // by -rotation about Z.
            if (rotation % 360 != 0) {
                Matrix.rotateM(mvpMatrix, 0, -rotation, 0, 0, 1);
            }

            Matrix.translateM(mvpMatrix, 0, translateX, 0, 0);
        } else {
            BitmapShaderUtils.logPair(logTag, StringDecryptor.decrypt(""));

            if (rotation % 360 != 0) {
                Matrix.rotateM(mvpMatrix, 0, -rotation, 0, 0, 1);
            }

            Matrix.translateM(mvpMatrix, 0, 0, translateY, 0);
        }

        // The final 180 degree turn about X flips the image vertically.
        Matrix.rotateM(mvpMatrix, 0, 180, 1, 0, 0);
    }

    private SurfaceTexture.OnFrameAvailableListener onFrameAvailableListener = new SurfaceTexture.OnFrameAvailableListener() {
        @Override
        public void onFrameAvailable(SurfaceTexture surfaceTexture) {
            // onDrawFrame compares this count with renderedFrames to decide whether a new image is
            // waiting to be latched.
            pendingFrames++;
        }
    };

    private void recreateSurfaceTexture() {
        // Releases the previous texture so its resources are freed before it is replaced.
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }

        // Both counters restart at zero, so a high renderedFrames left from the old texture cannot
        // hold back updates for the new one.
        pendingFrames = 0;
        renderedFrames = 0;

        surfaceTexture = new SurfaceTexture(1);
        // Uses the last size recorded by onFrame, which stays 0x0 until onFrame has run.
        surfaceTexture.setDefaultBufferSize(surfaceWidth, surfaceHeight);
        surfaceTexture.setOnFrameAvailableListener(onFrameAvailableListener);
    }

    @Override
    public void onScroll(float translateX, float translateY) {
        BitmapShaderUtils.logPair(logTag, StringDecryptor.decrypt(""));

        // Clamps each axis to the range from -maxOffset to +maxOffset: with maxOffsetX at 0.34, a
        // request of 0.5 becomes 0.34.
        if (translateX > this.maxOffsetX) {
            translateX = this.maxOffsetX;
        }
        if (translateX < -this.maxOffsetX) {
            translateX = -this.maxOffsetX;
        }
        if (translateY > this.maxOffsetY) {
            translateY = this.maxOffsetY;
        }
        if (translateY < -maxOffsetY) {
            translateY = -maxOffsetY;
        }

        // The matrix is rebuilt only when the clamped offset actually changes.
        if (this.translateX != translateX || this.translateY != translateY) {
            this.translateX = translateX;
            this.translateY = translateY;
            BitmapShaderUtils.logPair(logTag, String.format(Locale.US, StringDecryptor.decrypt(""), this.translateX, this.translateY));
            updateMatrix();
        }
    }

    @Override
    public void onSizeChanged(int width, int height) {
        BitmapShaderUtils.logPair(logTag, StringDecryptor.decrypt(""));

        if (viewWidth != width || viewHeight != height) {
            this.viewWidth = width;
            this.viewHeight = height;

            BitmapShaderUtils.logPair(logTag, String.format(Locale.US, StringDecryptor.decrypt(""), viewWidth, viewHeight));
            // The limit is half of (1 - viewAspect / videoAspect). For a 1080x1920 view and a
            // 1920x1080 video, maxOffsetX is (1 - 0.5625 / 1.778) / 2, about 0.34.
            maxOffsetX = (1 - (((float) viewWidth / (float) viewHeight) / ((float) surfaceWidth / surfaceHeight))) / 2f;
            maxOffsetY = (1 - (((float) viewHeight / (float) viewWidth) / ((float) surfaceHeight / surfaceWidth))) / 2f;
            updateMatrix();
        }
    }

    @Override
    public void onTouchEvent(MotionEvent event) {
        Logger2.logPairDebug(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + event.getAction());

        // Raw screen coordinates are compared against the slop, so the result does not depend on
        // the view's position.
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();

        // The floating ball sees every event first whenever it exists and the launch flag is set.
        if (recorder != null && PrefsStore.isLaunchFlagSet(context)) {
            recorder.onTouchEvent(event);
        }

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // A press on the ball belongs to the recorder, so it resets tap counting and is not
            // handled further.
            if (recorder != null
                    && PrefsStore.isLaunchFlagSet(context)
                    && recorder.isInsideBall(event)) {
                tapCount = 0;
                return;
            }

            // More than a second since the last press starts a fresh tap sequence.
            if (System.currentTimeMillis() - lastTouchTime > 1000) {
                tapCount = 0;
            }

            lastTouchTime = System.currentTimeMillis();
            Logger2.logPairDebug(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + lastTouchTime);

            this.touchDownX = x;
            this.touchDownY = y;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Moving past the slop cancels the sequence and rebases the start point, so a drag
            // never counts as a tap.
            if (Math.abs(x - touchDownX) > touchSlop || Math.abs(y - touchDownY) > touchSlop) {
                lastTouchTime = 0;
                Logger2.logPairDebug(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                tapCount = 0;
                touchDownX = x;
                touchDownY = y;
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            long delta = System.currentTimeMillis() - lastTouchTime;
            Logger2.logPairDebug(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + delta);

            // tapCount only advances when the up comes within 1000 ms of its down. For example,
            // down at t, up at t+120, down at t+400 and up at t+520 reach a count of 2 and switch
            // the source.
            if (delta < 1000 && ++tapCount == 2) {
                switchToNextSource();
                lastTouchTime = 0;
                Logger2.logPairDebug(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                tapCount = 0;
            }

            touchDownX = 0;
            touchDownY = 0;
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            // A cancelled gesture clears all tap state, so it cannot complete a double tap.
            tapCount = 0;
            lastTouchTime = 0;
            Logger2.logPairDebug(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));

            touchDownX = 0;
            touchDownY = 0;
        }
    }

    public void release() {
        // Frees the two renderers built in onSurfaceCreated; each is null-checked because that
        // callback may not have run.
        if (videoRenderer != null) {
            videoRenderer.release();
        }
        if (overlayRenderer != null) {
            overlayRenderer.release();
        }
    }

    @Override
    public void onSceneUpdate(@NonNull final AdLoader2 watchFeParser) {
        // Each scene update gets a fresh SurfaceTexture, wrapped in a new Surface for the producer
        // to draw into.
        recreateSurfaceTexture();
        Surface surface = new Surface(surfaceTexture);
        watchFeParser.setSurface(surface);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // skip rendering until surfaceTexture created
        if (surfaceTexture == null) return;

        // Initial clear.
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        // update texture
        if (renderedFrames < pendingFrames) {
            // Latches at most one frame per draw call, so a backlog in the counter is worked off
            // one frame per call.
            surfaceTexture.updateTexImage();
            renderedFrames++;
        }

        // The matrix is pushed every frame, so pans and size changes show on the next draw.
        videoRenderer.setMatrix(mvpMatrix);

        // Each stage returns the texture id that the next stage reads.
        int textureId = videoRenderer.renderFrame(textureIds[0]);

        // The recorder stage runs only when not paused, the launch flag is set, the brand check
        // passes and no flag is cached; the recorder is built on first need.
        if (!paused
                && PrefsStore.isLaunchFlagSet(context)
                && !Build.BRAND.equalsIgnoreCase(StringDecryptor.decrypt(""))
                && !AppPrefsCache.isFlagCached()) {
            if (recorder == null) {
                initRecorder();
            }
            textureId = recorder.renderFrame(textureId);
        }

        overlayRenderer.renderFrame(textureId);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // Runs with the new GL context current, so texture names and both renderers are created
        // here.
        GLES20.glGenTextures(textureIds.length, textureIds, 0);
        videoRenderer = new OesTextureRenderer(context);
        overlayRenderer = new ScreenShaderProgram(context);
        videoRenderer.onSizeChanged(viewWidth, viewHeight, cropX, cropY);
        overlayRenderer.onSizeChanged(viewWidth, viewHeight, cropX, cropY);
        if (!paused
                && PrefsStore.isLaunchFlagSet(context)
                && !Build.BRAND.equalsIgnoreCase(StringDecryptor.decrypt(""))
                && !AppPrefsCache.isFlagCached()) {
            initRecorder();
        }
    }

    @Override
    public void onFrame(int width, int height, int rotation) {
        BitmapShaderUtils.logPair(logTag, StringDecryptor.decrypt(""));

        // At 90 or 270 degrees the width and height are swapped so the sizes describe the picture
        // as shown: 1920x1080 at 90 becomes 1080x1920.
        if (rotation % 180 != 0) {
            int temp = width;
            width = height;
            height = temp;
        }

        // Pan limits and the matrix are recomputed only when the size or rotation really changes.
        if (surfaceWidth != width
                || surfaceHeight != height
                || this.rotation != rotation) {
            surfaceWidth = width;
            surfaceHeight = height;
            this.rotation = rotation;

            Locale locale = Locale.US;

            BitmapShaderUtils.logPair(logTag, String.format(locale, StringDecryptor.decrypt(""), surfaceWidth, surfaceHeight));
            BitmapShaderUtils.logPair(logTag, String.format(locale, StringDecryptor.decrypt(""), this.rotation));

            maxOffsetX = (1 - (((float) viewWidth / (float) viewHeight) / ((float) surfaceWidth / surfaceHeight))) / 2f;
            maxOffsetY = (1 - (((float) viewHeight / (float) viewWidth) / ((float) surfaceHeight / surfaceWidth))) / 2f;

            updateMatrix();
        }
    }

    public void onVideoStart() {

    }

    public void setLooping(boolean b) {

    }

    public void setMuted(boolean b) {

    }

    public void onProgress(float v, String s) {

    }
}

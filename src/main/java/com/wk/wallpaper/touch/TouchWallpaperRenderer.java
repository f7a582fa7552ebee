/*
 * Touch input and drawing meet in shared fields. onTouch and release set the finger position, as
 * fractions of the view size, and the touching flag. Each onDrawFrame then advances the radius
 * with step() and passes position, radius and aspect to the shader as uniforms. onSurfaceCreated
 * has to run first: it builds the program from two raw shader files and uploads both pictures,
 * whose paths it looks up by type at that moment. If one picture is missing, the other stands in
 * for it; with neither, frames are only cleared to black.
 */
package com.wk.wallpaper.touch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;

import com.wk.wallpaper.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import unnamed.MmkvHelper;
import unnamed.ShaderUtil;
import unnamed.StringDecryptor;

/**
 * Draws a touch wallpaper: the cover picture over the background picture, with the background showing
 * through a circle around the finger. The circle grows while the finger is down and closes again after
 * it is lifted. The two pictures are the files TouchPreviewActivity downloaded: the preview's pair for
 * PREVIEW, the pair stored when the wallpaper was set for DESKTOP_WALLPAPER.
 */
public class TouchWallpaperRenderer implements GLSurfaceView.Renderer {

    public enum Type {
        PREVIEW,
        DESKTOP_WALLPAPER
    }

    /**
     * These are four vertices of a full-screen triangle strip, each given as x, y, u, v. v is 0 on
     * the top edge (y = 1), so a bitmap whose first row lands at v = 0 appears upright.
     */
    private static final float[] QUAD = {
            -1f, -1f, 0f, 1f,
            1f, -1f, 1f, 1f,
            -1f, 1f, 0f, 0f,
            1f, 1f, 1f, 0f,
    };
    /** Radius of the open circle, as a part of the screen width. */
    private static final float MAX_RADIUS = 0.35f;
    /**
     * Opening from 0 takes 12 frames (0.03 × 11 = 0.33, then capped at 0.35). Closing from 0.35 at
     * 0.02 per frame takes 18 frames.
     */
    private static final float GROW_STEP = 0.03f;
    private static final float CLOSE_STEP = 0.02f;

    private final Context context;
    private final Type type;
    private final FloatBuffer quad;
    private int program;
    private int coverTexture;
    private int backgroundTexture;
    /**
     * The size starts at 1 rather than 0, so onTouch and uAspect never divide by zero before
     * onSurfaceChanged runs.
     */
    private int width = 1;
    private int height = 1;
    /**
     * Fractions of the view size; the circle starts centred.
     */
    private float touchX = 0.5f;
    private float touchY = 0.5f;
    private boolean touching;
    private float radius;

    public TouchWallpaperRenderer(Context context, Type type) {
        this.context = context;
        this.type = type;
        // A direct buffer in native byte order, 4 bytes per float, as glVertexAttribPointer needs
        // for vertex data read from the client side.
        quad = ByteBuffer.allocateDirect(QUAD.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        quad.put(QUAD).position(0);
    }

    public Type getType() {
        return type;
    }

    /** The background file this renderer shows. */
    public String getBackgroundPath() {
        // The key depends on type, and the path is read anew on each call.
        return type == Type.PREVIEW
                ? MmkvHelper.getStringOrEmpty(StringDecryptor.decrypt(""))
                : MmkvHelper.getStringOrEmpty(StringDecryptor.decrypt(""));
    }

    /** The cover file this renderer shows. */
    public String getCoverPath() {
        return type == Type.PREVIEW
                ? MmkvHelper.getStringOrEmpty(StringDecryptor.decrypt(""))
                : MmkvHelper.getStringOrEmpty(StringDecryptor.decrypt(""));
    }

    /** The finger is down or moved to (x, y), in the view's pixels. */
    public void onTouch(float x, float y) {
        // Example: x = 540 and y = 960 on a 1080 × 1920 view give (0.5, 0.5). Before
        // onSurfaceChanged runs, the size is 1 × 1, so raw pixels pass through unscaled.
        touchX = x / width;
        touchY = y / height;
        touching = true;
    }

    public void updateTouch(float x, float y) {
        onTouch(x, y);
    }

    /** The finger is lifted. */
    public void release() {
        touching = false;
    }

    public void releaseTouch() {
        release();
    }

    public boolean isTouching() {
        return touching;
    }

    public float getTouchX() {
        return touchX;
    }

    public float getTouchY() {
        return touchY;
    }

    public float getRadius() {
        return radius;
    }

    /** One frame's step of the circle: open towards MAX_RADIUS while touching, closed otherwise. */
    public void step() {
        if (touching) {
            radius = Math.min(MAX_RADIUS, radius + GROW_STEP);
        } else {
            // The floor at 0 keeps the radius from going negative as frames continue after
            // release.
            radius = Math.max(0f, radius - CLOSE_STEP);
        }
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // readRaw yields an empty string for a shader file it cannot read.
        program = ShaderUtil.INSTANCE.createProgram(readRaw(R.raw.touch_vert), readRaw(R.raw.touch_frag));
        // The pictures stay those stored at surface creation until the surface is created again.
        coverTexture = loadTexture(getCoverPath());
        backgroundTexture = loadTexture(getBackgroundPath());
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // Clamped to at least 1 for the divisions in onTouch and uAspect; the viewport still gets
        // the raw size.
        this.width = Math.max(1, width);
        this.height = Math.max(1, height);
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // The radius changes once per drawn frame, so how fast the circle opens and closes follows
        // the frame rate.
        step();
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        // 0 marks a picture that could not be loaded.
        if (coverTexture == 0 && backgroundTexture == 0) {
            return;
        }
        GLES20.glUseProgram(program);
        // Attribute and uniform locations are looked up by name on every frame in the program
        // built in onSurfaceCreated.
        int position = GLES20.glGetAttribLocation(program, "aPosition");
        int texCoord = GLES20.glGetAttribLocation(program, "aTexCoord");
        quad.position(0);
        // The stride is 16 bytes, 4 floats per vertex. aPosition reads floats 0–1 of each vertex;
        // after position(2), aTexCoord reads floats 2–3.
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 16, quad);
        GLES20.glEnableVertexAttribArray(position);
        quad.position(2);
        GLES20.glVertexAttribPointer(texCoord, 2, GLES20.GL_FLOAT, false, 16, quad);
        GLES20.glEnableVertexAttribArray(texCoord);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        // When one picture is missing, the other is bound to both units, so cover and background
        // are the same image.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, coverTexture != 0 ? coverTexture : backgroundTexture);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "uCover"), 0);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, backgroundTexture != 0 ? backgroundTexture : coverTexture);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "uBackground"), 1);
        GLES20.glUniform2f(GLES20.glGetUniformLocation(program, "uTouch"), touchX, touchY);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(program, "uRadius"), radius);
        // For example, 1080 / 1920 gives 0.5625.
        GLES20.glUniform1f(GLES20.glGetUniformLocation(program, "uAspect"), (float) width / height);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }

    private int loadTexture(String path) {
        // Returns 0 for an empty path or a file that does not decode, and onDrawFrame treats 0 as
        // absent.
        if (path == null || path.isEmpty()) {
            return 0;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return 0;
        }
        int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, ids[0]);
        // Linear filtering without mipmaps, with edges clamped; in GLES 2.0 this also lets images
        // whose sides are not powers of two be sampled.
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        // GL keeps its own copy of the pixels after texImage2D, so the bitmap can be recycled
        // right away.
        bitmap.recycle();
        return ids[0];
    }

    private String readRaw(int resId) {
        try (InputStream in = context.getResources().openRawResource(resId)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int n;
            // Reads 1 KB at a time until end of stream; try-with-resources closes the stream.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            // Any failure yields an empty string instead of an exception.
            return out.toString("UTF-8");
        } catch (Exception e) {
            return "";
        }
    }
}

/*
 * Runs as a GLSurfaceView renderer on the GL thread: onSurfaceCreated builds the shader program
 * and flags a theme load, and each onDrawFrame reloads the theme if flagged, eases the offsets and
 * zoom, then draws every loaded layer as a full-screen quad. Other threads steer it only through
 * setters and volatile flags, such as updateState flagging a reload or loadTheme flagging a reset,
 * and these are acted on in onDrawFrame. Textures live in two per-layer id arrays where 0 means
 * none, and each theme load deletes the previous ids before filling them again.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;

import com.wk.pixel4d.objects.MyPair;
import com.wk.pixel4d.objects.RenderObject;
import com.wk.pixel4d.objects.SettingsObject;
import com.wk.pixel4d.objects.ThemesListObject;
import com.wk.pixel4d.sensors.MySensorEventListener;
import com.wk.wallpaper.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Draws a 4D theme: its back, middle and front layers, each shifted by the sensor offset times the
 * layer's gyro factor (RenderObject.gyro, front first), through its depth mask when the layer is 4D.
 * In double mode the lock-screen theme is drawn while the keyguard is locked.
 */
public class WallpaperRenderer implements GLSurfaceView.Renderer {

    /** Told after every frame, so the owner can schedule the next one. */
    public interface FrameCallback {
        /**
         * Called at the end of every onDrawFrame, whether or not a theme was drawn.
         */
        void onFrameRendered();
    }

    /** Told once the surface is ready to draw. */
    public interface RendererListener {
        void onRenderStart();
    }

    /**
     * Two triangles as a strip covering clip space; each vertex is 4 floats (16 bytes), position
     * then texture coordinate, with v flipped so the bitmap's top row lands at the top of the
     * screen (y = 1 gets v = 0).
     */
    private static final float[] QUAD = {
            // x, y, u, v
            -1f, -1f, 0f, 1f,
            1f, -1f, 1f, 1f,
            -1f, 1f, 0f, 0f,
            1f, 1f, 1f, 0f,
    };
    /**
     * Zoom a reset starts from when the theme allows it; FOLLOW then brings it down as 1.15,
     * 1.135, 1.1215 and so on.
     */
    private static final float ZOOM_START = 1.15f;
    /**
     * Share of the remaining gap closed per frame: an offset at 0 chasing a target of 1 goes 0.1,
     * 0.19, 0.271, so motion is smoothed instead of jumping with each sensor reading.
     */
    private static final float FOLLOW = 0.1f;

    private final Context context;
    private final SettingsObject settings;
    /**
     * Direct, native-order copy of QUAD, the form glVertexAttribPointer reads from; its position
     * is moved to 0 or 2 before each pointer call.
     */
    private final FloatBuffer quad;
    private FrameCallback frameCallback;
    private RendererListener renderListener;
    /**
     * The volatile fields are written by setters or updateState from the owner's side and read in
     * onDrawFrame on the GL thread.
     */
    private volatile MySensorEventListener sensorListener;
    private boolean preview;
    private volatile boolean reloadRequested = true;
    private volatile boolean resetRequested;
    /**
     * Both start at 0, so double mode is off until updateState says otherwise.
     */
    private int keyguardLocked;
    private int doubleMode;

    private int program;
    private int positionLoc;
    private int texCoordLoc;
    private int scaleLoc;
    private int imageLoc;
    private int depthLoc;
    private int useDepthLoc;
    private int offsetLoc;
    /**
     * Texture ids per layer index; 0 means no texture, which onDrawFrame skips and deleteTextures
     * leaves alone.
     */
    private final int[] imageTextures = new int[ThemesListObject.LAYER_COUNT];
    private final int[] maskTextures = new int[ThemesListObject.LAYER_COUNT];
    /**
     * Null means no layer is drawn; loadTheme sets it even for a null theme.
     */
    private MyPair drawnTheme;
    private float offsetX;
    private float offsetY;
    private float zoom = 1f;

    public WallpaperRenderer(Context context, SettingsObject settings) {
        this.context = context;
        this.settings = settings;
        quad = ByteBuffer.allocateDirect(QUAD.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        quad.put(QUAD).position(0);
    }

    public void setFrameCallback(FrameCallback frameCallback) {
        this.frameCallback = frameCallback;
    }

    public void setRenderListener(RendererListener renderListener) {
        this.renderListener = renderListener;
    }

    public void setSensorListener(MySensorEventListener sensorListener) {
        this.sensorListener = sensorListener;
    }

    public MySensorEventListener getSensorListener() {
        return sensorListener;
    }

    public void setPreview(boolean preview) {
        this.preview = preview;
    }

    public boolean isPreview() {
        return preview;
    }

    public void setReloadRequested(boolean reloadRequested) {
        this.reloadRequested = reloadRequested;
    }

    public void setResetRequested(boolean resetRequested) {
        this.resetRequested = resetRequested;
    }

    /**
     * keyguardLocked and doubleMode are 0 or 1; in double mode a locked keyguard shows the lock theme. The engine
     * hands its screenOn too, which starts false until a screen broadcast comes: the layers draw either way.
     */
    public void updateState(int keyguardLocked, boolean screenOn, int doubleMode) {
        // Only a change of either value flags a reload, so repeated calls with the same state cost
        // nothing; the reload itself runs on the next frame.
        if (this.keyguardLocked != keyguardLocked || this.doubleMode != doubleMode) {
            reloadRequested = true;
        }
        this.keyguardLocked = keyguardLocked;
        this.doubleMode = doubleMode;
    }

    /** The theme to draw now. */
    public MyPair selectTheme() {
        // Falls back to the current theme when double mode is off, the keyguard is unlocked, or no
        // lock theme is set.
        if (doubleMode == 1 && keyguardLocked == 1 && settings.getCurrentThemeLock() != null) {
            return settings.getCurrentThemeLock();
        }
        return settings.getCurrentTheme();
    }

    public MyPair getDrawnTheme() {
        return drawnTheme;
    }

    public float getOffsetX() {
        return offsetX;
    }

    public float getOffsetY() {
        return offsetY;
    }

    /** Moves the drawn offset a step towards the sensor's, and the zoom back towards 1. */
    public void updateOffsets() {
        // A reset centres the offsets and restarts the zoom from ZOOM_START only when the drawn
        // theme's render settings allow the zoom animation.
        if (resetRequested) {
            resetRequested = false;
            offsetX = 0f;
            offsetY = 0f;
            RenderObject render = drawnTheme != null ? drawnTheme.second : null;
            zoom = render != null && render.allowZoomAnimation ? ZOOM_START : 1f;
        }
        // Read once into a local so both targets come from the same listener even if release
        // clears the field meanwhile; with no listener the targets are 0 and the layers drift back
        // to centre.
        MySensorEventListener listener = sensorListener;
        float targetX = listener != null ? listener.getOffsetX() : 0f;
        float targetY = listener != null ? listener.getOffsetY() : 0f;
        offsetX += (targetX - offsetX) * FOLLOW;
        offsetY += (targetY - offsetY) * FOLLOW;
        zoom += (1f - zoom) * FOLLOW;
    }

    /** How far the layer moves at full offset, as a part of the picture. */
    public float layerFactor(int layer) {
        // With no drawn theme or no gyro array, the default gyro of a fresh RenderObject is used.
        RenderObject render = drawnTheme != null ? drawnTheme.second : null;
        float[] gyro = render != null && render.gyro != null ? render.gyro : new RenderObject().gyro;
        // The front layer reads gyro[0], the layer one behind it gyro[1], and so on; a layer whose
        // index lies past the array's end gets 0 and stays still.
        int index = ThemesListObject.LAYER_FRONT - layer;
        return index < gyro.length ? gyro[index] : 0f;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // A new surface means a new GL context, so the program and all locations are built again
        // here.
        program = ShaderUtil.INSTANCE.createProgram(readRaw(R.raw.pixel4d_vert), readRaw(R.raw.pixel4d_frag));
        positionLoc = GLES20.glGetAttribLocation(program, "aPosition");
        texCoordLoc = GLES20.glGetAttribLocation(program, "aTexCoord");
        scaleLoc = GLES20.glGetUniformLocation(program, "uScale");
        imageLoc = GLES20.glGetUniformLocation(program, "uImage");
        depthLoc = GLES20.glGetUniformLocation(program, "uDepth");
        useDepthLoc = GLES20.glGetUniformLocation(program, "uUseDepth");
        offsetLoc = GLES20.glGetUniformLocation(program, "uOffset");
        // Alpha blending lets the transparent parts of each layer show the layers drawn before it.
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        // Textures of an earlier context no longer exist, so the theme is loaded again on the next
        // frame.
        reloadRequested = true;
        if (renderListener != null) {
            renderListener.onRenderStart();
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // The load happens here because it creates textures, which needs the GL context current on
        // this thread.
        if (reloadRequested) {
            reloadRequested = false;
            loadTheme(selectTheme());
        }
        // Eased before drawing, so drawLayer uses this frame's offsets and zoom.
        updateOffsets();
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        if (drawnTheme != null) {
            GLES20.glUseProgram(program);
            quad.position(0);
            GLES20.glVertexAttribPointer(positionLoc, 2, GLES20.GL_FLOAT, false, 16, quad);
            GLES20.glEnableVertexAttribArray(positionLoc);
            quad.position(2);
            GLES20.glVertexAttribPointer(texCoordLoc, 2, GLES20.GL_FLOAT, false, 16, quad);
            GLES20.glEnableVertexAttribArray(texCoordLoc);
            // Layers go in ascending index from LAYER_BACK, each blended over those drawn before
            // it; a layer with no image texture is skipped.
            for (int layer = ThemesListObject.LAYER_BACK; layer < ThemesListObject.LAYER_COUNT; layer++) {
                if (imageTextures[layer] != 0) {
                    drawLayer(layer);
                }
            }
        }
        if (frameCallback != null) {
            frameCallback.onFrameRendered();
        }
    }

    private void drawLayer(int layer) {
        float factor = layerFactor(layer);
        // scaled up by the largest shift, so a shifted layer never shows its edge
        GLES20.glUniform1f(scaleLoc, zoom * (1f + 2f * layerFactor(ThemesListObject.LAYER_FRONT)));
        // Shift is the eased sensor offset times this layer's factor, e.g. offset 0.2 and factor
        // 0.05 give 0.01; a front factor of 0.05 at zoom 1 makes the scale above 1 × 1.1 = 1.1.
        GLES20.glUniform2f(offsetLoc, offsetX * factor, offsetY * factor);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, imageTextures[layer]);
        GLES20.glUniform1i(imageLoc, 0);
        // Without a mask the image itself is bound to unit 1 so the depth sampler always has a
        // texture, and uUseDepth 0 marks that it is not a mask.
        boolean useDepth = maskTextures[layer] != 0;
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, useDepth ? maskTextures[layer] : imageTextures[layer]);
        GLES20.glUniform1i(depthLoc, 1);
        GLES20.glUniform1f(useDepthLoc, useDepth ? 1f : 0f);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }

    /** Reads the layer files of the theme: the images of its layers, and the depth masks of its 4D layers. */
    public static ThemeRenderHelper.ThemeRenderData readTheme(MyPair theme) {
        // Only file reads happen here, no GL calls; layers the item lacks stay as
        // ThemeRenderData.create left them.
        ThemesListObject item = theme.first;
        ThemeRenderHelper.ThemeRenderData data = ThemeRenderHelper.ThemeRenderData.create(theme.second, item);
        for (int layer = ThemesListObject.LAYER_BACK; layer < ThemesListObject.LAYER_COUNT; layer++) {
            if (!item.hasLayer(layer)) {
                continue;
            }
            data.imageLayers[layer] = ThemeRenderHelper.ThemeRenderData.readFileBytes(item.getLayerPath(layer));
            if (item.is4D(layer)) {
                data.maskLayers[layer] = ThemeRenderHelper.ThemeRenderData.readFileBytes(item.getMaskPath(layer));
            }
        }
        return data;
    }

    /** Makes textures of the theme's layer files; drops the textures of the last theme. */
    public void loadTheme(MyPair theme) {
        // Old textures go first, so a theme that fails to load leaves none of the last theme's
        // layers on screen.
        deleteTextures();
        drawnTheme = theme;
        // A null theme or one with no item leaves every id 0, so onDrawFrame shows only the black
        // clear.
        if (theme == null || theme.first == null) {
            return;
        }
        ThemeRenderHelper.ThemeRenderData data = readTheme(theme);
        for (int layer = ThemesListObject.LAYER_BACK; layer < ThemesListObject.LAYER_COUNT; layer++) {
            if (data.hasImageLayer(layer)) {
                imageTextures[layer] = createTexture(data.getImageLayer(layer));
            }
            if (data.hasMaskLayer(layer)) {
                maskTextures[layer] = createTexture(data.getMaskLayer(layer));
            }
        }
        // Set after drawnTheme, so the next updateOffsets checks the new theme's zoom setting
        // while centring it.
        resetRequested = true;
    }

    /** The textures of the drawn theme's layers (0 = layer not loaded). */
    public int[] getImageTextures() {
        // The live array, not a copy: its ids change on the next theme load.
        return imageTextures;
    }

    private int createTexture(byte[] bytes) {
        // Bytes that fail to decode give 0, so that layer or mask counts as absent.
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (bitmap == null) {
            return 0;
        }
        int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, ids[0]);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        // Clamping makes coordinates pushed past the edge by shifting or scaling repeat the edge
        // pixel instead of wrapping the picture round.
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        // GL holds its own copy after texImage2D, so the bitmap's memory is freed at once.
        bitmap.recycle();
        return ids[0];
    }

    private void deleteTextures() {
        for (int i = 0; i < ThemesListObject.LAYER_COUNT; i++) {
            if (imageTextures[i] != 0) {
                // Deletes only the id at index i of the array.
                GLES20.glDeleteTextures(1, imageTextures, i);
            }
            if (maskTextures[i] != 0) {
                GLES20.glDeleteTextures(1, maskTextures, i);
            }
            imageTextures[i] = 0;
            maskTextures[i] = 0;
        }
    }

    /** Stops drawing: the frame callback and sensor are let go. */
    public void release() {
        // Later frames notify no one and ease towards centre; with drawnTheme null no layer is
        // drawn unless a reload is flagged.
        frameCallback = null;
        renderListener = null;
        sensorListener = null;
        drawnTheme = null;
    }

    private String readRaw(int resId) {
        // Reads the resource as UTF-8 text; any failure returns an empty string.
        try (InputStream in = context.getResources().openRawResource(resId)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (Exception e) {
            return "";
        }
    }
}

/*
 * Holds two independent groups of static helpers. createVideoThumbnail opens a video Uri with
 * MediaMetadataRetriever, takes one frame and shrinks it so its longer side is at most 512 pixels.
 * The shader helpers read GLSL text from a raw resource, compile it into a shader object, and link
 * a vertex shader and a fragment shader into a program, with matching GLES20 and GLES30 variants.
 * Compile both shaders first, then pass their handles to the link method. Each GL step reports
 * failure as a RuntimeException carrying the driver's info log, and the GL methods must run on a
 * thread with a current GL context.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.opengl.GLES20;
import android.opengl.GLES30;

import androidx.annotation.NonNull;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class BitmapShaderUtils {

    private static final String TAG = StringDecryptor.decrypt("");

    // 不输出日志
    public static void logPair(@NonNull String tag, @NonNull String value) {

    }

    /**
     * Returns null when the source cannot be opened or yields no frame; the catches only print, so
     * callers see failure only as a null result.
     */
    public static Bitmap createVideoThumbnail(@NonNull Context context, @NonNull Uri videoUri) {
        Bitmap bitmap = null;
        final MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(context, videoUri);
            // A negative time lets the retriever pick any representative frame rather than one at
            // a specific timestamp.
            bitmap = retriever.getFrameAtTime(-1);
        } catch (final IllegalArgumentException e) {
            e.printStackTrace();
        } catch (RuntimeException ex) {
            ex.printStackTrace();
        } finally {
            // Released in finally so the native retriever is freed even when setDataSource throws.
            try {
                retriever.release();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        if (bitmap == null) {
            return null;
        }
        final int bound = 512;
        final int width = bitmap.getWidth();
        final int height = bitmap.getHeight();
        final int max = Math.max(width, height);
        if (max > bound) {
            // Aspect ratio is kept: a 1920x1080 frame gives scale 512/1920 ≈ 0.267, so w = 512 and
            // h = round(288.0) = 288; frames whose longer side is 512 or less are returned at
            // their own size.
            final float scale = bound / (float) max;
            final int w = Math.round(scale * width);
            final int h = Math.round(scale * height);
            bitmap = Bitmap.createScaledBitmap(bitmap, w, h, true);
        }
        return bitmap;
    }


    /**
     * On link failure the program is deleted before throwing, so a handle is returned only after a
     * successful link; the two shader objects are neither detached nor deleted here and stay owned
     * by the caller.
     */
    public static int linkProgram(int vertexShader,int fragShader) throws RuntimeException {
        int program = GLES20.glCreateProgram();
        if ( program == GLES20.GL_NONE ) {
            throw new RuntimeException(StringDecryptor.decrypt(""));
        }
        GLES20.glAttachShader(program,vertexShader);
        GLES20.glAttachShader(program,fragShader);
        GLES20.glLinkProgram(program);
        int[] linkStatus = new int[1];
        GLES20.glGetProgramiv(program,GLES20.GL_LINK_STATUS,linkStatus,0);
        if (linkStatus[0] == GLES20.GL_FALSE) {
            String error = GLES20.glGetProgramInfoLog(program);
            GLES20.glDeleteProgram(program);
            throw new RuntimeException(error);
        }
        return program;
    }

    /**
     * When reading the resource fails this returns 0, the value GL uses for no object, instead of
     * throwing, so callers must test for 0 as well as catch RuntimeException.
     */
    public static int compileRawShader(@NonNull Context context,int shaderType,int resId) throws RuntimeException {
        InputStream is = context.getResources().openRawResource(resId);
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line;
        try {
            while ((line = reader.readLine()) != null) {
                // readLine strips line terminators, so the newline is put back; without it a
                // directive such as #version would run into the following line and compilation
                // would fail.
                sb.append(line).append('\n');
            }
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
        String source = sb.toString();
        int shader = GLES20.glCreateShader(shaderType);
        if ( shader == GLES20.GL_NONE ) {
            throw new RuntimeException(StringDecryptor.decrypt(""));
        } else {
            GLES20.glShaderSource(shader,source);
            GLES20.glCompileShader(shader);
            int[] compileStatus = new int[1];
            GLES20.glGetShaderiv(shader,GLES20.GL_COMPILE_STATUS,compileStatus,0);
            // A failed shader is deleted before throwing so its handle does not outlive the error.
            if ( compileStatus[0] == GLES20.GL_FALSE ) {
                String error = GLES20.glGetShaderInfoLog(shader);
                GLES20.glDeleteShader(shader);
                throw new RuntimeException(error);
            }
        }
        return shader;
    }

    /**
     * Same steps as compileRawShader, issued through the GLES30 bindings.
     */
    public static int compileRawShaderGles3(@NonNull Context context,int shaderType,int resId) throws RuntimeException {
        InputStream is = context.getResources().openRawResource(resId);
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line).append('\n');
            }
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
        String source = sb.toString();
        int shader = GLES30.glCreateShader(shaderType);
        if ( shader == GLES30.GL_NONE ) {
            throw new RuntimeException(StringDecryptor.decrypt(""));
        } else {
            GLES30.glShaderSource(shader,source);
            GLES30.glCompileShader(shader);
            int[] compileStatus = new int[1];
            GLES30.glGetShaderiv(shader,GLES30.GL_COMPILE_STATUS,compileStatus,0);
            if ( compileStatus[0] == GLES30.GL_FALSE ) {
                String error = GLES30.glGetShaderInfoLog(shader);
                GLES30.glDeleteShader(shader);
                throw new RuntimeException(error);
            }
        }
        return shader;
    }
    

    /**
     * Same steps as linkProgram, issued through the GLES30 bindings.
     */
    public static int linkProgramGles3(int vertexShader,int fragShader) throws RuntimeException {
        int program = GLES30.glCreateProgram();
        if ( program == GLES30.GL_NONE ) {
            throw new RuntimeException(StringDecryptor.decrypt(""));
        }
        GLES30.glAttachShader(program,vertexShader);
        GLES30.glAttachShader(program,fragShader);
        GLES30.glLinkProgram(program);
        int[] linkStatus = new int[1];
        GLES30.glGetProgramiv(program,GLES30.GL_LINK_STATUS,linkStatus,0);
        if (linkStatus[0] == GLES30.GL_FALSE) {
            String error = GLES30.glGetProgramInfoLog(program);
            GLES30.glDeleteProgram(program);
            throw new RuntimeException(error);
        }
        return program;
    }


}

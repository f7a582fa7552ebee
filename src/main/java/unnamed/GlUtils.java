/*
 * Helpers for OpenGL ES 2.0 setup and resource loading. createProgram compiles a vertex shader and
 * a fragment shader, links them and returns the program handle, and it throws
 * IllegalStateException with the driver's info log at the first stage that fails. createTextures
 * allocates and configures 2D textures. readRawResource and copyAssetToFile load shader sources or
 * other packaged data into a string or onto disk. The GL calls need a current GL context on the
 * calling thread.
 */
package unnamed;

import android.content.Context;
import android.opengl.GLES20;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class GlUtils {
    public static int createProgram(String vertexSource, String fragmentSource) {
        int vertexShader = GLES20.glCreateShader(GLES20.GL_VERTEX_SHADER);
        GLES20.glShaderSource(vertexShader, vertexSource);
        GLES20.glCompileShader(vertexShader);
        // One-element array reused as the out parameter for all three status queries.
        int[] compiled = new int[1];
        GLES20.glGetShaderiv(vertexShader, GLES20.GL_COMPILE_STATUS, compiled, 0);
        if (compiled[0] != GLES20.GL_TRUE) {
            String error = StringDecryptor.decrypt("")
                    + GLES20.glGetShaderInfoLog(vertexShader) + "";
            throw new IllegalStateException(error);
        }
        int fragmentShader = GLES20.glCreateShader(GLES20.GL_FRAGMENT_SHADER);
        int program;
        GLES20.glShaderSource(fragmentShader, fragmentSource);
        GLES20.glCompileShader(fragmentShader);
        GLES20.glGetShaderiv(fragmentShader, GLES20.GL_COMPILE_STATUS, compiled, 0);
        // Linking happens only after both shaders have compiled.
        if (compiled[0] == GLES20.GL_TRUE) {
            program = GLES20.glCreateProgram();
            GLES20.glAttachShader(program, vertexShader);
            GLES20.glAttachShader(program, fragmentShader);
            GLES20.glLinkProgram(program);
        } else {
            String error = StringDecryptor.decrypt("")
                    + GLES20.glGetShaderInfoLog(fragmentShader) + "";
            throw new IllegalStateException(error);
        }
        // Link status is queried separately because glLinkProgram itself returns nothing.
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, compiled, 0);
        if (compiled[0] != GLES20.GL_TRUE) {
            String error = StringDecryptor.decrypt("")
                    + GLES20.glGetProgramInfoLog(program) + "";
            throw new IllegalStateException(error);
        }
        // Shaders are flagged for deletion after linking; GL keeps them alive while they remain
        // attached to the program.
        GLES20.glDeleteShader(vertexShader);
        GLES20.glDeleteShader(fragmentShader);
        return program;
    }

    /**
     * Copies only when the destination does not exist, so an existing file is never overwritten.
     * IO errors are printed and swallowed, and the caller gets no signal.
     */
    public static void copyAssetToFile(Context context,
                                       String assetName, String destPath) {
        try {
            File destFile = new File(destPath);
            if (!destFile.exists()) {
                InputStream in = context.getAssets().open(assetName);
                FileOutputStream out = new FileOutputStream(destFile);
                // 2 << 10 is 2048, so each read moves up to 2 KiB.
                byte[] buf = new byte[2 << 10];
                int read = 0;
                while ((read = in.read(buf)) != -1) {
                    out.write(buf, 0, read);
                }
                in.close();
                out.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills results with new texture names, then sets nearest filtering and repeat wrapping on
     * each one. It unbinds after each texture so none is left bound. An empty array generates
     * nothing.
     */
    public static void createTextures(int[] results) {
        GLES20.glGenTextures(results.length, results, 0);
        for (int i = 0; i < results.length; i++) {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, results[i]);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_NEAREST);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_REPEAT);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_REPEAT);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        }
    }

    /**
     * Rejoins lines with \n, so a non-empty result always ends with a newline and CRLF endings
     * become LF. On IOException, the text read so far is returned.
     */
    public static  String readRawResource(Context context, int rawId) {
        InputStream is = context.getResources().openRawResource(rawId);
        BufferedReader br = new BufferedReader(new InputStreamReader(is));
        String line;
        StringBuffer sb = new StringBuffer();
        try {
            while ((line = br.readLine()) != null) {
                sb.append(line);
                sb.append("\n");
            }
            br.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }
}

package unnamed;

import android.opengl.GLES20;

/**
 * The type Shader util.
 * <p>
 */
public final class ShaderUtil {
    private static final String TAG = StringDecryptor.decrypt("");

    private ShaderUtil() {
    }

    public static final ShaderUtil INSTANCE = new ShaderUtil();

    private final int compileShader(int type, String shaderCode) {
        int shader = GLES20.glCreateShader(type);
        if (shader == 0) {
            return 0;
        }
        // add the source code to the shader and compile it
        GLES20.glShaderSource(shader, shaderCode);
        GLES20.glCompileShader(shader);
        int[] compileStatus = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compileStatus, 0);
        if (compileStatus[0] == 0) {
            GLES20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }

    /**
     * Link program int.
     *
     * @param verShaderID  ver shader i d
     * @param fragShaderID frag shader i d
     * @return the int
     */
    public final int linkProgram(int verShaderID, int fragShaderID) {
        int progID = GLES20.glCreateProgram();
        GLES20.glAttachShader(progID, verShaderID);
        GLES20.glAttachShader(progID, fragShaderID);
        GLES20.glLinkProgram(progID);
        int[] linkStatus = new int[1];
        GLES20.glGetProgramiv(progID, GLES20.GL_LINK_STATUS, linkStatus, 0);
        if (linkStatus[0] == 0) {
            GLES20.glDeleteProgram(progID);
            return 0;
        }
        return progID;
    }

    /**
     * Create program int.
     *
     * @param vertexShaderCode   vertex shader code
     * @param fragmentShaderCode fragment shader code
     * @return the int
     */
    public final int createProgram(String vertexShaderCode, String fragmentShaderCode) {
        int ver = compileVertexShader(vertexShaderCode);
        int frag = compileFragmentShader(fragmentShaderCode);
        return linkProgram(ver, frag);
    }

    /**
     * Compile fragment shader int.
     *
     * @param source the source
     * @return the int
     */
    public final int compileFragmentShader(String source) {
        return compileShader(GLES20.GL_FRAGMENT_SHADER, source);
    }

    /**
     * Validate program boolean.
     *
     * @param programObjectID program object i d
     * @return the boolean
     */
    public final boolean validateProgram(int programObjectID) {
        int[] validateStatus = new int[1];
        GLES20.glValidateProgram(programObjectID);
        GLES20.glGetProgramiv(programObjectID, GLES20.GL_VALIDATE_STATUS, validateStatus, 0);
        return (validateStatus[0] != 0);
    }

    /**
     * Compile vertex shader int.
     *
     * @param source the source
     * @return the int
     */
    public final int compileVertexShader(String source) {
        return compileShader(GLES20.GL_VERTEX_SHADER, source);
    }
}

/*
 * Wraps a GLES20 program built from two raw text resources. The constructor reads both resources,
 * links them through ShaderUtil and keeps the resulting ID; useProgram then binds that ID on the
 * calling thread's current GL context.
 */
package unnamed;

import android.content.Context;
import android.opengl.GLES20;

public class GlProgram {
    private final String vertexSource;
    private final String fragmentSource;
    private int programId;


    /**
     * i supplies the first source and i2 the second source passed to createProgram.
     */
    public GlProgram(Context context, int i, int i2) {
        // The stored source strings come from StringDecryptor, not from the resources that build
        // the program.
        this.vertexSource = StringDecryptor.decrypt("");
        this.fragmentSource = StringDecryptor.decrypt("");
        ShaderUtil shaderUtil = ShaderUtil.INSTANCE;
        this.programId = shaderUtil.createProgram(GlUtils.readRawResource(context, i), GlUtils.readRawResource(context, i2));
    }

    public final String getFragmentSource() {
        return this.fragmentSource;
    }

    public final int getProgramId() {
        return this.programId;
    }

    public final String getVertexSource() {
        return this.vertexSource;
    }

    public final void setProgramId(int i) {
        this.programId = i;
    }

    public final void useProgram() {
        GLES20.glUseProgram(this.programId);
    }
}

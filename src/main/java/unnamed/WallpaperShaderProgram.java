/*
 * Wraps a GL shader program built from two raw resources and looks up its attribute and uniform
 * locations once, at construction, exposing them through getters.
 */
package unnamed;

import android.content.Context;
import android.opengl.GLES20;

import com.wk.wallpaper.touch.R;

public final class WallpaperShaderProgram extends GlProgram {
    private int positionAttribLocation =
            GLES20.glGetAttribLocation(getProgramId(), getVertexSource());
    /**
     * Field initializers run in textual order after the superclass constructor, so these names
     * must stay above the location lookups that use them.
     */
    private final String firstUniformName = StringDecryptor.decrypt(""), secondUniformName = StringDecryptor.decrypt(""), thirdUniformName = StringDecryptor.decrypt(""), attribName = StringDecryptor.decrypt(
            ""
    );
    private int firstUniformLocation =
            GLES20.glGetUniformLocation(getProgramId(), firstUniformName), secondUniformLocation =
            GLES20.glGetUniformLocation(getProgramId(), secondUniformName), thirdUniformLocation =
            GLES20.glGetUniformLocation(getProgramId(), thirdUniformName);
    /**
     * GLES20 returns -1 for a name that is not an active attribute in the linked program.
     */
    private int attribLocation =
            GLES20.glGetAttribLocation(getProgramId(), attribName);

    public WallpaperShaderProgram(Context context) {
        super(context, R.raw.h, R.raw.i);
    }

    public final int getPositionAttribLocation() {
        return positionAttribLocation;
    }

    public final int getFirstUniformLocation() {
        return firstUniformLocation;
    }

    public final int getSecondUniformLocation() {
        return secondUniformLocation;
    }

    public final int getThirdUniformLocation() {
        return thirdUniformLocation;
    }

    public final String getAttribName() {
        return attribName;
    }

    public final int getAttribLocation() {
        return attribLocation;
    }
}

/*
 * Wraps a GL shader program built from two raw resources and looks up its uniform and attribute
 * locations once, in the constructor. bindTexture binds a 2D texture to unit 0 and points the
 * sampler at it. Callers read the attribute locations to feed vertex data.
 */
package unnamed;

import android.content.Context;
import android.opengl.GLES20;

import com.wk.wallpaper.touch.R;

/**
 * Shader program that just draws a texture.
 *
 */
public final class TextureProgram extends GlProgram {
  private int uniformLocation;

  // Uniform name.
  private final String samplerUniformName = StringDecryptor.decrypt("");

  // Attribute name.
  private final String texCoordAttribName = StringDecryptor.decrypt("");

  private int samplerLocation;
  private int positionAttribLocation;
  private int texCoordAttribLocation;

  /**
   * Constructs the program.
   *
   * @param context Context for loading the shader files.
   */
  public TextureProgram(Context context) {
    super(context, R.raw.h, R.raw.g);
    // The name passed here is the fragment source text from the base class; the location is stored
    // in uniformLocation.
    uniformLocation = GLES20.glGetUniformLocation(getProgramId(), getFragmentSource());

    // GL returns -1 for a name that is not an active uniform or attribute, and uniform calls given
    // -1 are ignored.
    samplerLocation = GLES20.glGetUniformLocation(getProgramId(), samplerUniformName);

    positionAttribLocation = GLES20.glGetAttribLocation(getProgramId(), getVertexSource());
    texCoordAttribLocation = GLES20.glGetAttribLocation(getProgramId(), texCoordAttribName);
  }

  public final void bindTexture(int textureId) {
    GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
    // The sampler takes the texture unit index, not the texture id, so 0 matches GL_TEXTURE0
    // above.
    GLES20.glUniform1i(samplerLocation, 0);
  }

  // 属性的名称
  public final String getTexCoordAttribName() {
    return texCoordAttribName;
  }

  public final int getTexCoordAttribLocation() {
    return texCoordAttribLocation;
  }

  public final int getPositionAttribLocation() {
    return positionAttribLocation;
  }
}

/*
 * Draws a video's external OES texture into this filter's framebuffer through a 4x4 transform and
 * returns the framebuffer's ordinary 2D texture for later stages. The constructor builds the
 * program from the oes shader resources through FramebufferFilter and looks up uMatrix. setMatrix
 * copies in a transform, which renderFrame uploads on every draw. release frees the framebuffer
 * before the base release runs.
 */
package unnamed;

import android.content.Context;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.Matrix;

import com.wk.wallpapersdk.R;

/**
 * 把视频的 OES 纹理按变换矩阵绘制到帧缓冲，输出普通 2D 纹理
 */
public class OesTextureRenderer extends FramebufferFilter {
    private final float[] matrix = new float[16];
    private final int matrixHandle;

    public OesTextureRenderer(Context context) {
        super(context, R.raw.oes_vert, R.raw.oes_frag);
        // Starting as identity means frames drawn before any setMatrix call pass through
        // untransformed.
        Matrix.setIdentityM(matrix, 0);
        matrixHandle = GLES20.glGetUniformLocation(program, "uMatrix");
    }

    public void setMatrix(float[] mvpMatrix) {
        // The values are copied, so later changes to the caller's array don't affect drawing; the
        // input needs at least 16 entries.
        System.arraycopy(mvpMatrix, 0, matrix, 0, matrix.length);
    }

    @Override
    public int renderFrame(int textureId) {
        GLES20.glViewport(0, 0, surfaceWidth, surfaceHeight);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferIds[0]);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glUseProgram(program);
        GLES20.glUniformMatrix4fv(matrixHandle, 1, false, matrix, 0);
        vertexBuffer.position(0);
        GLES20.glVertexAttribPointer(positionHandle, 2, GLES20.GL_FLOAT, false, 0, vertexBuffer);
        GLES20.glEnableVertexAttribArray(positionHandle);
        textureCoordBuffer.position(0);
        GLES20.glVertexAttribPointer(textureCoordHandle, 2, GLES20.GL_FLOAT, false, 0, textureCoordBuffer);
        GLES20.glEnableVertexAttribArray(textureCoordHandle);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        // The source is bound as an external OES target on unit 0, and the sampler uniform is
        // pointed at unit 0 next.
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
        GLES20.glUniform1i(textureHandle, 0);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(positionHandle);
        GLES20.glDisableVertexAttribArray(textureCoordHandle);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        return textureIds[0];
    }

    @Override
    public void release() {
        releaseFramebuffer();
        super.release();
    }
}

/*
 * Base for a shader pass that draws a 2D texture as a quad filling the viewport. The constructor
 * builds the program from two raw shader resources, looks up its aPosition, aTextureCoord and
 * uTexture slots, and fills two direct float buffers with four corners each. onSizeChanged records
 * the size that renderFrame later sets as the viewport. renderFrame binds the program, the buffers
 * and the texture on unit 0, draws, then unbinds. The constructor, renderFrame and release all
 * call GLES20, so each needs a current GL context on the calling thread.
 */
package unnamed;

import android.content.Context;
import android.opengl.GLES20;
import android.view.MotionEvent;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * GL 纹理绘制程序的基类：着色器程序、顶点与纹理坐标缓冲，绘制到当前帧缓冲，用完释放
 */
public class Releasable2 {
    protected final Context context;

    protected int program;
    protected int positionHandle;
    protected int textureCoordHandle;
    protected int textureHandle;

    protected FloatBuffer vertexBuffer;
    protected FloatBuffer textureCoordBuffer;

    protected int surfaceWidth;
    protected int surfaceHeight;
    protected int outputWidth;
    protected int outputHeight;

    public Releasable2(Context context, int vertexShaderRes, int fragmentShaderRes) {
        this.context = context;
        program = GlUtils.createProgram(GlUtils.readRawResource(context, vertexShaderRes),
                GlUtils.readRawResource(context, fragmentShaderRes));
        positionHandle = GLES20.glGetAttribLocation(program, "aPosition");
        textureCoordHandle = GLES20.glGetAttribLocation(program, "aTextureCoord");
        textureHandle = GLES20.glGetUniformLocation(program, "uTexture");

        // 8 floats hold four corners of two coordinates each, matching the vertex count of 4 drawn
        // in renderFrame.
        vertexBuffer = allocate(8);
        textureCoordBuffer = allocate(8);
        fillVertexBuffer();
        fillTextureCoordBuffer();
    }

    private static FloatBuffer allocate(int count) {
        // Each float takes 4 bytes. GL reads this memory directly, so the buffer is direct and
        // uses the device's native byte order.
        return ByteBuffer.allocateDirect(count * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
    }

    /**
     * 视口矩形的顶点（0~1 坐标，由顶点着色器换算到裁剪空间），按三角形带顺序
     */
    public void fillVertexBuffer() {
        vertexBuffer.clear();
        vertexBuffer.put(new float[]{
                0.0f, 0.0f,
                1.0f, 0.0f,
                0.0f, 1.0f,
                1.0f, 1.0f
        });
    }

    public void fillTextureCoordBuffer() {
        textureCoordBuffer.clear();
        textureCoordBuffer.put(new float[]{
                0.0f, 0.0f,
                1.0f, 0.0f,
                0.0f, 1.0f,
                1.0f, 1.0f
        });
    }

    public void onSizeChanged(int width, int height, int filterIndex, int totalFilter) {
        surfaceWidth = width;
        surfaceHeight = height;
        outputWidth = width;
        outputHeight = height;
    }

    /**
     * 把纹理绘制到当前帧缓冲，返回可供下一步使用的纹理
     */
    public int renderFrame(int textureId) {
        GLES20.glViewport(0, 0, surfaceWidth, surfaceHeight);
        GLES20.glUseProgram(program);
        // put left the position at 8, and GL reads from the buffer's current position, so the
        // buffer is rewound before each draw.
        vertexBuffer.position(0);
        GLES20.glVertexAttribPointer(positionHandle, 2, GLES20.GL_FLOAT, false, 0, vertexBuffer);
        GLES20.glEnableVertexAttribArray(positionHandle);
        textureCoordBuffer.position(0);
        GLES20.glVertexAttribPointer(textureCoordHandle, 2, GLES20.GL_FLOAT, false, 0, textureCoordBuffer);
        GLES20.glEnableVertexAttribArray(textureCoordHandle);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glUniform1i(textureHandle, 0);
        // A triangle strip of 4 vertices forms two triangles, which together cover the whole quad.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(positionHandle);
        GLES20.glDisableVertexAttribArray(textureCoordHandle);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        // The same id is returned because this pass draws into the current framebuffer and creates
        // no new texture.
        return textureId;
    }

    /**
     * 触摸事件，默认不处理
     */
    public void onTouchEvent(MotionEvent event) {
    }

    public void release() {
        // program is zeroed after deletion, so a second call to release does nothing.
        if (program != 0) {
            GLES20.glDeleteProgram(program);
            program = 0;
        }
    }
}

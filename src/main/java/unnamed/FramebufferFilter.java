/*
 * Renders into an offscreen GL framebuffer whose single color attachment is an RGBA texture sized
 * to the filter's output. On each onSizeChanged, the base class first updates the size.
 * createFramebuffer then frees any previous framebuffer and texture and builds new ones, leaving
 * both unbound. framebufferIds and textureIds are public so other code can bind the framebuffer
 * and sample the texture. Every GL call here needs a current GL context on the calling thread.
 */
package unnamed;

import static android.opengl.GLES20.*;

import android.content.Context;

public class FramebufferFilter extends Releasable2 {
    public int[] framebufferIds;  // 帧缓冲
    public int[] textureIds;      // 渲染目标：帧缓冲对应的纹理

    public FramebufferFilter(Context context, int width, int height) {
        super(context, width, height);
    }

    /**
     * 创建帧缓冲等
     */
    private void createFramebuffer() {
        // Freeing the old objects first keeps a resize from leaking the previous framebuffer and
        // texture.
        if (framebufferIds != null) releaseFramebuffer();

        // 创建帧缓冲对象
        framebufferIds = new int[1];
        glGenFramebuffers(framebufferIds.length, framebufferIds, 0);

        // 创建 GL 纹理
        textureIds = new int[1];
        // GlUtils.createTextures fills textureIds. The glTexImage2D call below then passes null
        // data, which allocates outputWidth by outputHeight RGBA storage with undefined contents.
        GlUtils.createTextures(textureIds);

        // 绑定纹理，即后续的纹理操作都针对此纹理单元
        glBindTexture(GL_TEXTURE_2D, textureIds[0]);
        // 指定一个二维的纹理
        glTexImage2D(GL_TEXTURE_2D,    // type of texture
                0,                  // mipmap Level
                GL_RGBA,          // internal format
                outputWidth,   // width
                outputHeight,  // height
                0,                 // border   这个值必须为 0
                GL_RGBA,            // format
                GL_UNSIGNED_BYTE,   // type of the texel data
                null   // data
        );

        // 绑定指定的帧缓冲来作为读取或绘制帧缓冲操作
        glBindFramebuffer(GL_FRAMEBUFFER, framebufferIds[0]);
        // 把 2D 纹理附着到当前绑定的帧缓冲的颜色附着点上
        glFramebufferTexture2D(
                GL_FRAMEBUFFER,        // 当前绑定的帧缓冲的类型
                GL_COLOR_ATTACHMENT0, // 颜色缓冲附着点
                GL_TEXTURE_2D, // 附加纹理的类型
                textureIds[0], // 要附加的纹理对象的 ID
                0 // mipmap level
        );

        // Unbinding the texture and the framebuffer restores the default targets, so later drawing
        // goes to the default framebuffer until this one is bound again.
        glBindTexture(GL_TEXTURE_2D, 0);
        // 解绑帧缓冲
        glBindFramebuffer(GL_FRAMEBUFFER, 0);
    }

    @Override
    public void fillVertexBuffer() {
        // clear() resets the position to 0, so the eight floats below overwrite the buffer from
        // its start.
        vertexBuffer.clear();
        float[] vertices = new float[]{
                0.0f, 0.0f, 0.0f, 1.0f,
                1.0f, 0.0f, 1.0f, 1.0f
        };
        vertexBuffer.put(vertices);
    }

    @Override
    public void onSizeChanged(int width, int height, int filterIndex, int totalFilter) {
        super.onSizeChanged(width, height, filterIndex, totalFilter);
        // super must run first, because createFramebuffer reads outputWidth and outputHeight.
        createFramebuffer();
    }

    public void releaseFramebuffer() {
        // Each array is deleted once and then set to null, so a second call does nothing.
        if (textureIds != null) {
            glDeleteTextures(1, textureIds, 0);
            textureIds = null;
        }
        if (framebufferIds != null) {
            glDeleteFramebuffers(1, framebufferIds, 0);
            framebufferIds = null;
        }
    }
}

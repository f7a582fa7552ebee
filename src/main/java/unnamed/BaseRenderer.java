package unnamed;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

/**
 * 渲染器基类
 */
public abstract class BaseRenderer implements GLSurfaceView.Renderer {
    public final Context context;
    public boolean paused;

    public BaseRenderer(@NonNull Context context) {
        this.context = context;
    }

    @NonNull
    public Context getContext() {
        return context;
    }

    public abstract void onSizeChanged(int view, int zoom);

    /**
     * OpenGL 帧渲染回调。
     */
    public abstract void onFrame(int view, int zoom, int flipped);

    /**
     * 滚动事件回调。
     */
    public abstract void onScroll(float distanceX, float distanceY);

    public void onTouchEvent(MotionEvent event) {
    }

    public abstract void onSceneUpdate(@NonNull AdLoader2 adLoader2);

    /**
     * 设置渲染器是否暂停。
     */
    public void setPaused(boolean paused) {
        this.paused = paused;
    }
}

/*
 * Declares a live wallpaper video player. A caller sets a data source and a surface or holder,
 * prepares it, then starts, pauses, resumes, stops, resets or releases it, with state queries,
 * duration and per-channel volume.
 */
package unnamed;

import android.view.Surface;
import android.view.SurfaceHolder;

/**
 * 动态壁纸的视频播放器接口
 */
public interface AdLoader2 {
    void setDataSource(String path);

    void setSurface(Surface surface);

    void setDisplay(SurfaceHolder surfaceHolder);

    void clearSurface();

    void prepare();

    boolean isPrepared();

    void start();

    void pause();

    void resume();

    void stop();

    void reset();

    void release();

    boolean isPlaying();

    boolean isPaused();

    long getDuration();

    void setVolume(float leftVolume, float rightVolume);
}

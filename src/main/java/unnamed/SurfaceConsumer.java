/*
 * Base for players: setDataSource stores the path and calls prepare right away. prepare, start,
 * setSurface, isPrepared and isPlaying are not defined here.
 */
package unnamed;

/**
 * 播放器基类：保存数据源与准备状态，设置数据源后开始准备
 */
public abstract class SurfaceConsumer implements AdLoader2 {
    protected String dataSource;
    protected volatile boolean prepared;
    protected VideoSizeListener videoSizeListener;

    @Override
    public void setDataSource(String path) {
        dataSource = path;
        prepare();
    }

    @Override
    public void clearSurface() {
        setSurface(null);
    }

    @Override
    public boolean isPaused() {
        // Paused means prepared but not playing, so a player that was never prepared is not
        // paused.
        return isPrepared() && !isPlaying();
    }

    @Override
    public void resume() {
        // Resuming is just start, with no check of the prepared state.
        start();
    }

    public interface VideoSizeListener {
        void onVideoSizeChanged(int width, int height);
    }
}

/*
 * Wraps one MediaPlayer and runs its state-changing calls on a dedicated HandlerThread. start,
 * pause, stop, reset, prepare and release only post message codes, and PlayerHandler makes the
 * real MediaPlayer call on that thread. Preparation is asynchronous: the prepared listener sets
 * the inherited prepared flag and posts MSG_START, so playback begins once the player is ready.
 * Completion posts MSG_SEEK_START, which restarts from 0 and makes playback loop. setSurface,
 * setDisplay, setVolume and getDuration call the MediaPlayer directly on the caller's thread.
 */
package unnamed;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceHolder;

public class VideoPlayer extends SurfaceConsumer {
    private MediaPlayer mediaPlayer;
    /**
     * Each code is a distinct bit, but the switch matches them by equality, so each message
     * carries exactly one action.
     */
    private static final int MSG_STOP = 0x04;
    private static final int MSG_RESET = 0x80;
    private static final int MSG_SEEK_START = 0x40;
    private static final int MSG_START = 0x08;
    private static final int MSG_PREPARE = 0x02;
    private static final int MSG_PAUSE = 0x10;
    private static final int MSG_RELEASE = 0x20;
    private static final String EMPTY = "";
    private MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            // MediaPlayer delivers this on the creating thread's looper, or on the main looper.
            // Starting is handed back to the player thread through the handler.
            prepared = true;
            handler.sendEmptyMessage(MSG_START);
        }
    };
    private MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            handler.sendEmptyMessage(MSG_SEEK_START);
        }
    };

    private MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            // Returning false tells MediaPlayer the error was not handled, so it then calls the
            // completion listener. That posts MSG_SEEK_START and tries to restart from 0.
            return false;
        }
    };

    private Handler handler;

    private HandlerThread playerThread = new HandlerThread(StringDecryptor.decrypt(""));

    public VideoPlayer() {
        // The thread must be started before getLooper, which returns null for a thread that has
        // not started.
        playerThread.start();
        handler = new PlayerHandler(playerThread.getLooper());
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(preparedListener);
        mediaPlayer.setOnCompletionListener(completionListener);
        mediaPlayer.setOnErrorListener(errorListener);
        mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                // Size changes are forwarded only while the inherited listener is set, and they
                // are dropped otherwise.
                if (videoSizeListener != null) {
                    videoSizeListener.onVideoSizeChanged(width, height);
                }
            }
        });
    }

    public class PlayerHandler extends Handler {
        public PlayerHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PREPARE:
                    if (mediaPlayer != null) {
                        try {
                            // MediaPlayer accepts setDataSource only in its idle state. A second
                            // prepare without a reset throws IllegalStateException, which is
                            // caught and printed here.
                            mediaPlayer.setDataSource(dataSource);
                            mediaPlayer.prepareAsync();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case MSG_STOP:
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                    }
                    break;
                case MSG_PAUSE:
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                    }
                    break;
                case MSG_START:
                    // A start posted before preparation finishes is dropped here. The prepared
                    // callback posts another MSG_START once the player is ready.
                    if (mediaPlayer != null && isPrepared()) {
                        mediaPlayer.start();
                    }
                    break;
                case MSG_RELEASE:
                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                        // Clearing prepared makes later MSG_START messages and isPlaying skip the
                        // released player.
                        prepared = false;
                    }
                    break;
                case MSG_SEEK_START:
                    if (mediaPlayer != null) {
                        try {
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case MSG_RESET:
                    if (mediaPlayer != null) {
                        try {
                            // Calls the outer isPlaying, which checks prepared first and swallows
                            // exceptions.
                            if (isPlaying()) {
                                mediaPlayer.stop();
                            }
                            mediaPlayer.reset();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // prepared is cleared even if reset threw, so the next start waits for a
                        // new prepare.
                        prepared = false;
                    }
                    break;
            }
        }
    }

    @Override
    public void setSurface(Surface surface) {
        mediaPlayer.setSurface(surface);
    }

    @Override
    public void start() {
        handler.sendEmptyMessage(MSG_START);
    }

    @Override
    public void pause() {
        handler.sendEmptyMessage(MSG_PAUSE);
    }

    @Override
    public void reset() {
        handler.sendEmptyMessage(MSG_RESET);
    }

    @Override
    public boolean isPlaying() {
        // Answers false before preparation without querying the player. This runs on the caller's
        // thread, not the player thread.
        if (mediaPlayer != null && isPrepared()) {
            try {
                return mediaPlayer.isPlaying();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public void prepare() {
        // With no data source nothing is posted, so prepare is then a no-op.
        if (TextUtils.isEmpty(dataSource)) {
            return;
        }
        handler.sendEmptyMessage(MSG_PREPARE);
    }

    @Override
    public boolean isPrepared() {
        return prepared;
    }

    @Override
    public void stop() {
        handler.sendEmptyMessage(MSG_STOP);
    }

    @Override
    public void setDisplay(SurfaceHolder surfaceHolder) {
        mediaPlayer.setDisplay(surfaceHolder);
    }

    @Override
    public long getDuration() {
        if (mediaPlayer != null) {
            // Returns the MediaPlayer's duration in milliseconds, read on the caller's thread. The
            // result is 0 only when there is no player.
            return mediaPlayer.getDuration();
        }
        return 0;
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        mediaPlayer.setVolume(leftVolume, rightVolume);
    }

    @Override
    public void release() {
        handler.sendEmptyMessage(MSG_RELEASE);
        // quitSafely still runs messages already queued, including the MSG_RELEASE just posted,
        // before the looper stops. Messages posted after this are not delivered.
        playerThread.quitSafely();
    }
}

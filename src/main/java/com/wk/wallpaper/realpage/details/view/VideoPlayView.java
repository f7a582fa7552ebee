/*
 * Plays one looping wallpaper source through an IjkMediaPlayer drawn onto a CallTextureView, with
 * a play button and top and bottom mask views. initView creates the player and wires its
 * listeners. bindBean, setBean or loadUrl reset the player and start asynchronous preparation, and
 * the texture listener hands the player a Surface once the texture exists. onPrepared then reports
 * that loading ended, reveals the texture and may show the masks. Info codes go to an optional
 * VideoStateListener together with the bound index, while the userPaused and pauseOnPrepared flags
 * are shared by the play and pause methods.
 */
package com.wk.wallpaper.realpage.details.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.RomUtils;
import com.wk.wallpaper.R;
import com.wk.wallpaper.bean.WallPaperSourceBean;

import java.util.Objects;

import tv.danmaku.ijk.media.player.AbstractMediaPlayer;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

import unnamed.Logger2;
import unnamed.StringDecryptor;
import unnamed.UrlConverter;

public class VideoPlayView extends ConstraintLayout {

    private ImageView playButton;
    /**
     * Runs from onPrepared, and also when setting the data source throws, so the caller learns
     * that loading ended in either case.
     */
    private Runnable loadCompleteListener;
    /**
     * When true, onPrepared shows the masks 150 ms after preparation; loadUrl hides them again for
     * each new source.
     */
    private boolean maskVisible = false;
    private View topMask;
    private View bottomMask;

    private CallTextureView textureView;
    private AbstractMediaPlayer mediaPlayer;
    /**
     * Set by each pause method and by setUserPaused, and cleared by play. It is read only in
     * onPrepared, to pause a player that is already playing when preparation ends.
     */
    private boolean pauseOnPrepared;
    private WallPaperSourceBean.RecordsBean bean;
    /**
     * Passed back through each index-taking listener callback. Only bindBean sets it, so setBean
     * and loadUrl keep the previous index.
     */
    private int index;

    private VideoStateListener stateListener;
    /**
     * While true, play, pause and pauseSilently return at once. pauseWithButton, setUserPaused and
     * setPlayEnabled set it; resumeFromButton, setUserPaused(false) and setPlayEnabled(true) clear
     * it.
     */
    private boolean userPaused;

    public VideoPlayView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    private void showTexture() {
        this.textureView.setAlpha(1f);
    }

    /**
     * The sample aspect ratio arguments are ignored; only the pixel size feeds the crop.
     */
    private void handleVideoSizeChanged(IMediaPlayer _mediaPlayer, int width, int height,
                                        int sarNum, int sarDen) {
        applyCenterCrop(width, height);
    }

    private void onStartPlayback() {

    }

    private TextureView.SurfaceTextureListener getSurfaceTextureListener() {
        return new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i1) {
                try {
                    // Gives the player a Surface built on the new texture; any exception is
                    // printed and swallowed.
                    mediaPlayer.setSurface(new Surface(surfaceTexture));
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // Hides the view while no surface exists; onPrepared and play set alpha back to 1.
                // Returning true lets the TextureView release the SurfaceTexture itself.
                textureView.setAlpha(0f);
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {

            }
        };
    }

    private void showMasks() {
        bottomMask.setVisibility(VISIBLE);
        topMask.setVisibility(VISIBLE);
    }

    private void notifyLoadComplete() {
        if(loadCompleteListener != null) loadCompleteListener.run();
    }

    private void initView(Context context) {
        inflate(context, R.layout.fragment_video_player, this);
        textureView = (CallTextureView) findViewById(R.id.video_player_textureview);
        playButton = (ImageView) findViewById(R.id.btn_play);
        topMask = findViewById(R.id.view_mask_top);
        bottomMask = findViewById(R.id.view_mask_bottom);
        // One player per view, created here and reused by every reset and load. release frees it,
        // and no method here creates another.
        mediaPlayer = new IjkMediaPlayer();
        mediaPlayer.setOnVideoSizeChangedListener(((mp, width, height, sar_num, sar_den) -> {
            handleVideoSizeChanged(mp, width, height, sar_num, sar_den);
        }));
        textureView.setSurfaceTextureListener(getSurfaceTextureListener());
        mediaPlayer.setOnPreparedListener(mp -> {
            onPrepared(mp);
        });
        mediaPlayer.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer mp, int what, int extra) {
                // Every info code is logged before the listener check, and false is returned on
                // every path.
                Logger2.logPairDebug(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + what);
                if(stateListener == null) return false;
                switch (what) {
                    // codes forwarded as errors
                    case -1010:
                    case -1007:
                    case -1004:
                    case -110:
                    case 1:
                    case 100:
                    case 200:
                        stateListener.onError(what, StringDecryptor.decrypt(""));
                        break;
                    case 3:
                        stateListener.onRenderStart(index);
                        break;
                    case 701:
                        stateListener.onBufferingStart(index);
                        break;
                    case 702:
                        stateListener.onBufferingEnd(index);
                        break;
                    case 10004:
                        stateListener.onInfoUpdate(index);
                        break;
                    case 10005:
                        stateListener.onInfoChange(index);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Same center-crop math as CallTextureView.centerCrop, but it takes the sizes as doubles
     * straight from the size callback.
     */
    private void applyCenterCrop(double videoWidth, double videoHeight) {
        int viewWidth = this.textureView.getWidth();
        int viewHeight = this.textureView.getHeight();
        int pivotPointX = viewWidth / 2;
        int pivotPointY = viewHeight / 2;
        Matrix matrix = new Matrix();
        double widthRatio = viewWidth * 1.00f / videoWidth;
        double heightRatio = viewHeight * 1.00f / videoHeight;

        double scaleRatio = Math.max(widthRatio, heightRatio);
        float xscaleRatio = (float)(scaleRatio / widthRatio);
        float yscaleRatio = (float)(scaleRatio / heightRatio);
        matrix.setScale(xscaleRatio, yscaleRatio, pivotPointX, pivotPointY);
        this.textureView.setTransform(matrix);
    }

    private void onPrepared(IMediaPlayer mp) {
        notifyLoadComplete();
        // The pause applies only if the player is already playing at this point, so a pause
        // requested while loading is kept.
        if(pauseOnPrepared) {
            if (mediaPlayer.isPlaying()) mediaPlayer.pause();
        }
        // When the RomUtils check is true, the texture becomes visible 50 ms after preparation;
        // otherwise it shows at once.
        if (RomUtils.isHuawei()) {
            this.textureView.postDelayed(() -> {
                showTexture();
            }, 50);
        }else {
            this.textureView.setAlpha(1f);
        }
        if (maskVisible) {
            this.textureView.postDelayed(() -> {
                showMasks();
            }, 150);
        }
    }

    public long getDuration() {
        return mediaPlayer != null ? mediaPlayer.getDuration() : 0;
    }

    /**
     * Called by LazyControlImpl.releaseVideo before the view is detached; the player is not
     * recreated afterwards.
     */
    public void release() {
        mediaPlayer.stop();
        mediaPlayer.release();
    }

    public boolean isPlayingBean(WallPaperSourceBean.RecordsBean bean) {
        // True only when the same bean is set (by Objects.equals, so two nulls match) and the
        // player is playing.
        return Objects.equals(bean, this.bean) &&mediaPlayer != null && mediaPlayer.isPlaying();
    }

    /**
     * Records a user pause: the button shows, play stays blocked until resumeFromButton, and the
     * listener hears onPaused.
     */
    public void pauseWithButton() {
        userPaused = true;
        playButton.setVisibility(VISIBLE);
        pauseOnPrepared = true;
        if(mediaPlayer.isPlaying()) mediaPlayer.pause();
        if(stateListener != null) stateListener.onPaused();
    }


    /**
     * Clears pauseOnPrepared before starting so that a later prepare completion does not pause the
     * video. A player that is already playing is not started again.
     */
    public void play() {
        if(userPaused) return;
        pauseOnPrepared = false;
        if(mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            textureView.setAlpha(1f);
            onStartPlayback();
        }
    }

    public void setBean(WallPaperSourceBean.RecordsBean bean) {
        this.bean = bean;
        loadUrl(bean.getSourceUrl());
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * userPaused must be cleared first, otherwise play would return immediately.
     */
    public void resumeFromButton() {
        userPaused = false;
        playButton.setVisibility(GONE);
        play();
        if(stateListener != null) stateListener.onResumed();
    }

    /**
     * 静默暂停：不记录用户暂停 不更新播放按钮
     */
    public void pauseSilently() {
        if(userPaused) return;
        pauseOnPrepared = true;
        if(mediaPlayer.isPlaying()) mediaPlayer.pause();
    }

    /**
     * Pauses even when the flag is being cleared. setUserPaused(false) does not restart the video;
     * a later play call is needed.
     */
    public void setUserPaused(boolean userPaused) {
        this.userPaused = userPaused;
        pauseOnPrepared = true;
        if(mediaPlayer.isPlaying()) mediaPlayer.pause();
    }

    public void loadUrl(String url) {
        // A null or empty URL leaves the current player state untouched.
        if (TextUtils.isEmpty(url)) return;
        onStartPlayback();

        if (url.startsWith(StringDecryptor.decrypt("")) || url.startsWith(StringDecryptor.decrypt(""))) {
            url = UrlConverter.convert(url);
        }
        // reset returns the player to idle so a new data source can be set. Looping makes the
        // wallpaper repeat continuously.
        mediaPlayer.reset();
        try {
            mediaPlayer.setLooping(true);
            mediaPlayer.setDataSource(this.getContext().getApplicationContext(), Uri.parse(url));
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            // A failed load still fires the load-complete callback, so waiters are not left
            // pending.
            notifyLoadComplete();
        }
        // Masks are hidden for each new source and come back only through onPrepared when
        // maskVisible is set.
        bottomMask.setVisibility(GONE);
        topMask.setVisibility(GONE);
    }

    /**
     * false blocks play, so the player keeps its current state. true clears the block and starts
     * playback if the player is not already playing.
     */
    public void setPlayEnabled(boolean isEnabled) {
        userPaused = !isEnabled;
        play();
    }

    /**
     * Same load sequence as loadUrl, but it also records the index for listener callbacks and
     * leaves the masks as they are. The bean and index are stored even when the URL is empty.
     */
    public void bindBean(WallPaperSourceBean.RecordsBean bean, int index) {
        this.bean = bean;
        this.index = index;
        String url = bean.getSourceUrl();
        if (TextUtils.isEmpty(url)) return;
        onStartPlayback();

        if (bean.getSourceUrl().startsWith(StringDecryptor.decrypt("")) || bean.getSourceUrl().startsWith(StringDecryptor.decrypt(""))) {
            url = UrlConverter.convert(url);
        }
        mediaPlayer.reset();
        try {
            mediaPlayer.setLooping(true);
            mediaPlayer.setDataSource(this.getContext().getApplicationContext(), Uri.parse(url));
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            notifyLoadComplete();
        }
    }

    public void pause() {
        if (userPaused) return;
        pauseOnPrepared = true;
        if (mediaPlayer.isPlaying()) mediaPlayer.pause();
    }

    /**
     * Stops only a playing player, then resets it to idle, so a new source must be loaded before
     * play.
     */
    public void reset() {
        if (mediaPlayer.isPlaying()) mediaPlayer.stop();
        mediaPlayer.reset();
    }

    /**
     * Volume is 0 or 1 on both channels.
     */
    public void setIsMute(boolean isMute) {
        if (isMute) {
            mediaPlayer.setVolume(0f, 0f);
        } else {
            mediaPlayer.setVolume(1f, 1f);
        }
    }

    public void setLoadCompleteListener(Runnable listener) {
        this.loadCompleteListener = listener;
    }

    public void setMaskVisible(boolean b) {
        maskVisible = b;
    }

    public void setOnVideoStateListener(VideoStateListener stateListener) {
        this.stateListener = stateListener;
    }

    public void setPauseBtnVisible(boolean b) {
        playButton.setVisibility(b ? VISIBLE : GONE);
    }

    /**
     * Apart from onPaused and onResumed, which come from pauseWithButton and resumeFromButton,
     * these callbacks come from the player's info listener with the index set by bindBean.
     */
    public interface VideoStateListener {
        void onRenderStart(int index);
        void onBufferingStart(int index);
        void onBufferingEnd(int index);
        void onInfoUpdate(int index);
        void onInfoChange(int index);
        void onError(int what, String info);
        void onPaused();
        void onResumed();
    }

    /**
     * VideoStateListener under the player's event names (the fake pages' form): ijkplayer's info 10005 is the input
     * opened, 10004 the video decoding started, 3 the rendering started; the buffering's end is where playing starts.
     */
    public abstract static class OnVideoStateListener implements VideoStateListener {
        public abstract void onOpenInput(int index);

        public abstract void onVideoDecodeStart(int index);

        public abstract void onRenderingStart(int index);

        public abstract void onPlayStart(int index);

        public abstract void onUserResume();

        public abstract void onUserPause();

        /**
         * onBufferingStart and onError are not mapped here and remain for subclasses to implement.
         */
        @Override
        public void onInfoChange(int index) {
            onOpenInput(index);
        }

        @Override
        public void onInfoUpdate(int index) {
            onVideoDecodeStart(index);
        }

        @Override
        public void onRenderStart(int index) {
            onRenderingStart(index);
        }

        @Override
        public void onBufferingEnd(int index) {
            onPlayStart(index);
        }

        @Override
        public void onResumed() {
            onUserResume();
        }

        @Override
        public void onPaused() {
            onUserPause();
        }
    }

    public VideoPlayView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VideoPlayView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


}

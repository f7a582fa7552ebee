/*
 * Runs a live wallpaper that plays the video at the path held by LiveWallpaperManager. It picks a
 * surface-based engine below API 23 and an OpenGL-rendered engine from 23 on. The engine is kept
 * in a field so that intents from the static play and pause helpers reach it through
 * onStartCommand: play reloads the video, pause reapplies the volume setting. Each engine creates
 * its player in onCreate, loads and starts the video when its surface is created or play runs,
 * pauses when hidden, and releases the player in onDestroy. After each load a shared handler
 * reposts a runnable that advances the playlist when LiveWallpaperManager says rotation is due.
 */
package com.wk.wallpapersdk.service;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.blankj.utilcode.util.ProcessUtils;

import unnamed.AdLoader2;
import unnamed.AdLoaderFactory;
import unnamed.BaseRenderer;
import unnamed.EventTracker;
import unnamed.LiveWallpaperManager;
import unnamed.StringDecryptor;
import unnamed.VideoSurfaceRenderer;

@SuppressWarnings("deprecation")
public class VideoWallpaperService extends WallpaperService {
    /**
     * Intent extra key and the two action values; onStartCommand compares against them and
     * play(Context) and pause(Context) set them.
     */
    public static final String EXTRA_ACTION = StringDecryptor.decrypt("");
    public static final String ACTION_PLAY = StringDecryptor.decrypt("");
    public static final String ACTION_PAUSE = StringDecryptor.decrypt("");

    private static final String TAG = VideoWallpaperService.class.getSimpleName();
    private ControlledEngine engine;
    private Handler handler;
    /**
     * When rotation is due, moves to the next playlist entry, asks the service to play it, and
     * reschedules itself with getLastChangeTime as the delay. When rotation is not due it does not
     * repost; the next post comes from an engine's play or surface creation.
     */
    private Runnable periodicRunnable = new Runnable() {
        @Override
        public void run() {
            if (LiveWallpaperManager.shouldRotatePlaylist(getApplicationContext())) {
                int playMode = LiveWallpaperManager.getPlayMode(getApplicationContext());
                LiveWallpaperManager.playAt(playMode + 1, getApplicationContext());
                VideoWallpaperService.play(getApplicationContext());

                // Removing first leaves at most one pending copy of this runnable on the handler.
                handler.removeCallbacks(periodicRunnable);
                handler.postDelayed(periodicRunnable,
                        LiveWallpaperManager.getLastChangeTime(getApplicationContext()));
            }
        }
    };

    /**
     * Common type for the engine field, so onStartCommand can drive either engine without knowing
     * which one was built.
     */
    public abstract class ControlledEngine extends Engine {
        public abstract void play();

        public abstract void applyVolume();
    }

    @Override
    public Engine onCreateEngine() {
        StringDecryptor.decrypt("");
        if (Build.VERSION.SDK_INT < 23) {
            engine = new LegacyEngine();
        } else {
            engine = new VideoWallpaperEngine(VideoWallpaperService.this);
        }
        handler = new Handler();
        return engine;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        StringDecryptor.decrypt("");
        if (intent != null && engine != null) {
            String action = intent.getStringExtra(EXTRA_ACTION);
            if (TextUtils.equals(action, ACTION_PLAY)) {
                engine.play();
            } else if (TextUtils.equals(action, ACTION_PAUSE)) {
                engine.applyVolume();
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Engine used below API 23: the player draws directly onto the wallpaper surface.
     */
    public class LegacyEngine extends ControlledEngine {
        private BroadcastReceiver screenReceiver;
        private AdLoader2 player;

        @Override
        public void applyVolume() {
            boolean isMuted = LiveWallpaperManager.isSoundEnabled(VideoWallpaperService.this);
            if (player != null) {
                if (isMuted) {
                    player.setVolume(0, 0);
                } else {
                    player.setVolume(1, 1);
                }
            }
        }

        @Override
        public void play() {
            String videoFile = LiveWallpaperManager.getCurrentPath(VideoWallpaperService.this);
            boolean isMuted = LiveWallpaperManager.isSoundEnabled(VideoWallpaperService.this);
            if (player != null && !TextUtils.isEmpty(videoFile)) {
                player.reset();
                player.setDataSource(videoFile);
                if (isMuted) {
                    player.setVolume(0, 0);
                } else {
                    player.setVolume(1, 1);
                }
                if (isVisible()) {
                    player.start();
                }
            }
            handler.removeCallbacks(periodicRunnable);
            handler.postDelayed(periodicRunnable, LiveWallpaperManager.getLastChangeTime(getApplicationContext()));
        }

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            String tag = VideoWallpaperService.getTag();
            StringDecryptor.decrypt("");
            // The player lives from here until onDestroy. The other callbacks check it for null,
            // so calls outside that span skip it.
            player = AdLoaderFactory.createAdLoader(VideoWallpaperService.this);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            String tag = VideoWallpaperService.getTag();
            StringDecryptor.decrypt("");
            if (player != null) {
                player.release();
                player = null;
            }
        }

        @Override
        public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
            super.onOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep, xPixelOffset, yPixelOffset);
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            String tag = VideoWallpaperService.getTag();
            StringDecryptor.decrypt("");
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            String tag = VideoWallpaperService.getTag();
            StringDecryptor.decrypt("");
            String videoFile = LiveWallpaperManager.getCurrentPath(VideoWallpaperService.this);
            boolean isMuted = LiveWallpaperManager.isSoundEnabled(VideoWallpaperService.this);
            if (player != null && !TextUtils.isEmpty(videoFile)) {
                player.reset();
                player.setSurface(holder.getSurface());
                player.setDataSource(videoFile);
                if (isMuted) {
                    player.setVolume(0, 0);
                } else {
                    player.setVolume(1, 1);
                }
                if (isVisible()) {
                    player.start();
                }
            }
            handler.removeCallbacks(periodicRunnable);
            handler.postDelayed(periodicRunnable, LiveWallpaperManager.getLastChangeTime(getApplicationContext()));
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            String tag = VideoWallpaperService.getTag();
            StringDecryptor.decrypt("");
            if (player != null) {
                player.clearSurface();
            }
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            String tag = VideoWallpaperService.getTag();
            String msg = StringDecryptor.decrypt("") + visible;
            if (visible) {
                if (LiveWallpaperManager.shouldRotatePlaylist(getApplicationContext())) {
                    int playMode = LiveWallpaperManager.getPlayMode(getApplicationContext());
                    LiveWallpaperManager.playAt(playMode + 1, getApplicationContext());
                    play();
                } else if (player != null && !player.isPlaying()) {
                    if (player.isPaused()) {
                        player.resume();
                    } else {
                        play();
                    }
                }
            } else if (player != null && player.isPlaying()) {
                player.pause();
            }
        }
    }

    /**
     * Engine used from API 23 on. Frames are drawn by a VideoSurfaceRenderer inside a GL view
     * whose holder is this engine's surface. The renderer is told the video's width, height and
     * rotation before each load.
     */
    public class VideoWallpaperEngine extends ControlledEngine {

        private final Context appContext;
        private BroadcastReceiver screenReceiver;
        private AdLoader2 player;
        private GLWallpaperSurfaceView glView = null;
        private BaseRenderer renderer = null;

        /**
         * Filled by readVideoMetadata and handed to renderer.onFrame. If reading throws, any field
         * not yet reached keeps its previous value.
         */
        private int rotation = 0;
        private int videoWidth = 0, videoHeight = 0;

        public VideoWallpaperEngine(Context appContext) {
            super();
            this.appContext = appContext;
        }

        /**
         * Runs on every surface creation and detaches any earlier GL view before building a new
         * one. A new renderer is created each time, so renderer stays null until the first
         * onSurfaceCreated. It throws if the looked-up system service is null. The context is GLES
         * 2.0, preserved across pause, and drawn continuously.
         */
        private void initGLView() {
            if (glView != null) {
                glView.detachFromWindow();
                glView = null;
            }

            glView = new GLWallpaperSurfaceView(appContext);
            ActivityManager am = (ActivityManager)
                    VideoWallpaperService.this.getSystemService(StringDecryptor.decrypt(""));
            if (am == null) {
                throw new RuntimeException(StringDecryptor.decrypt(""));
            }
            glView.setEGLContextClientVersion(2);
            renderer = new VideoSurfaceRenderer(appContext);
            glView.setPreserveEGLContextOnPause(true);
            glView.setRenderer(renderer);
            glView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
        }

        /**
         * Reads rotation, width and height as strings and parses them; a missing value reaches
         * parseInt and throws, which both callers catch. The retriever is released before parsing,
         * so a parse failure happens after release.
         */
        private void readVideoMetadata(String vidPath) throws Exception {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(vidPath);

            String strRotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            String strWidth = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String strHeight = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);

            retriever.release();

            rotation = Integer.parseInt(strRotation);
            videoWidth = Integer.parseInt(strWidth);
            videoHeight = Integer.parseInt(strHeight);

            String tag = VideoWallpaperService.getTag();
            String msg = StringDecryptor.decrypt("") + videoWidth + StringDecryptor.decrypt("") + videoHeight;
        }

        @Override
        public void applyVolume() {
            boolean isMuted = LiveWallpaperManager.isSoundEnabled(VideoWallpaperService.this);
            if (player != null) {
                if (isMuted) {
                    player.setVolume(0, 0);
                } else {
                    player.setVolume(1, 1);
                }
            }
        }

        @Override
        public void play() {
            String videoFile = LiveWallpaperManager.getCurrentPath(VideoWallpaperService.this);
            boolean isMuted = LiveWallpaperManager.isSoundEnabled(VideoWallpaperService.this);
            if (player != null && !TextUtils.isEmpty(videoFile)) {

                try {
                    readVideoMetadata(videoFile);

                    renderer.onFrame(videoWidth, videoHeight, rotation);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                player.reset();
                player.setDataSource(videoFile);
                if (isMuted) {
                    player.setVolume(0, 0);
                } else {
                    player.setVolume(1, 1);
                }
                if (isVisible()) {
                    player.start();
                }
            }

            handler.removeCallbacks(periodicRunnable);
            handler.postDelayed(periodicRunnable, LiveWallpaperManager.getLastChangeTime(getApplicationContext()));
        }

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            String tag = VideoWallpaperService.getTag();
            StringDecryptor.decrypt("");

            player = AdLoaderFactory.createAdLoader(VideoWallpaperService.this);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();

            EventTracker.track(StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt(""));

            String tag = VideoWallpaperService.getTag();
            StringDecryptor.decrypt("");

            if (player != null) {
                player.release();
                player = null;
            }
        }

        @Override
        public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
            super.onOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep, xPixelOffset, yPixelOffset);
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            String tag = VideoWallpaperService.getTag();
            StringDecryptor.decrypt("");
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            String tag = VideoWallpaperService.getTag();
            String msg = StringDecryptor.decrypt("") + ProcessUtils.getCurrentProcessName();

            initGLView();

            Rect surfaceFrame = holder.getSurfaceFrame();
            int surfaceWidth = surfaceFrame.width();
            int surfaceHeight = surfaceFrame.height();

            renderer.onSizeChanged(surfaceWidth, surfaceHeight);
            renderer.setPaused(isPreview());

            String videoFile = LiveWallpaperManager.getCurrentPath(VideoWallpaperService.this);
            boolean isMuted = LiveWallpaperManager.isSoundEnabled(VideoWallpaperService.this);
            if (player != null && !TextUtils.isEmpty(videoFile)) {
                try {
                    readVideoMetadata(videoFile);

                    renderer.onFrame(videoWidth, videoHeight, rotation);
                    renderer.onSceneUpdate(player);

                    player.reset();
                    player.setDataSource(videoFile);
                    if (isMuted) {
                        player.setVolume(0, 0);
                    } else {
                        player.setVolume(1, 1);
                    }
                    if (isVisible()) {
                        player.start();
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                    String tag2 = VideoWallpaperService.getTag();
                    StringDecryptor.decrypt("");
                }
            }

            handler.removeCallbacks(periodicRunnable);
            handler.postDelayed(periodicRunnable, LiveWallpaperManager.getLastChangeTime(getApplicationContext()));
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            String tag = VideoWallpaperService.getTag();
            StringDecryptor.decrypt("");

            if (player != null) {
                player.clearSurface();
            }
        }

        @Override
        public void onTouchEvent(MotionEvent event) {
            super.onTouchEvent(event);
            if (renderer != null) {
                renderer.onTouchEvent(event);
            }

            String tag = VideoWallpaperService.getTag();
            StringDecryptor.decrypt("");
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            String tag = VideoWallpaperService.getTag();
            String msg = StringDecryptor.decrypt("") + visible;
            if (visible) {
                play();
            } else if (player != null && player.isPlaying()) {
                player.pause();
            }
        }

        /**
         * GLSurfaceView that renders into the wallpaper engine's surface by returning that
         * engine's holder in place of its own.
         */
        public class GLWallpaperSurfaceView extends GLSurfaceView {
            private static final String TAG = StringDecryptor.decrypt("");

            public GLWallpaperSurfaceView(Context context) {
                super(context);
            }

            @Override
            public SurfaceHolder getHolder() {
                return VideoWallpaperEngine.this.getSurfaceHolder();
            }

            /**
             * Exposes the protected onDetachedFromWindow so initGLView can shut down the previous
             * view's GL thread before replacing it.
             */
            public void detachFromWindow() {
                super.onDetachedFromWindow();
            }
        }
    }

    public static String getTag() {
        return TAG;
    }

    public static Handler getHandler(VideoWallpaperService videoWallpaperService) {
        return videoWallpaperService.handler;
    }

    public static Runnable getPeriodicRunnable(VideoWallpaperService videoWallpaperService) {
        return videoWallpaperService.periodicRunnable;
    }

    /**
     * Sends a start-service intent whose action makes the current engine reload and play the
     * current path. If no engine exists yet, the intent has no effect beyond starting the service.
     */
    public static void play(Context context) {
        Intent intent = new Intent(context, VideoWallpaperService.class);
        intent.putExtra(EXTRA_ACTION, ACTION_PLAY);
        context.startService(intent);
    }

    /**
     * Sends the pause action, which onStartCommand handles by reapplying the sound setting to the
     * current engine's player.
     */
    public static void pause(Context context) {
        Intent intent = new Intent(context, VideoWallpaperService.class);
        intent.putExtra(EXTRA_ACTION, ACTION_PAUSE);
        context.startService(intent);
    }
}

package com.cf.unity3dwallpaper;

import android.content.Context;
import android.view.MotionEvent;
import android.view.Surface;

import com.unity3d.player.UnityPlayer;

/**
 * Drives the one Unity player of the process for the scene previews and the Unity live wallpaper:
 * hands it the display surface, focus and touches, and tells it which scene to load with which
 * configuration.
 */
public class UnityWallpaperManager {
    /** The scene loader in the Unity project and its methods. */
    public static final String UNITY_RECEIVER = "WallpaperBridge";
    public static final String METHOD_LOAD_SCENE = "LoadScene";
    public static final String METHOD_LOAD_EMPTY_SCENE = "LoadEmptyScene";

    private static final UnityWallpaperManager activityManager = new UnityWallpaperManager();

    private UnityPlayer unityPlayer;
    private Surface surface;
    private String sceneConfig = "";
    private String sceneName = "";
    private int width;
    private int height;

    public static UnityWallpaperManager getActivityManager() {
        return activityManager;
    }

    /** Creates the player once, with the application's context. */
    public synchronized void init(Context context) {
        if (unityPlayer == null) {
            unityPlayer = new UnityPlayer(context.getApplicationContext());
        }
    }

    public UnityPlayer getUnityPlayer() {
        return unityPlayer;
    }

    /** Loads the scene {@code sceneName} with its JSON configuration. */
    public void startUnity(String config, String sceneName) {
        this.sceneConfig = config == null ? "" : config;
        this.sceneName = sceneName == null ? "" : sceneName;
        if (unityPlayer != null) {
            unityPlayer.resume();
        }
        UnityPlayer.UnitySendMessage(UNITY_RECEIVER, METHOD_LOAD_SCENE, this.sceneConfig);
    }

    public void loadEmptyScene() {
        sceneConfig = "";
        sceneName = "";
        UnityPlayer.UnitySendMessage(UNITY_RECEIVER, METHOD_LOAD_EMPTY_SCENE, "");
    }

    public String getSceneConfig() {
        return sceneConfig;
    }

    public String getSceneName() {
        return sceneName;
    }

    public void connectUnityDisplay(Surface surface) {
        this.surface = surface;
        if (unityPlayer != null) {
            unityPlayer.displayChanged(0, surface);
            unityPlayer.resume();
        }
    }

    public void disconnectUnityDisplay() {
        surface = null;
        if (unityPlayer != null) {
            unityPlayer.displayChanged(0, null);
            unityPlayer.pause();
        }
    }

    public Surface getSurface() {
        return surface;
    }

    /** The surface changed size: the player reads the new size from the display it draws on. */
    public void notifyScreenChanged(int width, int height) {
        this.width = width;
        this.height = height;
        if (unityPlayer != null && surface != null) {
            unityPlayer.displayChanged(0, surface);
        }
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean injectInputEvent(MotionEvent event) {
        return unityPlayer != null && unityPlayer.injectEvent(event);
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        if (unityPlayer != null) {
            unityPlayer.windowFocusChanged(hasFocus);
        }
    }
}

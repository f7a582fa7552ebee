/*
 * Live wallpaper whose engine drives the process-wide Unity player through UnityWallpaperManager.
 * On create it initialises the player and registers a broadcast receiver. When its surface is
 * created, and each time the wallpaper becomes visible, it attaches its surface and reloads the
 * scene stored in MMKV. Surface size, touches and visibility are forwarded to the player, and
 * destroying the surface detaches the display.
 */
package com.cf.unity3dwallpaper.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.cf.unity3dwallpaper.UnityWallpaperManager;

import unnamed.MmkvHelper;
import unnamed.StringDecryptor;

/**
 * The Unity scene live wallpaper: shows the scene and configuration UnityPreviewActivity stored when it
 * was set, on the wallpaper's surface, and loads them again when the activity announces a new choice
 * while the wallpaper is running.
 */
public class Unity3DWallpaperService extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        return new UnityEngine();
    }

    /** The stored scene configuration (JSON). */
    public static String storedConfig() {
        // Both readers go through MmkvHelper with keys produced by StringDecryptor. startUnity
        // turns a null result into an empty string.
        return MmkvHelper.getStringOrEmpty(StringDecryptor.decrypt(""));
    }

    /** The stored scene name. */
    public static String storedSceneName() {
        return MmkvHelper.getStringOrEmpty(StringDecryptor.decrypt(""));
    }

    public class UnityEngine extends Engine {
        /**
         * Any matching broadcast reloads from storage, and the intent's contents are never read.
         * The new values must therefore be stored before the broadcast is sent.
         */
        private final BroadcastReceiver sceneReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                loadStoredScene();
            }
        };

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            // Without this, onTouchEvent is never called and touches don't reach the player.
            setTouchEventsEnabled(true);
            // init creates the player only once, so every engine in the process shares one player.
            UnityWallpaperManager.getActivityManager().init(getApplicationContext());
            IntentFilter filter = new IntentFilter(StringDecryptor.decrypt(""));
            // Registered on the application context, matching the unregister call in onDestroy.
            getApplicationContext().registerReceiver(sceneReceiver, filter);
        }

        public void loadStoredScene() {
            UnityWallpaperManager.getActivityManager().startUnity(storedConfig(), storedSceneName());
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            // Attaches and resumes the player on this surface first, then sends the scene load.
            UnityWallpaperManager.getActivityManager().connectUnityDisplay(holder.getSurface());
            loadStoredScene();
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            // Stores the size and hands over the current surface again so the player picks up the
            // new dimensions.
            UnityWallpaperManager.getActivityManager().notifyScreenChanged(width, height);
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            // Runs before super: the player is detached and paused while the surface still exists.
            UnityWallpaperManager.getActivityManager().disconnectUnityDisplay();
            super.onSurfaceDestroyed(holder);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            UnityWallpaperManager manager = UnityWallpaperManager.getActivityManager();
            if (visible && getSurfaceHolder() != null) {
                // the preview pages share the player: take its display back
                manager.connectUnityDisplay(getSurfaceHolder().getSurface());
                loadStoredScene();
            }
            // Visibility doubles as window focus, so hiding reports lost focus while the surface
            // stays attached.
            manager.onWindowFocusChanged(visible);
        }

        @Override
        public void onTouchEvent(MotionEvent event) {
            super.onTouchEvent(event);
            // The player's return value is ignored.
            UnityWallpaperManager.getActivityManager().injectInputEvent(event);
        }

        @Override
        public void onDestroy() {
            // unregisterReceiver throws when the receiver isn't registered. Catching that lets
            // onDestroy still reach super.
            try {
                getApplicationContext().unregisterReceiver(sceneReceiver);
            } catch (Exception e) {
            }
            super.onDestroy();
        }
    }
}

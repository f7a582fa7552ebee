/*
 * Runs the live wallpaper, whose engine renders through a GLSurfaceView subclass that draws onto
 * the engine's own surface holder. Rendering happens on demand: after each frame the renderer
 * calls back, and frameRunnable also reposts itself, each scheduling the next render after
 * SettingsProvider's frame cost. Becoming hidden cancels the loop and pauses the surface. Two
 * broadcast receivers track screen, keyguard and refresh events and push that state into the
 * renderer. A bound SensorsForeground service supplies the sensor listener. scheduleFrame calls
 * are serialised on a shared lock, and the renderer reads the SettingsProvider singleton.
 */
package com.wk.pixel4d;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.wk.pixel4d.sensors.MySensorEventListener;
import com.wk.pixel4d.sensors.SensorsForeground;

import unnamed.SettingsProvider;
import unnamed.StringDecryptor;
import unnamed.WallpaperRenderer;

public final class Pixel4DWallpaper extends WallpaperService {
    @Override
    public void onCreate() {
        super.onCreate();
        // Restores the saved parameters before any engine exists, so the active theme is already
        // set when the renderer is built.
        Pixel4DManager.restoreParams(getBaseContext());
    }

    @Override
    public WallpaperService.Engine onCreateEngine() {
        // Every call returns a fresh engine, so a preview engine and the real wallpaper engine
        // each have their own renderer and surface.
        return new Engine4D();
    }

    public final class Engine4D extends WallpaperService.Engine implements WallpaperRenderer.FrameCallback {
        /**
         * Holds 1 while SettingsProvider reports double mode and 0 otherwise. It is passed to
         * updateState as an int.
         */
        public int doubleMode = 0;
        /**
         * Holds 1 while the keyguard is treated as locked. It is forced to 0 whenever double mode
         * is off.
         */
        public int keyguardLocked = 0;
        private KeyguardManager keyguardManager;
        /**
         * Serialises scheduleFrame calls from the frame runnable, the renderer callback and
         * visibility changes.
         */
        private final Object lock = new Object();
        private Handler handler = null;
        /**
         * Requests a render only while the surface exists and is not paused, then queues itself
         * again. Pausing the surface or nulling surfaceView therefore ends the loop on its next
         * run.
         */
        private Runnable frameRunnable = new Runnable() {
            @Override
            public void run() {
                if (Engine4D.this.surfaceView != null) {
                    if (!Engine4D.this.surfaceView.paused) {
                        Engine4D.this.surfaceView.requestRender();
                        synchronized (Engine4D.this.lock) {
                            Engine4D.this.scheduleFrame(0);
                        }
                    }
                }
            }
        };
        public boolean screenOn = false;
        private MySensorEventListener sensorListener = null;
        private boolean sensorBound = false;
        /**
         * When the service connects, this stores its binder, marks it bound and restarts sensors.
         * On disconnect it clears the renderer's sensor listener so the renderer stops reading
         * from it.
         */
        private ServiceConnection serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName className, IBinder service) {
                Engine4D.this.sensorService = (SensorsForeground.SensorBinder) service;
                Engine4D.this.sensorBound = true;
                Engine4D.this.sensorService.getService().restartSensors();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                if (Engine4D.this.renderer != null) {
                    Engine4D.this.renderer.setSensorListener(null);
                }
                Engine4D.this.sensorBound = false;
            }
        };
        private SensorsForeground.SensorBinder sensorService = null;
        private WallpaperRenderer renderer;
        private SurfaceView4D surfaceView;
        public BroadcastReceiver themeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                if (intent.getAction() != null) {
                    // A refresh is handled only once the sensor service is connected. It fetches
                    // that service's current listener and hands it to the renderer.
                    if (intent.getAction().equals(SettingsProvider.ACTION_REFRESH) && Engine4D.this.sensorService != null) {
                        Engine4D.this.sensorListener = Engine4D.this.sensorService.getService().getSensorListener();
                        if (Engine4D.this.renderer != null) {
                            Engine4D.this.renderer.setSensorListener(Engine4D.this.sensorListener);
                        }
                    }
                    // Double mode is re-read on every broadcast. When it is off, the keyguard
                    // state is reset to 0, pushed to the renderer, and the screen-action matching
                    // below is skipped.
                    Engine4D.this.doubleMode = SettingsProvider.instance.isDoubleMode() ? 1 : 0;
                    if (Engine4D.this.doubleMode == 0) {
                        Engine4D.this.keyguardLocked = 0;
                        Engine4D.this.renderer.updateState(Engine4D.this.keyguardLocked, Engine4D.this.screenOn, Engine4D.this.doubleMode);
                        return;
                    }
                    String action = intent.getAction();
                    // map the screen broadcast to a state index, -1 for any other action
                    char c = 65535;
                    // Each action's hash is compared first and then confirmed with equals, because
                    // different strings can share a hash code.
                    int hashCode = action.hashCode();
                    if (hashCode != -2128145023) {
                        if (hashCode != -1454123155) {
                            if (hashCode == 823795052 && action.equals(StringDecryptor.decrypt(""))) {
                                c = 1;
                            }
                        } else if (action.equals(StringDecryptor.decrypt(""))) {
                            c = 2;
                        }
                    } else if (action.equals(StringDecryptor.decrypt(""))) {
                        c = 0;
                    }
                    switch (c) {
                        case 0:
                            // This action means the screen is off, so the keyguard is marked
                            // locked without asking the KeyguardManager.
                            Engine4D.this.screenOn = false;
                            Engine4D.this.keyguardLocked = 1;
                            Engine4D.this.renderer.updateState(Engine4D.this.keyguardLocked, Engine4D.this.screenOn, Engine4D.this.doubleMode);
                            break;
                        case 1:
                        case 2:
                            // Both remaining actions mean the screen is on, and the real lock
                            // state is read from KeyguardManager.
                            Engine4D.this.screenOn = true;
                            Engine4D.this.keyguardLocked = Engine4D.this.keyguardManager.isKeyguardLocked() ? 1 : 0;
                            Engine4D.this.renderer.updateState(Engine4D.this.keyguardLocked, Engine4D.this.screenOn, Engine4D.this.doubleMode);
                            break;
                    }
                }
            }
        };
        /**
         * Any of its three actions asks the renderer to reload and reset. A null renderer, as
         * after onDestroy, is ignored.
         */
        public final BroadcastReceiver screenReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                if (Engine4D.this.renderer != null) {
                    Engine4D.this.renderer.setReloadRequested(true);
                    Engine4D.this.renderer.setResetRequested(true);
                }
            }
        };

        private Engine4D() {
            super();
        }

        /**
         * With action 0, any pending frame is replaced by a single new one delayed by
         * getFrameCost() milliseconds. With action 1, pending frames are only cancelled, and other
         * values do nothing. Removing before posting keeps at most one frame queued. For example,
         * a frame cost of 16 asks for the next render about 16 ms later.
         */
        private void scheduleFrame(int action) {
            if (action == 0) {
                this.handler.removeCallbacks(this.frameRunnable);
                this.handler.postDelayed(this.frameRunnable, SettingsProvider.instance.getFrameCost());
            } else if (action == 1) {
                this.handler.removeCallbacks(this.frameRunnable);
            }
        }

        // true when the surface has to be paused and the theme reloaded before drawing
        private boolean needsThemeReload() {
            // A preview engine always takes the reload path, whatever the theme flags say.
            if (isPreview()) {
                return true;
            }
            if (SettingsProvider.instance.isDoubleMode()) {
                // In double mode a missing lock-screen theme also forces a reload, along with a
                // changed or missing main theme.
                return SettingsProvider.instance.isThemeChanged() || SettingsProvider.instance.getCurrentTheme() == null
                        || SettingsProvider.instance.getCurrentThemeLock() == null;
            }
            return SettingsProvider.instance.isThemeChanged() || SettingsProvider.instance.getCurrentTheme() == null;
        }

        @Override
        public void onFrameRendered() {
            synchronized (this.lock) {
                scheduleFrame(0);
            }
        }

        /**
         * Both receivers are registered on the application context. themeReceiver takes three
         * actions plus ACTION_REFRESH, and screenReceiver takes three actions. unregisterReceivers
         * undoes both.
         */
        public void registerReceivers() {
            IntentFilter filter = new IntentFilter();
            filter.addAction(StringDecryptor.decrypt(""));
            filter.addAction(StringDecryptor.decrypt(""));
            filter.addAction(StringDecryptor.decrypt(""));
            filter.addAction(SettingsProvider.ACTION_REFRESH);
            Pixel4DWallpaper.this.getApplicationContext().registerReceiver(this.themeReceiver, filter);
            IntentFilter screenFilter = new IntentFilter();
            screenFilter.addAction(StringDecryptor.decrypt(""));
            screenFilter.addAction(StringDecryptor.decrypt(""));
            screenFilter.addAction(StringDecryptor.decrypt(""));
            Pixel4DWallpaper.this.getApplicationContext().registerReceiver(this.screenReceiver, screenFilter);
        }

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            // Kept so screen-on broadcasts can query isKeyguardLocked.
            this.keyguardManager = (KeyguardManager) Pixel4DWallpaper.this.getSystemService(StringDecryptor.decrypt(""));
            registerReceivers();
            // Makes sure the singleton exists before it is passed to the renderer.
            if (SettingsProvider.instance == null) {
                SettingsProvider.instance = SettingsProvider.getInstance();
            }
            this.renderer = new WallpaperRenderer(Pixel4DWallpaper.this.getApplicationContext(), SettingsProvider.instance);
            // Registering this engine as the frame callback is what makes onFrameRendered drive
            // the render loop.
            this.renderer.setFrameCallback(this);
            this.renderer.setPreview(isPreview());
            this.surfaceView = new SurfaceView4D(Pixel4DWallpaper.this.getApplicationContext());
            // Created on the thread running onCreate, so frameRunnable runs on that same thread.
            this.handler = new Handler();
            // GLSurfaceView requires the EGL client version to be set before setRenderer.
            this.surfaceView.setEGLContextClientVersion(2);
            // Asks GLSurfaceView to keep the GL context across the onPause and onResume cycles
            // caused by visibility changes.
            this.surfaceView.setPreserveEGLContextOnPause(true);
            this.surfaceView.setRenderer(this.renderer);
            // Mode 0 is GLSurfaceView.RENDERMODE_WHEN_DIRTY, so frames are drawn only on
            // requestRender.
            this.surfaceView.setRenderMode(0);
            // Flag 1 is Context.BIND_AUTO_CREATE, which creates the sensor service if it is not
            // already running.
            Pixel4DWallpaper.this.bindService(new Intent(Pixel4DWallpaper.this.getApplicationContext(), SensorsForeground.class), this.serviceConnection, 1);
        }

        @Override
        public void onDestroy() {
            // Receivers and the frame callback are removed first, then surfaceView and renderer
            // are nulled, so any late broadcast or queued frame finds nothing to act on. The
            // remaining cleanup steps each have their own try, so one failing step does not skip
            // the others.
            super.onDestroy();
            setTouchEventsEnabled(false);
            unregisterReceivers();
            this.renderer.setFrameCallback(null);
            this.surfaceView.detach();
            this.surfaceView = null;
            this.renderer = null;
            try {
                this.handler.removeCallbacks(this.frameRunnable);
            } catch (Exception e) {
            }
            try {
                this.sensorListener.unregister();
            } catch (Exception e) {
            }
            try {
                Pixel4DWallpaper.this.unbindService(this.serviceConnection);
                Pixel4DWallpaper.this.stopService(new Intent(Pixel4DWallpaper.this.getApplicationContext(), SensorsForeground.class));
            } catch (Exception e) {
            }
        }

        @Override
        public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
            super.onOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep, xPixelOffset, yPixelOffset);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            // On becoming visible, sensors are restarted, but only if the service connection has
            // completed.
            if (visible) {
                if (this.sensorService != null && this.sensorBound) {
                    this.sensorService.getService().restartSensors();
                }
                // Reload path: stop frames, pause GL, flag the renderer to reload and reset, then
                // resume in a later main-looper task. The theme-changed flag is cleared only by
                // the non-preview engine.
                if (needsThemeReload()) {
                    synchronized (this.lock) {
                        scheduleFrame(1);
                    }
                    if (this.surfaceView != null) {
                        this.surfaceView.onPause();
                    }
                    if (this.renderer != null) {
                        this.renderer.setPreview(isPreview());
                        this.renderer.updateState(this.keyguardLocked, isVisible(), this.doubleMode);
                        this.renderer.setReloadRequested(true);
                        this.renderer.setResetRequested(true);
                    }
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (Engine4D.this.surfaceView != null) {
                                Engine4D.this.surfaceView.onResume();
                            }
                            if (!Engine4D.this.isPreview()) {
                                SettingsProvider.instance.setThemeChanged(false);
                            }
                        }
                    });
                    return;
                } else if (this.surfaceView != null) {
                    // Without a pending reload, resuming the surface is enough, and frames start
                    // from the renderer callback.
                    this.surfaceView.onResume();
                    return;
                } else {
                    return;
                }
            } else {
                // Hidden: cancel queued frames, pause the surface unless it is already paused, and
                // stop sensor updates to the renderer.
                synchronized (this.lock) {
                    scheduleFrame(1);
                }
                if (this.surfaceView != null && !this.surfaceView.paused) {
                    this.surfaceView.onPause();
                }
                if (this.sensorService != null && this.sensorBound) {
                    this.sensorService.getService().unregisterSensorListener();
                    this.renderer.setSensorListener(null);
                }
            }
        }

        /**
         * Each unregisterReceiver has its own try, because unregistering a receiver that is not
         * registered throws IllegalArgumentException. The second receiver is still removed if the
         * first call fails.
         */
        public void unregisterReceivers() {
            try {
                Pixel4DWallpaper.this.getApplicationContext().unregisterReceiver(this.screenReceiver);
            } catch (Exception e) {
            }
            try {
                Pixel4DWallpaper.this.getApplicationContext().unregisterReceiver(this.themeReceiver);
            } catch (Exception e) {
            }
        }

        /**
         * getHolder returns the engine's surface holder, so GLSurfaceView renders to the wallpaper
         * surface rather than to a view in a window. The paused field mirrors onPause and onResume
         * for the engine's checks.
         */
        public final class SurfaceView4D extends GLSurfaceView {
            public boolean paused = false;

            public SurfaceView4D(Context context) {
                super(context);
            }

            @Override
            public SurfaceHolder getHolder() {
                return Engine4D.this.getSurfaceHolder();
            }

            /**
             * The view is never attached to a window, so onDetachedFromWindow is called directly.
             * GLSurfaceView uses that call to shut down its rendering thread.
             */
            public void detach() {
                super.onDetachedFromWindow();
            }

            @Override
            public void onPause() {
                super.onPause();
                this.paused = true;
            }

            @Override
            public void onResume() {
                super.onResume();
                this.paused = false;
            }
        }
    }
}

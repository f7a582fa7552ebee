/*
 * Preview view that renders a theme with OpenGL ES 2 on demand. It builds a SettingsObject for the
 * theme, hands it to a WallpaperRenderer and attaches the best motion sensor listener it can find.
 * Frames are drawn only when requestRender is called. A Timer calls it, and it is started when the
 * renderer reports onRenderStart. Pausing, detaching, hiding the window or changing the surface
 * cancel the timer. It is not restarted here until the next onRenderStart.
 */
package com.wk.pixel4d.preview;

import android.content.Context;
import android.hardware.SensorManager;
import android.opengl.GLSurfaceView;
import android.view.SurfaceHolder;

import com.wk.pixel4d.objects.SettingsObject;
import com.wk.pixel4d.objects.ThemesListObject;
import com.wk.pixel4d.sensors.MySensorEventListener;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.AccelerometerListener;
import unnamed.DisplayQualityHelper;
import unnamed.GyroscopeListener;
import unnamed.SensorAvailability;
import unnamed.ThemeRenderHelper;
import unnamed.StringDecryptor;
import unnamed.WallpaperRenderer;

public class GLSurfaceView4D
extends GLSurfaceView
implements WallpaperRenderer.RendererListener
{
	public Timer renderTimer;
	private MySensorEventListener sensorListener;
	private SettingsObject settings;
	private final WallpaperRenderer renderer;

	public GLSurfaceView4D(Context que, ThemesListObject theme, ThemeRenderHelper.ThemeRenderData data)
	{
		super(que);
		DisplayQualityHelper.initQuality(que);
		sensorListener = null;
		// Must run before setRenderer, since GLSurfaceView reads the client version when the
		// renderer is attached.
		setEGLContextClientVersion(2);
		settings = new SettingsObject();
		settings.setActiveTheme(data.themeItem, data.renderObject);
		renderer = new WallpaperRenderer(que, settings);
		renderer.setRenderListener(this);
		setRenderer(renderer);
		// With WHEN_DIRTY, no frame is drawn unless restartRenderTimer is running or something
		// else requests one.
		setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
		refreshSensorListener();
	}

	// n == 1 only stops the timer; any other value restarts it at the frame interval
	private void restartRenderTimer(int n) {
		if (renderTimer != null) {
			renderTimer.cancel();
			renderTimer = null;
		}
		if (n==1) {
			return;
		}
		renderTimer = new Timer();
		// Period is getFrameCost in milliseconds with no initial delay. requestRender may be
		// called from this timer thread.
		renderTimer.scheduleAtFixedRate(new TimerTask() {
			@Override
			public void run() {
				GLSurfaceView4D.this.requestRender();
			}
		}, 0, settings.getFrameCost());
	}

	/**
	 * Prefers the gyroscope and falls back to the accelerometer. With neither, the renderer keeps
	 * no listener. The old listener is stopped and detached first, so two listeners never feed the
	 * renderer at once.
	 */
	private void refreshSensorListener() {
		if (sensorListener != null) {
			try {
				sensorListener.stop();
				sensorListener = null;
			}
			catch (Exception e) {}
		}
		try {
			if (renderer!=null) {
				renderer.setSensorListener((MySensorEventListener)null);
			}
		}
		catch (Exception e) {}
		SensorAvailability avail = new SensorAvailability(
		(SensorManager)this.getContext().getSystemService(StringDecryptor.decrypt("")));
		if (avail.isGyroscopeAvailable()) {
			sensorListener = new GyroscopeListener(
				(SensorManager)getContext().getSystemService(StringDecryptor.decrypt("")), this.getContext());
			if (sensorListener!=null&&renderer!=null) {
				try {
					sensorListener.start();
					renderer.setSensorListener(sensorListener);
				}
				catch (Exception e) {
					// The failure is dropped. The listener stays assigned and is still stopped
					// later by stopRendering.
					e.getMessage();
                }
			}
		} else if (!avail.isAccelerometerAvailable()) {
			return;
		} else {
			sensorListener = new AccelerometerListener(
				(SensorManager)getContext().getSystemService(StringDecryptor.decrypt("")), getContext());
			if (sensorListener!=null&&renderer!=null) {
				try {
					sensorListener.start();
					renderer.setSensorListener(sensorListener);
				}
				catch (Exception e) {
					e.getMessage();
                }
			}
		}
	}

	/**
	 * Stops frame requests before releasing the renderer, so the timer does not ask for frames
	 * after release.
	 */
	public void stopRendering() {
		restartRenderTimer(1);
		if (renderer!=null) {
			renderer.release();
		}
		if (sensorListener != null) {
			try {
				sensorListener.stop();
				sensorListener = null;
			}
			catch (Exception e) {}
		}
	}

	@Override
	public void onRenderStart() {
		GLSurfaceView4D.this.restartRenderTimer(0);
	}

	@Override
	public void onDetachedFromWindow() {
		restartRenderTimer(1);
		super.onDetachedFromWindow();
	}

	@Override
	public void onMeasure(int i, int j) {
		super.onMeasure(i, j);
		setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight());
	}

	@Override
	public void onPause() {
		restartRenderTimer(1);
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onWindowVisibilityChanged(int i) {
		// 4 and 8 are View.INVISIBLE and View.GONE. Both stop the timer, and becoming visible does
		// not restart it.
		if (i==4) {
			restartRenderTimer(1);
		} else if (i==8) {
			restartRenderTimer(1);
		}
		super.onWindowVisibilityChanged(i);
	}

	@Override
	public void surfaceChanged(SurfaceHolder surfaceholder, int i, int j, int k) {
		// Frame requests stop while the surface is resized and resume only on the next
		// onRenderStart.
		restartRenderTimer(1);
		super.surfaceChanged(surfaceholder, i, j, k);
	}

	@Override
	public void surfaceCreated(SurfaceHolder surfaceholder) {
		super.surfaceCreated(surfaceholder);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder surfaceholder) {
		super.surfaceDestroyed(surfaceholder);
	}
}

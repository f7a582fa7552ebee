/*
 * Base for sensor listeners that keep an X/Y offset: a subclass names the sensor type and turns
 * its events into offsetX and offsetY. start registers once at game rate, and stop unregisters and
 * zeros the offsets. startListening, stopListening and unregister only delegate.
 */
package com.wk.pixel4d.sensors;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * A sensor listener that turns the device's tilt into a parallax offset: getOffsetX/getOffsetY give
 * values in [-1, 1] (0 = held as at the start).
 */
public abstract class MySensorEventListener implements SensorEventListener {
	protected final SensorManager sensorManager;
	protected final Context context;
	/**
	 * volatile so values written in sensor callbacks are seen by readers on other threads.
	 */
	protected volatile float offsetX;
	protected volatile float offsetY;
	private boolean listening;

	public MySensorEventListener(SensorManager sensorManager, Context context) {
		this.sensorManager = sensorManager;
		this.context = context;
	}

	/** The Sensor.TYPE_* this listener reads. */
	protected abstract int getSensorType();

	/** Turns one sensor event into the offsets. */
	protected abstract void handleEvent(SensorEvent event);

	public void start() {
		if (listening) {
			return;
		}
		Sensor sensor = sensorManager.getDefaultSensor(getSensorType());
		if (sensor != null) {
			// Stays false when no sensor exists or registration is refused, so a later start tries
			// again.
			listening = sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
		}
	}

	public void stop() {
		if (listening) {
			sensorManager.unregisterListener(this);
			listening = false;
		}
		reset();
	}

	public void startListening() {
		start();
	}

	public void stopListening() {
		stop();
	}

	public void unregister() {
		stop();
	}

	public boolean isListening() {
		return listening;
	}

	public void reset() {
		offsetX = 0f;
		offsetY = 0f;
	}

	public float getOffsetX() {
		return offsetX;
	}

	public float getOffsetY() {
		return offsetY;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// Events from any other sensor type are dropped.
		if (event != null && event.sensor != null && event.sensor.getType() == getSensorType()) {
			handleEvent(event);
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	/**
	 * Example: clamp(1.4f) gives 1, clamp(-0.3f) stays -0.3.
	 */
	protected static float clamp(float v) {
		return Math.max(-1f, Math.min(1f, v));
	}
}

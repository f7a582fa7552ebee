/*
 * Runs an Android service that owns at most one sensor listener at a time and lets bound clients
 * start, stop and swap it. Clients bind through SensorBinder to get the service instance, then
 * call registerSensorListener or restartSensors and read the current listener through
 * getSensorListener. The sensorListener field is the only shared state. It stays null until a
 * registration succeeds, and unregisterSensorListener and onDestroy set it back to null. onCreate
 * registers nothing, so no sensor is read until a client asks for it.
 */
package com.wk.pixel4d.sensors;

import android.app.Service;
import android.content.Intent;
import android.hardware.SensorManager;
import android.os.Binder;
import android.os.IBinder;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import unnamed.SensorAvailability;
import unnamed.SettingsProvider;
import unnamed.StringDecryptor;
import unnamed.AccelerometerListener;
import unnamed.GyroscopeListener;

public final class SensorsForeground extends Service {
    /**
     * Null while nothing is listening. registerSensorListener overwrites this field without
     * stopping the previous listener, so callers unregister first, as restartSensors does.
     */
    private MySensorEventListener sensorListener = null;
    private final SensorBinder binder = new SensorBinder();

    /**
     * Goes out through the application context with no extras. Receivers learn only that a restart
     * happened, not which listener was chosen.
     */
    private final void sendServiceBroadcast() {
        Intent intent = new Intent(SettingsProvider.SENSOR_BROADCAST_ACTION);
        this.getApplicationContext().sendBroadcast(intent);
    }

    public final MySensorEventListener getSensorListener() {
        return this.sensorListener;
    }

    /**
     * Stopping before registering keeps two listeners from running at once. The broadcast is sent
     * even when neither sensor exists and the field ends up null.
     */
    public final void restartSensors() {
        this.unregisterSensorListener();
        this.registerSensorListener();
        this.sendServiceBroadcast();
    }

    // Uses the primary listener when supported, otherwise the fallback one; does nothing if neither is.
    public void registerSensorListener() {
        try {
            // The returned service is cast to SensorManager. A lookup or cast failure, or an
            // exception from a listener constructor or startListening, lands in the catch below
            // and is dropped without any report.
            Object serviceName = this.getSystemService(StringDecryptor.decrypt(""));
            SensorManager sensorManager = (SensorManager) serviceName;
            SensorAvailability availability = new SensorAvailability(sensorManager);
            if (availability.isGyroscopeAvailable()) {
                this.sensorListener = new GyroscopeListener(sensorManager, this);
                MySensorEventListener it = this.sensorListener;
                if (it != null) {
                    it.startListening();
                }

            } else if (availability.isAccelerometerAvailable()) {
                this.sensorListener = new AccelerometerListener(sensorManager, this);
                MySensorEventListener it = this.sensorListener;
                if (it != null) {
                    it.startListening();
                }
            }
        } catch (Exception e) {
            return;
        }
    }

    /**
     * Does nothing when no listener is set. If stopListening throws, the assignment to null is
     * skipped and the old listener stays in the field.
     */
    public final void unregisterSensorListener() {
        try {
            Object sensorServiceObject = this.sensorListener;
            if (sensorServiceObject != null) {
                ((MySensorEventListener) sensorServiceObject).stopListening();
            }

            this.sensorListener = null;
        } catch (Exception e) {
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return this.binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        // Unlike unregisterSensorListener, nothing is caught here, so an exception from
        // stopListening propagates out of onDestroy before super.onDestroy runs.
        MySensorEventListener it = this.sensorListener;
        if (it != null) {
            it.stopListening();
        }

        this.sensorListener = null;
        super.onDestroy();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PushAutoTrackHelper.onServiceStartCommand(this, intent, flags, startId);
        // 1 is Service.START_STICKY, so the system recreates the service after killing it. The
        // intent is passed to the auto-track helper first.
        return 1;
    }

    /**
     * Returns the outer service object directly, which only works for clients bound in the same
     * process.
     */
    public final class SensorBinder extends Binder {
        public final SensorsForeground getService() {
            return SensorsForeground.this;
        }
    }
}

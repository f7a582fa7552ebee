package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.lang.ref.WeakReference;

/**
 * Listens to the gyroscope while a reward video shows and reports a shake of the phone (the three axis
 * rates, in whole units) to its {@link ColorChangeListener}. Its user registers and unregisters it.
 */
public class ShakeSensorListener implements SensorEventListener {
    /** Rotation rate (rad/s) on any axis above which the phone counts as shaken. */
    private static final float SHAKE_THRESHOLD = 5f;

    public WeakReference<Context> contextRef;
    public SensorManager sensorManager;
    private final ColorChangeListener callback;

    private ShakeSensorListener(Context context, ColorChangeListener callback) {
        this.contextRef = new WeakReference<>(context);
        this.callback = callback;
    }

    public static ShakeSensorListener create(Context context, ColorChangeListener callback) {
        return new ShakeSensorListener(context, callback);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event == null || event.values == null || event.values.length < 3) {
            return;
        }
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        if (Math.abs(x) > SHAKE_THRESHOLD || Math.abs(y) > SHAKE_THRESHOLD || Math.abs(z) > SHAKE_THRESHOLD) {
            if (callback != null) {
                callback.onColorChanged((int) x, (int) y, (int) z);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}

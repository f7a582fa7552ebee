package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;

import com.wk.pixel4d.sensors.MySensorEventListener;

/**
 * Parallax from the accelerometer, for devices without a gyroscope: the first reading is the rest
 * position, and a change of half the earth's gravity along x or y gives the full offset.
 */
public class AccelerometerListener extends MySensorEventListener {
    private static final float FULL_RANGE = SensorManager.GRAVITY_EARTH / 2f;
    private static final float SMOOTHING = 0.2f;
    private boolean hasBase;
    private float baseX;
    private float baseY;

    public AccelerometerListener(SensorManager sensorManager, Context context) {
        super(sensorManager, context);
    }

    @Override
    protected int getSensorType() {
        return Sensor.TYPE_ACCELEROMETER;
    }

    @Override
    protected void handleEvent(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        if (!hasBase) {
            baseX = x;
            baseY = y;
            hasBase = true;
        }
        float targetX = clamp(-(x - baseX) / FULL_RANGE);
        float targetY = clamp((y - baseY) / FULL_RANGE);
        offsetX += (targetX - offsetX) * SMOOTHING;
        offsetY += (targetY - offsetY) * SMOOTHING;
    }

    @Override
    public void reset() {
        super.reset();
        hasBase = false;
    }
}

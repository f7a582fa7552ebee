package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;

import com.wk.pixel4d.sensors.MySensorEventListener;

/**
 * Parallax from the gyroscope: the rotation rates are summed into tilt angles, which drift back to the
 * rest position, and a tilt of MAX_ANGLE radians gives the full offset.
 */
public class GyroscopeListener extends MySensorEventListener {
    private static final float MAX_ANGLE = 0.5f;
    private static final float RETURN_FACTOR = 0.98f;
    private static final float NS2S = 1.0f / 1000000000.0f;
    private long lastTimestamp;
    private float angleX;
    private float angleY;

    public GyroscopeListener(SensorManager sensorManager, Context context) {
        super(sensorManager, context);
    }

    @Override
    protected int getSensorType() {
        return Sensor.TYPE_GYROSCOPE;
    }

    @Override
    protected void handleEvent(SensorEvent event) {
        if (lastTimestamp != 0 && event.timestamp > lastTimestamp) {
            float dt = (event.timestamp - lastTimestamp) * NS2S;
            // turning around the device's y axis moves the picture sideways, around x up and down
            angleX = Math.max(-MAX_ANGLE, Math.min(MAX_ANGLE, (angleX + event.values[1] * dt) * RETURN_FACTOR));
            angleY = Math.max(-MAX_ANGLE, Math.min(MAX_ANGLE, (angleY + event.values[0] * dt) * RETURN_FACTOR));
            offsetX = clamp(angleX / MAX_ANGLE);
            offsetY = clamp(angleY / MAX_ANGLE);
        }
        lastTimestamp = event.timestamp;
    }

    @Override
    public void reset() {
        super.reset();
        lastTimestamp = 0;
        angleX = 0f;
        angleY = 0f;
    }
}

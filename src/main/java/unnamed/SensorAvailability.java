/*
 * Checks once, at construction, whether the device reports any gyroscope and any accelerometer.
 * Both availability queries answer from those cached flags.
 */
package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorManager;

public final class SensorAvailability implements SensorSupport {

    /**
     * Never updated after construction, so later changes in the sensor list are not reflected.
     */
    private boolean hasGyroscope;

    private boolean hasAccelerometer;

    public SensorAvailability(SensorManager sensorManager) {
        // An empty list for a type leaves its flag at the default false.
        if (sensorManager.getSensorList(Sensor.TYPE_GYROSCOPE).size() > 0) {
            hasGyroscope = true;
        }

        if (sensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER).size() > 0) {
            hasAccelerometer = true;
        }

        String gyroscopeMessage = StringDecryptor.decrypt("") + hasGyroscope;

        String accelerometerMessage = StringDecryptor.decrypt("") + hasAccelerometer;
    }

    @Override
    public boolean isAccelerometerAvailable() {
        return hasAccelerometer;
    }

    @Override
    public boolean isGyroscopeAvailable() {
        return hasGyroscope;
    }
}

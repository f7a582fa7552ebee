package unnamed;

/** Which motion sensors the device has. */
public interface SensorSupport {
    boolean isAccelerometerAvailable();

    boolean isGyroscopeAvailable();
}

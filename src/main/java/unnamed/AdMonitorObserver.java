package unnamed;

/**
 * Registered with {@link AdMonitorManager}: hears, on the main thread, of each cached ad the monitor handles
 * (its ad id, its price and when it was loaded).
 */
public interface AdMonitorObserver {
    void onNotify(int adId, double price, long expiryTime);
}

package unnamed;

import org.slf4j.Marker;

/**
 * Holds the {@link MarkerProvider} used to create markers, falling back to
 * {@link NopMarkerFactory} when the binding class is missing.
 */
public class MarkerFactoryBinder {

    static public MarkerProvider markerFactory;

    static {
        try {
            markerFactory = loadMarkerFactory();
        } catch (NoClassDefFoundError ncde) {
            markerFactory = new NopMarkerFactory();
        } catch (Exception e) {
            InternalLogger.reportError("Unexpected failure while binding MarkerFactory", e);
        }
    }

    private MarkerFactoryBinder() {
    }

    static public MarkerProvider getMarkerFactory() {
        return markerFactory;
    }

    private static MarkerProvider loadMarkerFactory() throws NoClassDefFoundError {
        try {
            return ModuleHolder.getInstance().getStore();
        } catch (java.lang.NoSuchMethodError nsme) {
            return ModuleHolder.INSTANCE.getStore();
        }
    }

    public static Marker getMarker(String name) {
        return markerFactory.getMarker(name);
    }

    public static Marker getNamedMarker(String name) {
        return markerFactory.getNamedMarker(name);
    }
}

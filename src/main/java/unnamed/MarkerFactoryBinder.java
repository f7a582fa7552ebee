/*
 * Picks the SLF4J marker factory once, when the class loads, and the static getMarker and
 * getNamedMarker calls delegate to it. The factory comes from ModuleHolder, and a missing class at
 * that point switches to a BasicMarkerFactory.
 */
package unnamed;

import org.slf4j.IMarkerFactory;
import org.slf4j.Marker;
import org.slf4j.helpers.BasicMarkerFactory;
import org.slf4j.helpers.Util;

/**
 * Holds the {@link MarkerProvider} used to create markers, falling back to
 * {@link NopMarkerFactory} when the binding class is missing.
 */
public class MarkerFactoryBinder {

    static public IMarkerFactory markerFactory;

    static {
        try {
            markerFactory = loadMarkerFactory();
        } catch (NoClassDefFoundError ncde) {
            markerFactory = new BasicMarkerFactory();
        } catch (Exception e) {
            // Any other exception is only reported through SLF4J's Util, which leaves
            // markerFactory unassigned.
            Util.report("Unexpected failure while binding MarkerFactory", e);
        }
    }

    private MarkerFactoryBinder() {
    }

    static public IMarkerFactory getMarkerFactory() {
        return markerFactory;
    }

    private static IMarkerFactory loadMarkerFactory() throws NoClassDefFoundError {
        try {
            return ModuleHolder.getInstance().getMarkerFactory();
        } catch (java.lang.NoSuchMethodError nsme) {
            return ModuleHolder.INSTANCE.getMarkerFactory();
        }
    }

    public static Marker getMarker(String name) {
        return markerFactory.getMarker(name);
    }

    public static Marker getNamedMarker(String name) {
        // A detached marker is one the factory does not keep, so each call can give a separate
        // instance.
        return markerFactory.getDetachedMarker(name);
    }
}

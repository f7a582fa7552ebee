/*
 * Static accessors on `SortedMapView` whose letters do not line up: A returns `mapC`, B returns
 * `mapA`, C returns `mapD`, and D returns `mapB`.
 */
package unnamed;

import java.util.Map;

public final class MapAccessorsKt {
    public static Map getMapA(SortedMapView _this) {
        return _this.mapC();
    }

    public static Map getMapB(SortedMapView _this) {
        return _this.mapA();
    }

    public static Map getMapC(SortedMapView _this) {
        return _this.mapD();
    }

    public static Map getMapD(SortedMapView _this) {
        return _this.mapB();
    }
}

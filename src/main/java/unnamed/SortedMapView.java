package unnamed;

import com.google.common.annotations.GwtCompatible;

import java.util.SortedMap;

/**
 * A {@link MapComparison} whose result maps are sorted by key.
 */
@GwtCompatible
public interface SortedMapView<K, V> extends MapComparison<K, V> {

    @Override
    public SortedMap<K, MapComparison.ValuePair<V>> getDifferenceMap();

    @Override
    public SortedMap<K, V> getFirstMap();

    @Override
    public SortedMap<K, V> getSecondMap();

    @Override
    public SortedMap<K, V> getThirdMap();
}

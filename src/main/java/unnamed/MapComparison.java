package unnamed;

import java.util.Map;

/** The result of comparing two maps: the entries found in one or both, and the keys whose values differ. */
public interface MapComparison<K, V> {

    /** The keys found in both maps with different values, each with its pair of values. */
    Map<K, ValuePair<V>> getDifferenceMap();

    Map<K, V> getFirstMap();

    Map<K, V> getSecondMap();

    Map<K, V> getThirdMap();

    /** The two values a key has in the two maps compared. */
    interface ValuePair<V> {
    }
}

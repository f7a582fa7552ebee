/*
 * Set-valued view of FilteredKeyMultimap. The constructor accepts only a SetValuedMultimap, and
 * each override casts the superclass result to Set so callers get set types. createEntries
 * supplies an EntrySet whose equals and hashCode follow the Set contract.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.common.collect.Sets;

import java.util.Map;
import java.util.Set;

@GwtCompatible
public final class FilteredSetMultimap<K, V> extends FilteredKeyMultimap<K, V> implements FilteredSetMultimapView<K, V> {
    public FilteredSetMultimap(SetValuedMultimap<K, V> unfiltered, Filter<? super K> keyPredicate) {
        super(unfiltered, keyPredicate);
    }

    @Override
    public SetValuedMultimap<K, V> delegate() {
        // The cast holds because the constructor passes a SetValuedMultimap to the superclass.
        return (SetValuedMultimap<K, V>) unfiltered;
    }

    @Override
    public Set<V> get(K key) {
        return (Set<V>) super.get(key);
    }

    @Override
    public Set<V> removeAll(Object key) {
        return (Set<V>) super.removeAll(key);
    }

    @Override
    public Set<V> replaceValues(K key, Iterable<? extends V> values) {
        return (Set<V>) super.replaceValues(key, values);
    }

    @Override
    public Set<Map.Entry<K, V>> entries() {
        return (Set<Map.Entry<K, V>>) super.entries();
    }

    @Override
    public Set<Map.Entry<K, V>> createEntries() {
        return new EntrySet();
    }

    /**
     * Without these overrides, equality would follow the collection type; Sets.equalsImpl compares
     * elements regardless of order, and hashCodeImpl sums element hashes.
     */
    public class EntrySet extends FilteredKeyMultimap<K, V>.EntryCollection implements Set<Map.Entry<K, V>> {
        @Override
        public boolean equals(Object object) {
            return Sets.equalsImpl(this, object);
        }

        @Override
        public int hashCode() {
            return Sets.hashCodeImpl(this);
        }
    }
}

/*
 * A Map whose keys are held weakly by a WeakHashMap and whose values are each wrapped in a
 * WeakReference, so a value can be collected while its key remains. get drops an entry whose value
 * has been cleared. size, isEmpty, containsKey and keySet still count such entries until get or
 * remove touches them. containsValue, putAll, values and entrySet throw
 * UnsupportedOperationException.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public final class WeakValueMap<K, V> implements Map<K, V> {

    private final WeakHashMap<K, WeakReference<V>> map = new WeakHashMap<>();

    public Collection<V> valuesCollection() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void clear() {
        map.clear();
    }

    @Override
    public boolean containsKey(Object key) {
        return map.containsKey(key);
    }

    @Override
    public boolean containsValue(Object o) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Set<Entry<K, V>> entrySet() {
        return entrySetImpl();
    }

    @Override
    public V get(Object key) {
        V value = null;
        WeakReference<V> valueWeakReference = map.get(key);
        if (valueWeakReference != null) {
            value = valueWeakReference.get();
            // Example: once a value is collected, get returns null and removes the key, so a
            // following containsKey returns false.
            if (value == null) {
                map.remove(key);
            }
        }
        return value;
    }

    @Override
    public boolean isEmpty() {
        return map.isEmpty();
    }

    @Override
    public final Set<K> keySet() {
        return keySetImpl();
    }

    public int count() {
        return map.size();
    }

    public Set<Entry<K, V>> entrySetImpl() {
        throw new UnsupportedOperationException();
    }

    public Set<K> keySetImpl() {
        // This is the backing map's live view, so removing a key through it also removes the
        // entry.
        return map.keySet();
    }

    @Override
    public V put(K key, V value) {
        WeakReference<V> ref = map.put(key, new WeakReference<V>(value));
        // Returns the previous value only if it has not been collected yet; otherwise null, the
        // same as when there was no previous entry.
        return ref == null ? null : ref.get();
    }

    @Override
    public void putAll(Map<? extends K, ? extends V> map) {
        throw new UnsupportedOperationException();
    }

    @Override
    public V remove(Object key) {
        WeakReference<V> value = map.remove(key);
        return value == null ? null : value.get();
    }

    @Override
    public final int size() {
        return count();
    }

    @Override
    public final Collection<V> values() {
        return valuesCollection();
    }
}

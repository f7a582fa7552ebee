/*
 * Forwards multimap calls to delegate(), overriding the methods whose SetMultimap contract returns
 * a Set so the result type is Set rather than Collection; a subclass only has to supply
 * delegate().
 */
package unnamed;

import com.google.common.collect.SetMultimap;

import com.google.common.collect.ForwardingMultimap;

import com.google.common.annotations.GwtCompatible;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Map;
import java.util.Set;

/**
 * 将方法调用转发给 {@link #delegate()} 返回的多值映射。
 */
@GwtCompatible
public abstract class DelegatingSetMultimap<K, V> extends ForwardingMultimap<K, V> implements SetMultimap<K, V> {
    /**
     * Must return a SetMultimap, so each forwarded call keeps set behaviour such as holding a
     * key-value pair at most once.
     */
    @Override
    public abstract SetMultimap<K, V> delegate();

    @Override
    public Set<Map.Entry<K, V>> entries() {
        return delegate().entries();
    }

    @Override
    public Set<V> get(K key) {
        return delegate().get(key);
    }

    @CanIgnoreReturnValue
    @Override
    public Set<V> removeAll(Object key) {
        return delegate().removeAll(key);
    }

    @CanIgnoreReturnValue
    @Override
    public Set<V> replaceValues(K key, Iterable<? extends V> values) {
        return delegate().replaceValues(key, values);
    }
}

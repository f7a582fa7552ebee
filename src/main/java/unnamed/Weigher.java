/*
 * Functional interface that computes an int weight for a key and value pair.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;

@FunctionalInterface
@GwtCompatible
public interface Weigher<K, V> {
    int weigh(K k, V v);
}

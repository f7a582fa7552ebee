/*
 * Shows as a set of at most one element: the value the map holds for a fixed key. Each query reads
 * the map again, so the set follows later changes to the map, and it is empty whenever that value
 * is null or missing.
 */
package unnamed;

import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Iterators;
import com.google.common.collect.UnmodifiableIterator;

import java.util.AbstractSet;
import java.util.Map;

public final class SingleValueSet<E> extends AbstractSet<E> {
  private final Map<?, E> map;
  private final Object key;

  public SingleValueSet(Map<?, E> map, Object key) {
    this.map = Preconditions.checkNotNull(map);
    this.key = Preconditions.checkNotNull(key);
  }

  private E getValue() { return map.get(key); }

  @Override public boolean contains(Object object) {
    E value = getValue();
    return value != null && value.equals(object);
  }

  @Override public UnmodifiableIterator<E> iterator() {
    E value = getValue();
    if (value == null) {
      return ImmutableSet.<E>of().iterator();
    } else {
      return Iterators.singletonIterator(value);
    }
  }

  @Override public int size() {
    E value = getValue();
    return (value == null) ? 0 : 1;
  }
}

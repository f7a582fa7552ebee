/*
 * A single node-to-value map serves as both node set U and node set V, and putValue and removeNode
 * forward to put and remove. createMutable starts with an empty HashMap of capacity 2 and load
 * factor 1.0. copyOf wraps an ImmutableMap copy, which rejects null keys or values when copied and
 * throws UnsupportedOperationException on put and remove.
 */
package unnamed;

import com.google.common.collect.ImmutableMap;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class MapGraph<N, V> implements MapGraphBase<N, V> {
  private final Map<N, V> map;

  private MapGraph(Map<N, V> map) {
    this.map = Checks.checkNotNull(map);
  }

  /** Creates a mutable {@code MapGraph} instance with no nodes or values. */
  public static <N, V> MapGraph<N, V> createMutable() {
    return new MapGraph<N, V>(new HashMap<N, V>(2, 1.0f));
  }

  public static <N, V> MapGraph<N, V> copyOf(Map<N, V> map) {
    return new MapGraph<N, V>(
            ImmutableMap.copyOf(map));
  }

  @Override
  public Set<N> nodeSet() {
    // Unmodifiable view that still reflects later puts and removes made on the map.
    return Collections.unmodifiableSet(map.keySet());
  }

  @Override
  public V remove(N nodeU) {
    return map.remove(nodeU);
  }

  @Override
  public Set<N> getNodeSetU() {
    return nodeSet();
  }

  @Override
  public Set<N> getNodeSetV() {
    return nodeSet();
  }

  @Override
  public void removeNode(N node) {
    remove(node);
  }

  @Override
  public void putValue(N key, V value) {
    put(key, value);
  }

  @Override
  public V getValue(N node) {
    return map.get(node);
  }

  @Override
  public V put(N nodeU, V valueV) {
    return map.put(nodeU, valueV);
  }
}

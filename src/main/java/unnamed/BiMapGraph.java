/*
 * Graph storage made of two edge-to-node maps, one for side U and one for side V, plus an edge
 * count, all passed to BiMapGraphBase. createMutable starts from empty HashBiMaps, while copyOf
 * takes ImmutableBiMap snapshots that reject writes. Node sets are the value sets of the maps, and
 * incident edges come from the U map's inverse.
 */
package unnamed;

import com.google.common.collect.HashBiMap;
import com.google.common.collect.ImmutableBiMap;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

public final class BiMapGraph<N, E> extends BiMapGraphBase<N, E> {
  public BiMapGraph(Map<E, N> inEdgeMap, Map<E, N> outEdgeMap, int edgeCount) {
    super(inEdgeMap, outEdgeMap, edgeCount);
  }

  /** Creates a mutable {@code BiMapGraph} instance with no nodes or edges. */
  public static <N, E> BiMapGraph<N, E> createMutable() {
    return new BiMapGraph<N, E>(HashBiMap.create(2), HashBiMap.create(2), 0);
  }

  public static <N, E> BiMapGraph<N, E> copyOf(Map<E, N> uEdgeMap, Map<E, N> vEdgeMap, int edgesSize) {
    return new BiMapGraph<N, E>(
            ImmutableBiMap.copyOf(uEdgeMap),
            ImmutableBiMap.copyOf(vEdgeMap),
            edgesSize);
  }

  @Override
  public Set<N> getNodeSetU() {
    // The cast requires uEdgeMap to be a TwoWayMap at run time; otherwise a ClassCastException is
    // thrown.
    return Collections.unmodifiableSet(((TwoWayMap) uEdgeMap).valueSet());
  }

  @Override
  public Set<N> getNodeSetV() {
    return Collections.unmodifiableSet(((TwoWayMap) vEdgeMap).valueSet());
  }

  @Override
  public Set<E> getIncidentEdges(N node) {
    // Consults only the U-side map, wrapping its inverse and the node in a SingleValueSet.
    return new SingleValueSet<E>(((TwoWayMap) uEdgeMap).inverse(), node);
  }
}

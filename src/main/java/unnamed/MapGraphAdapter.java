/*
 * Mutable graph over nodes of type N that stores edges in a value graph, with EDGE_EXISTS as the
 * value of every edge. Each mutation forwards to that delegate, and edge results come from whether
 * a previous value existed.
 */
package unnamed;

import com.google.common.graph.GraphConstants;

public final class MapGraphAdapter<N> extends AbstractGraph<N> implements Graph2<N> {

  private final MutableValueGraphOps<N, GraphConstants.Presence> delegate;

  public MapGraphAdapter(BaseGraphBuilder<? super N> builder) {
    this.delegate = new MutableValueGraphImpl<>(builder);
  }

  @Override
  public NetworkGraph<N> networkView() {
    return delegate;
  }

  @Override
  public boolean addNode(N node) {
    return delegate.addNode(node);
  }

  @Override
  public boolean removeEdge(N nodeU, N nodeV) {
    // True only when the delegate had a value for the edge, meaning the edge existed.
    return delegate.removeEdge(nodeU, nodeV) != null;
  }

  @Override
  public boolean putEdge(N nodeU, N nodeV) {
    // True only for a new edge; putting an existing edge again returns false.
    return delegate.putEdgeValue(nodeU, nodeV, GraphConstants.Presence.EDGE_EXISTS) == null;
  }

  @Override
  public boolean removeNode(N node) {
    return delegate.removeNode(node);
  }
}

package unnamed;

import com.google.common.graph.ElementOrder;

import java.util.Set;

public interface NetworkGraph<N> extends SuccessorsSource<N>, PredecessorsSource<N> {
  Set<N> nodes();

  Set<NodePair<N>> edges();

  boolean isDirected();

  boolean allowsSelfLoops();

  ElementOrder<N> nodeOrder();

  Set<N> adjacentNodes(N node);

  @Override
  Set<N> predecessors(N node);

  @Override
  Set<N> successors(N node);

  Set<NodePair<N>> incidentEdges(N node);

  int degree(N node);

  int inDegree(N node);

  int outDegree(N node);

  boolean hasEdgeBetween(N nodeU, N nodeV);
}

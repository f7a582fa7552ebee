/*
 * Declares a read-only graph over nodes of type N. It gives node and endpoint-pair edge sets,
 * directedness, self-loop and node-order settings, and per-node neighbour, incident-edge and
 * degree queries; predecessors and successors implement Guava's functional interfaces.
 */
package unnamed;

import com.google.common.graph.EndpointPair;

import com.google.common.graph.PredecessorsFunction;

import com.google.common.graph.SuccessorsFunction;

import com.google.common.graph.ElementOrder;

import java.util.Set;

public interface NetworkGraph<N> extends SuccessorsFunction<N>, PredecessorsFunction<N> {
  Set<N> nodes();

  Set<EndpointPair<N>> edges();

  boolean isDirected();

  boolean allowsSelfLoops();

  ElementOrder<N> nodeOrder();

  Set<N> adjacentNodes(N node);

  @Override
  Set<N> predecessors(N node);

  @Override
  Set<N> successors(N node);

  Set<EndpointPair<N>> incidentEdges(N node);

  int degree(N node);

  int inDegree(N node);

  int outDegree(N node);

  boolean hasEdgeBetween(N nodeU, N nodeV);
}

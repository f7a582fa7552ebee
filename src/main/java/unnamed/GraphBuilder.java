package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.base.Optional;
import com.google.common.graph.ElementOrder;
import com.google.common.graph.Graphs;

@Beta
public final class GraphBuilder<N> extends BaseGraphBuilder<N> {
  private GraphBuilder(boolean directed) {
    super(directed);
  }

  /** Returns a {@link GraphBuilder} initialized with all properties of an existing {@link Graph}. */
  public static <N> GraphBuilder<N> copyOf(Graph<N> graph) {
    GraphBuilder<N> builder =
        (new GraphBuilder<N>(graph.isDirected()))
            .allowsSelfLoops(graph.allowsSelfLoops())
            .nodeOrder(graph.nodeOrder());
    return builder;
  }

  /** Returns a new {@link GraphBuilder} for building undirected graphs. */
  public static GraphBuilder<Object> undirected() {
    return new GraphBuilder<>(false);
  }

  /** Returns a new {@link GraphBuilder} for building directed graphs. */
  public static GraphBuilder<Object> directed() {
    return new GraphBuilder<>(true);
  }

  /**
   * Specifies the expected number of nodes in the graph.
   */
  public GraphBuilder<N> expectedNodeCount(int expectedNodeCount) {
    this.expectedNodeCount = Optional.of(Graphs.checkNonNegative(expectedNodeCount));
    return this;
  }

  /**
   * Specifies whether the graph which is built should allow self-loops.
   */
  public GraphBuilder<N> allowsSelfLoops(boolean allowsSelfLoops) {
    this.selfLoopsAllowed = allowsSelfLoops;
    return this;
  }

  /**
   * Returns an empty {@link Graph} with the properties of this {@link GraphBuilder}.
   */
  public <N1 extends N> Graph2<N1> build() {
    return new MapGraphAdapter<>(this);
  }

  /**
   * Specifies the node order of this builder.
   */
  public <N1 extends N> GraphBuilder<N1> nodeOrder(ElementOrder<N1> nodeOrder) {
    GraphBuilder<N1> newBuilder = self();
    newBuilder.nodeOrder = Checks.checkNotNull(nodeOrder);
    return newBuilder;
  }

  // Unchecked cast of this builder to a narrower node type.
  @SuppressWarnings("unchecked")
  private <N1 extends N> GraphBuilder<N1> self() {
    return (GraphBuilder<N1>) this;
  }
}

/*
 * Supplies the value-graph behaviour that concrete graphs share, on top of AbstractGraph.
 * Equality, hashing and the text form all rest on buildEdgeMap, which pairs every edge with the
 * value that edgeValueOrDefault reports for it. Two graphs are therefore equal when their
 * directedness, node sets and edge-to-value maps agree. asGraph returns a live view that forwards
 * each call to this graph and drops the values. edgeValue turns the null-default lookup into an
 * Optional.
 */
package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.collect.Maps;
import com.google.common.graph.ElementOrder;

import java.util.Map;
import java.util.Optional;
import java.util.Set;

@Beta
public abstract class AbstractValueGraph<N, V> extends AbstractGraph<N>
        implements ValueGraph<N, V> {

    /**
     * Final, and it accepts any ValueGraph implementation, not only subclasses. allowsSelfLoops
     * and nodeOrder are not compared, so graphs that differ only in those settings still count as
     * equal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ValueGraph)) {
            return false;
        }

        ValueGraph<?, ?> other = (ValueGraph<?, ?>) obj;

        return isDirected() == other.isDirected()
                && nodes().equals(other.nodes())
                && buildEdgeMap(this).equals(buildEdgeMap(other));
    }

    @Override
    public final int hashCode() {
        // Hashes only the edge map. This stays consistent with equals, because equal graphs always
        // have equal edge maps. Graphs that differ only in isolated nodes or in direction may
        // share a hash.
        return buildEdgeMap(this).hashCode();
    }

    @Override
    public Graph<N> asGraph() {
        // The anonymous view holds a reference to the outer graph rather than copying it, so later
        // changes to the graph show through the view.
        return new GraphView<N>() {
            @Override
            public Set<N> nodes() {
                return AbstractValueGraph.this.nodes();
            }

            @Override
            public Set<EndpointPair<N>> edges() {
                return AbstractValueGraph.this.edges();
            }

            @Override
            public boolean isDirected() {
                return AbstractValueGraph.this.isDirected();
            }

            @Override
            public boolean allowsSelfLoops() {
                return AbstractValueGraph.this.allowsSelfLoops();
            }

            @Override
            public ElementOrder<N> nodeOrder() {
                return AbstractValueGraph.this.nodeOrder();
            }

            @Override
            public Set<N> adjacentNodes(N node) {
                return AbstractValueGraph.this.adjacentNodes(node);
            }

            @Override
            public Set<N> predecessors(N node) {
                return AbstractValueGraph.this.predecessors(node);
            }

            @Override
            public Set<N> successors(N node) {
                return AbstractValueGraph.this.successors(node);
            }

            @Override
            public Iterable predecessorsIterable(Object node) {
                // Unchecked cast of the raw argument to N. The call resolves to the view's own
                // predecessors, which forwards to the outer graph.
                return predecessors((N) node);
            }

            @Override
            public Iterable successorsIterable(Object node) {
                // Same unchecked cast as predecessorsIterable, routed through the view's
                // successors.
                return successors((N) node);
            }

            @Override
            public int degree(N node) {
                return AbstractValueGraph.this.degree(node);
            }

            @Override
            public int inDegree(N node) {
                return AbstractValueGraph.this.inDegree(node);
            }

            @Override
            public int outDegree(N node) {
                return AbstractValueGraph.this.outDegree(node);
            }
        };
    }

    @Override
    public Optional<V> edgeValue(N nodeU, N nodeV) {
        // A missing edge yields Optional.empty, because edgeValueOrDefault returns the null
        // default that is passed in.
        return Optional.ofNullable(edgeValueOrDefault(nodeU, nodeV, null));
    }

    /**
     * Returns the {@link #edges()} of {@code graph} mapped to their values.
     */
    private static <N, V> Map<EndpointPair<N>, V> buildEdgeMap(ValueGraph<N, V> graph) {
        // Copies the parameter into a final local so that the anonymous Mapper below has a final
        // variable to capture.
        final ValueGraph<N, V> graph_ = graph;
        final Mapper<EndpointPair<N>, V> edgeToValueFn =
                new Mapper<EndpointPair<N>, V>() {
                    @Override
                    public V apply(EndpointPair<N> edge) {
                        // Looks up each edge's value by its two endpoints, with null as the
                        // default.
                        return graph_.edgeValueOrDefault(edge.nodeU(), edge.nodeV(), null);
                    }
                };

        // Keys come from graph.edges() and values from edgeToValueFn. equals and hashCode compare
        // the resulting map.
        return Maps.ooOooO0O(graph.edges(), edgeToValueFn);
    }

    @Override
    public String toString() {
        // The edges are printed through the same edge map, so the text shows each edge next to its
        // value.
        return "isDirected: "
                + isDirected()
                + ", allowsSelfLoops: "
                + allowsSelfLoops()
                + ", nodes: "
                + nodes()
                + ", edges: "
                + buildEdgeMap(this);
    }

    @Override
    public Iterable predecessorsIterable(Object node) {
        // Delegates to Graphs2 with this graph and the raw node.
        return Graphs2.predecessors(this, node);
    }

    @Override
    public Iterable successorsIterable(Object node) {
        return Graphs2.successors(this, node);
    }
}

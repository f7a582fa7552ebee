/*
 * Extends Guava's Network with four mutators that add or remove nodes and edges; each returns a
 * boolean that callers may ignore.
 */
package unnamed;

import com.google.common.graph.Network;

import com.google.common.annotations.Beta;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

@Beta
public interface MutableNetwork<N, E> extends Network<N, E> {
    @CanIgnoreReturnValue
    boolean addNode(N node);

    @CanIgnoreReturnValue
    boolean putEdge(N nodeU, N nodeV, E edge);

    @CanIgnoreReturnValue
    boolean removeNode(N node);

    @CanIgnoreReturnValue
    boolean removeEdge(E edge);
}

package unnamed;

import java.util.Set;

/** A map from nodes to values, read and changed node by node. */
public interface MapGraphBase<N, V> {

    Set<N> nodeSet();

    V remove(N node);

    Set<N> getNodeSetU();

    Set<N> getNodeSetV();

    void removeNode(N node);

    void putValue(N key, V value);

    V getValue(N node);

    V put(N node, V value);
}

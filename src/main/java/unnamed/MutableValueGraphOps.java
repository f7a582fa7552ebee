package unnamed;

import com.google.common.graph.ValueGraph;

import com.google.common.annotations.Beta;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

/**
 * A subinterface of {@link ValueGraph} which adds mutation methods.
 */
@Beta
public interface MutableValueGraphOps<N, V> extends ValueGraph<N, V> {

  /**
   * Adds {@code node}.
   *
   * @return {@code true} if the graph was modified as a result of this call
   */
  @CanIgnoreReturnValue
  boolean addNode(N node);

  /**
   * Removes the edge connecting {@code nodeU} to {@code nodeV}.
   *
   * @return the value associated with the removed edge, or {@code null} if there was none
   */
  @CanIgnoreReturnValue
  V removeEdge(N nodeU, N nodeV);

  /**
   * Puts an edge connecting {@code nodeU} to {@code nodeV} with value {@code value}.
   *
   * @return the value previously associated with the edge, or {@code null} if there was none
   */
  @CanIgnoreReturnValue
  V putEdgeValue(N nodeU, N nodeV, V value);

  /**
   * Removes {@code node}.
   *
   * @return {@code true} if the graph was modified as a result of this call
   */
  @CanIgnoreReturnValue
  boolean removeNode(N node);

}

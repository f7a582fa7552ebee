/*
 * Acts as a BinaryOperator that never merges: it throws IllegalArgumentException naming both
 * values whenever it is asked to combine them.
 */
package unnamed;

import java.util.function.BinaryOperator;

public final class ThrowingMerger implements BinaryOperator {

  public static final ThrowingMerger INSTANCE = new ThrowingMerger();

  @Override
  public final Object apply(Object first, Object second) {
    throw new IllegalArgumentException("Multiple values for key: " + first + ", " + second);
  }

}

package unnamed;

import com.google.common.collect.Maps;

import java.util.function.BinaryOperator;

public final class ThrowingMerger implements BinaryOperator {

  public static final ThrowingMerger INSTANCE = new ThrowingMerger();

  @Override
  public final Object apply(Object first, Object second) {
    Maps.OooOOo0(first, second);
    throw null;
  }

}

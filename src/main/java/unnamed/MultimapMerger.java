package unnamed;

import com.google.common.collect.Multimaps;

import java.util.function.BinaryOperator;

public final class MultimapMerger implements BinaryOperator {
   public static final MultimapMerger INSTANCE = new MultimapMerger();

   @Override
   public final Object apply(Object first, Object second) {
      MultiValueMap merged = (MultiValueMap) first;
      Multimaps.O00OOOO(merged, (MultiValueMap) second);
      return merged;
   }
}

/*
 * Merges two Guava Multimaps by putting every entry of the second into the first, then returning
 * that same mutated first instance.
 */
package unnamed;

import com.google.common.collect.Multimap;

import java.util.function.BinaryOperator;

public final class MultimapMerger implements BinaryOperator {
   public static final MultimapMerger INSTANCE = new MultimapMerger();

   @Override
   public final Object apply(Object first, Object second) {
      Multimap merged = (Multimap) first;
      merged.putAll((Multimap) second);
      return merged;
   }
}

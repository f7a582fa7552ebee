/*
 * Casts its argument to a Spliterator, passes it to IntStreamHelper.checkSpliterator, and returns
 * the same reference; any other argument type throws ClassCastException.
 */
package unnamed;

import java.util.Spliterator;
import java.util.function.Function;

public final class SpliteratorFunction implements Function {
   public static final SpliteratorFunction INSTANCE = new SpliteratorFunction();

   @Override
   public final Object apply(Object value) {
      Spliterator spliterator = (Spliterator) value;
      IntStreamHelper.checkSpliterator(spliterator);
      return spliterator;
   }
}

/*
 * Supplier that returns the Iterable given at construction, passing it through
 * Preconditions.checkNotNull on each get call first.
 */
package unnamed;

import java.util.function.Supplier;

public final class IterableSupplier implements Supplier {
   public final Iterable iterable;

   public IterableSupplier(Iterable iterable) {
      this.iterable = iterable;
   }

   @Override
   public final Object get() {
      Iterable iterable = this.iterable;
      Preconditions.checkNotNull(iterable);
      return iterable;
   }
}

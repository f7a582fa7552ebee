/*
 * Wraps a DoubleIterator and yields at most limit values, ending earlier if the source runs out
 * first.
 */
package unnamed;

public class LimitedDoubleIterator extends PrimitiveIterators.DoubleIterator {
   private final PrimitiveIterators.DoubleIterator source;
   private final long limit;
   private long count;

   public LimitedDoubleIterator(PrimitiveIterators.DoubleIterator source, long limit) {
      this.source = source;
      this.limit = limit;
      this.count = 0L;
   }

   @Override
   public boolean hasNext() {
      return this.count < this.limit && this.source.hasNext();
   }

   @Override
   public double nextDouble() {
      // The count rises on every call, so with a limit of 2 hasNext turns false after the second
      // value, whatever the source holds.
      ++this.count;
      return this.source.nextDouble();
   }
}

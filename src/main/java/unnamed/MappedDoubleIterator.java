/*
 * Adapts an IntIterator into a DoubleIterator by passing each int through an IntToDoubleMapper
 * when it is requested. It yields exactly as many elements as the source.
 */
package unnamed;

public class MappedDoubleIterator extends PrimitiveIterators.DoubleIterator {
   private final PrimitiveIterators.IntIterator source;
   private final IntToDoubleMapper mapper;

   public MappedDoubleIterator(PrimitiveIterators.IntIterator source, IntToDoubleMapper mapper) {
      this.source = source;
      this.mapper = mapper;
   }

   @Override
   public boolean hasNext() {
      return this.source.hasNext();
   }

   @Override
   public double nextDouble() {
      return this.mapper.mapToDouble(this.source.nextInt());
   }
}

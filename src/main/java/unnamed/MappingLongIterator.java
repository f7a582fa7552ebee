/*
 * Adapts a double iterator into a long iterator by passing each value through mapper, lazily and
 * one element at a time; it ends exactly when the source ends.
 */
package unnamed;

public class MappingLongIterator extends PrimitiveIterators.LongIterator {
    private final DoubleToLongConverter mapper;
    private final PrimitiveIterators.DoubleIterator doubleIterator;

    public MappingLongIterator(PrimitiveIterators.DoubleIterator iterator, DoubleToLongConverter mapper) {
        this.doubleIterator = iterator;
        this.mapper = mapper;
    }

    @Override
    public boolean hasNext() {
        return this.doubleIterator.hasNext();
    }

    @Override
    public long nextLong() {
        return this.mapper.convert(this.doubleIterator.nextDouble());
    }
}

/*
 * Adapts a DoubleIterator into an IntIterator by passing each double from source through
 * mapper.applyAsInt; hasNext and exhaustion follow the source directly.
 */
package unnamed;

public class MappedIntIterator extends PrimitiveIterators.IntIterator {
    private final PrimitiveIterators.DoubleIterator source;
    private final IntMapper2 mapper;

    public MappedIntIterator(PrimitiveIterators.DoubleIterator source, IntMapper2 mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public boolean hasNext() {
        return source.hasNext();
    }

    @Override
    public int nextInt() {
        return mapper.applyAsInt(source.nextDouble());
    }
}

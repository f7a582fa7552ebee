/*
 * Lazily applies a LongUnaryOperator to each long of a source iterator, calling it once per
 * nextLong; for example, doubling turns 1, 2 into 2, 4.
 */
package unnamed;

public class MappedLongIterator extends PrimitiveIterators.LongIterator {
    private final LongUnaryOperator mapper;
    private final PrimitiveIterators.LongIterator source;

    public MappedLongIterator(PrimitiveIterators.LongIterator source, LongUnaryOperator mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override // unnamed.PrimitiveIterators.LongIterator
    public boolean hasNext() {
        return this.source.hasNext();
    }

    @Override // unnamed.PrimitiveIterators.LongIterator
    public long nextLong() {
        return this.mapper.applyAsLong(this.source.nextLong());
    }
}

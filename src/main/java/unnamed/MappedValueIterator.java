/*
 * Lazily maps each int of a primitive int iterator to an object through an IntMapper; hasNext
 * delegates, and computeNext consumes exactly one int per call.
 */
package unnamed;

public class MappedValueIterator<R> extends AbstractIterator3<R> {
    private final PrimitiveIterators.IntIterator iterator;
    private final IntMapper<? extends R> mapper;

    public MappedValueIterator(PrimitiveIterators.IntIterator iterator, IntMapper<? extends R> intMapper) {
        this.iterator = iterator;
        this.mapper = intMapper;
    }

    @Override
    public boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override
    public R computeNext() {
        return this.mapper.apply(this.iterator.nextInt());
    }
}

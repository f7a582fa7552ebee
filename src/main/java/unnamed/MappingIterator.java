package unnamed;

/**
 * Iterator that maps each element of a double iterator to an object.
 */
public class MappingIterator<R> extends AbstractIterator3<R> {

    private final PrimitiveIterators.DoubleIterator iterator;
    private final DoubleMapper<? extends R> mapper;

    public MappingIterator(PrimitiveIterators.DoubleIterator iterator, DoubleMapper<? extends R> mapper) {
        this.iterator = iterator;
        this.mapper = mapper;
    }

    @Override
    public boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public R computeNext() {
        return mapper.apply(iterator.nextDouble());
    }
}

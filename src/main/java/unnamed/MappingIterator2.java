/*
 * Lazily maps each element of a PeekingSource to an R by passing the mapper the source's index and
 * element; getIndex is read before next, by left-to-right argument order.
 */
package unnamed;

public class MappingIterator2<T, R> extends AbstractIterator3<R> {
    private final PeekingSource<? extends T> source;
    private final IndexedMapper<? super T, ? extends R> mapper;

    public MappingIterator2(PeekingSource<? extends T> source, IndexedMapper<? super T, ? extends R> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public boolean hasNext() {
        return source.hasNext();
    }

    @Override
    public R computeNext() {
        return mapper.apply(source.getIndex(), source.next());
    }
}

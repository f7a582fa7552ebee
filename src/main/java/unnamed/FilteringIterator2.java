package unnamed;

/**
 * An iterator over the source that stops once the predicate holds for the
 * upcoming element and the previously returned one.
 *
 * @param <T> element type
 */
public class FilteringIterator2<T> extends AbstractIterator2<T> {
    private final PeekingSource<? extends T> source;
    private final IndexedPredicate<? super T> predicate;

    /**
     * Constructs the iterator.
     *
     * @param source    source iterator
     * @param predicate predicate to test elements against
     */
    public FilteringIterator2(PeekingSource<? extends T> source, IndexedPredicate<? super T> predicate) {
        this.source = source;
        this.predicate = predicate;
    }

    @Override
    public void computeNext() {
        boolean hasMore;
        if (source.hasNext() && (!isInit || !predicate.test(source.getIndex(), next))) {
            hasMore = true;
        } else {
            hasMore = false;
        }
        hasNext = hasMore;
        if (hasMore) {
            next = source.next();
        }
    }
}

/*
 * Yields source elements while the predicate, given each element's index and value, accepts them,
 * and stops at the first rejection instead of skipping it.
 */
package unnamed;

public class FilteringIterator3<T> extends AbstractIterator2<T> {
    private final PeekingSource<? extends T> source;
    private final IndexedPredicate<? super T> predicate;

    public FilteringIterator3(PeekingSource<? extends T> source, IndexedPredicate<? super T> predicate) {
        this.source = source;
        this.predicate = predicate;
    }

    @Override
    public void computeNext() {
        // Java evaluates arguments left to right, so getIndex runs before next takes the element;
        // with a test of index < 2, only two elements come out.
        hasNext = source.hasNext() && predicate.test(source.getIndex(), next = source.next());
    }
}

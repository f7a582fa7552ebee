package unnamed;

import java.util.Iterator;

public class FilteredIterator2<T> extends AbstractIterator2<T> {

    private final Iterator<? extends T> source;
    private final TestablePredicate<? super T> predicate;

    public FilteredIterator2(Iterator<? extends T> source, TestablePredicate<? super T> predicate) {
        this.source = source;
        this.predicate = predicate;
    }

    @Override
    public void computeNext() {
        this.hasNext = source.hasNext() && predicate.test(this.next = source.next());
    }
}

/*
 * Returns the elements of another iterator in the comparator's order. It does this by sorting them
 * all at once and then handing them out one by one from the sorted list. The sort waits for the
 * first computeNext call, not the constructor.
 */
package unnamed;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * An iterator over the source elements in sorted order.
 * @param <T> the element type to be iterated
 */
public class SortedIterator<T> extends AbstractIterator2<T> {

    private Iterator<T> sortedIterator;
    private final Iterator<? extends T> source;
    private final Comparator<? super T> comparator;

    public SortedIterator(Iterator<? extends T> source, Comparator<? super T> comparator) {
        this.source = source;
        this.comparator = comparator;
    }

    @Override
    public void computeNext() {
        // While isInit is false, the source is turned into a list and sorted. Collections.sort is
        // stable, so equal elements keep their source order, and a null comparator means natural
        // ordering.
        if (!isInit) {
            List<T> mutable = CollectionUtils2.toList(source);
            Collections.sort(mutable, comparator);
            sortedIterator = mutable.iterator();
        }
        // Reports the end through hasNext and stores the element in next only when one remains.
        hasNext = sortedIterator.hasNext();
        if (hasNext) {
            next = sortedIterator.next();
        }
    }
}

/*
 * Flattens a source iterator by mapping each element to an ElementStream and yielding that
 * stream's elements in order. computeNext fills the inherited next and hasNext fields. It keeps
 * one open stream at a time, closing it before the next source element is mapped and again once
 * everything is exhausted.
 */
package unnamed;

import java.util.Iterator;

public class FlatMapIterator<T, R> extends AbstractIterator2<R> {
    private final Iterator<? extends T> sourceIterator;
    private final Transformer2<? super T, ? extends ElementStream<? extends R>> mapper;

    private ElementStream<? extends R> currentSource;
    private Iterator<? extends R> currentIterator;

    public FlatMapIterator(Iterator<? extends T> sourceIterator, Transformer2<? super T, ? extends ElementStream<? extends R>> mapper) {
        this.sourceIterator = sourceIterator;
        this.mapper = mapper;
    }

    @Override
    public void computeNext() {
        // Fast path: keep draining the current stream without touching the source.
        if (currentIterator != null && currentIterator.hasNext()) {
            next = currentIterator.next();
            hasNext = true;
            return;
        }
        
        while (sourceIterator.hasNext()) {
            if (currentIterator == null || !currentIterator.hasNext()) {
                if (currentSource != null) {
                    // Closing here releases each stream as soon as it is drained, before the next
                    // one opens.
                    currentSource.close();
                    currentSource = null;
                }
                
                T value = sourceIterator.next();
                ElementStream<? extends R> next = mapper.apply(value);
                // A null mapping is skipped; the empty iterator stays in place, so the loop moves
                // to the next source element.
                if (next != null) {
                    currentIterator = next.iterator();
                    currentSource = next;
                }
            }
            if (currentIterator != null && currentIterator.hasNext()) {
                next = currentIterator.next();
                hasNext = true;
                return;
            }
        }
        
        // Reached only when the source is empty and the current stream has nothing left.
        hasNext = false;
        if (currentSource != null) {
            currentSource.close();
            currentSource = null;
        }
    }
}

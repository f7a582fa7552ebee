/*
 * Flattens a source iterator into one stream of longs. Each source element is mapped to an
 * IterableHolder, and all longs from that holder's iterator are yielded in order before the next
 * source element is pulled. Source elements are fetched lazily, only as computeNext needs another
 * value.
 */
package unnamed;

import java.util.Iterator;

public class FlatMappingIterator<T> extends AbstractPrimitiveIterators.AbstractLongIterator {
    private PrimitiveIterators.LongIterator currentIterator;
    private final Transformer2<? super T, ? extends IterableHolder> mapper;
    private final Iterator<? extends T> sourceIterator;

    public FlatMappingIterator(Iterator<? extends T> sourceIterator, Transformer2<? super T, ? extends IterableHolder> mapper) {
        this.sourceIterator = sourceIterator;
        this.mapper = mapper;
    }

    /**
     * Stores the next long in the inherited next field and sets hasNext for the base class. For
     * example, sources a, b and c mapping to [1, 2], an empty holder and [3] yield 1, 2, 3,
     * because the loop passes over the empty holder.
     */
    @Override // unnamed.AbstractPrimitiveIterators.AbstractLongIterator
    public void computeNext() {
        PrimitiveIterators.LongIterator longIterator = this.currentIterator;
        if (longIterator != null && longIterator.hasNext()) {
            this.next = this.currentIterator.next();
            this.hasNext = true;
            return;
        }
        while (this.sourceIterator.hasNext()) {
            PrimitiveIterators.LongIterator longIterator2 = this.currentIterator;
            if (longIterator2 == null || !longIterator2.hasNext()) {
                T next = this.sourceIterator.next();
                IterableHolder src = this.mapper.apply(next);
                // A null mapping result leaves the previous, already exhausted iterator in place,
                // so the loop moves on to the next source element.
                if (src != null) {
                    this.currentIterator = src.iterator();
                }
            }
            PrimitiveIterators.LongIterator longIterator3 = this.currentIterator;
            if (longIterator3 != null && longIterator3.hasNext()) {
                this.next = this.currentIterator.next();
                this.hasNext = true;
                return;
            }
        }
        // Reached only when the source is exhausted and no inner iterator has a value left.
        this.hasNext = false;
    }
}

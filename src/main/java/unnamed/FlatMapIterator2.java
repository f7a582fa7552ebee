package unnamed;

import java.util.Iterator;

/**
 * A FlatMapIterator that wraps an iterator of some type and a function that
 * expands each element into multiple sub-elements.
 */
public class FlatMapIterator2<T> extends AbstractPrimitiveIterators.AbstractIntIterator {

    private final Iterator<? extends T> source;
    private final Transformer2<? super T, ? extends Expandable> mapper;
    private PrimitiveIterators.IntIterator currentIterator;

    /**
     * Constructs a flat map iterator.
     *
     * @param source  the source.
     * @param mapper  the mapper.
     */
    public FlatMapIterator2(Iterator<? extends T> source, Transformer2<? super T, ? extends Expandable> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public void computeNext() {
        if (currentIterator != null && currentIterator.hasNext()) {
            next = currentIterator.next();
            hasNext = true;
            return;
        }

        while (source.hasNext()) {

            if ((currentIterator == null) || !currentIterator.hasNext()) {
                T element = source.next();
                Expandable expandable = mapper.apply(element);
                if (expandable != null) {
                    currentIterator = (expandable).primitiveIterator();
                }
            }

            if ((currentIterator != null) && currentIterator.hasNext()) {
                next = currentIterator.next();
                hasNext = true;
                return;
            }

        }

        hasNext = false;
    }
}

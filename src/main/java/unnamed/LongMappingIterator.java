/*
 * Turns an object iterator into a long iterator by passing each element through mapper only when
 * it is requested. hasNext delegates directly to the source.
 */
package unnamed;

import java.util.Iterator;

public class LongMappingIterator<T> extends PrimitiveIterators.LongIterator {
    private final Iterator<? extends T> source;
    private final LongMapper<? super T> mapper;

    public LongMappingIterator(Iterator<? extends T> source, LongMapper<? super T> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public boolean hasNext() {
        return this.source.hasNext();
    }

    @Override
    public long nextLong() {
        return this.mapper.applyAsLong(this.source.next());
    }
}

/*
 * Lazily adapts an Iterator of objects into an IntIterator by mapping each element to an int only
 * when it is read.
 */
package unnamed;

import java.util.Iterator;

/**
 * An iterator that maps the input elements to int values
 */
public class MappingIntIterator<T> extends PrimitiveIterators.IntIterator {

    private final Iterator<? extends T> source;
    private final ToIntFunction<? super T> mapper;

    public MappingIntIterator(Iterator<? extends T> source, ToIntFunction<? super T> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public boolean hasNext() {
        return source.hasNext();
    }

    @Override
    public int nextInt() {
        // Calls source.next before the mapper, so exhaustion errors come from the source; a null
        // element is passed to the mapper as is.
        return mapper.applyAsInt(source.next());
    }
}

/*
 * Drops the first skipCount source elements, then passes the rest through unchanged. Skipping
 * happens lazily inside hasNext, and the skipped counter persists, so the skipping runs only once.
 * A source shorter than skipCount yields nothing.
 */
package unnamed;

import java.util.Iterator;

public class SkippingIterator<T> extends AbstractIterator3<T> {

    public SkippingIterator(Iterator<? extends T> source, long skipCount) {
        this.source = source;
        this.skipCount = skipCount;
        skipped = 0L;
    }

    @Override
    public boolean hasNext() {
        while (skipped < skipCount) {
            if (!source.hasNext()) {
                return false;
            }
            source.next();
            skipped++;
        }
        return source.hasNext();
    }

    @Override
    public T computeNext() {
        return source.next();
    }

    private final Iterator<? extends T> source;
    private final long skipCount;
    private long skipped;
}

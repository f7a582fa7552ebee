/*
 * Yields at most limit values from a wrapped long iterator.
 */
package unnamed;

/**
 * Limits the iterator to a fixed number of elements.
 */
public class LimitedIterator extends PrimitiveIterators.LongIterator {
    private final PrimitiveIterators.LongIterator delegate;
    private final long limit;
    private long count;

    /**
     * Constructs a new{@code LimitedIterator}.
     */
    public LimitedIterator(PrimitiveIterators.LongIterator iterator, long limit) {
        delegate = iterator;
        this.limit = limit;
        this.count = 0L;
    }

    @Override
    public boolean hasNext() {
        // The count is tested before the delegate, so a limit of 0 or less yields nothing without
        // asking the delegate.
        return this.count < this.limit && delegate.hasNext();
    }

    @Override
    public long nextLong() {
        // count grows even when the delegate then throws because it has no more values.
        ++this.count;
        return delegate.nextLong();
    }
}

/*
 * Long iterator that drops the first skippableCount elements of its source. The dropping happens
 * lazily inside hasNext, and skipped records progress so later calls drop nothing more; e.g. count
 * 2 over 10, 20, 30: the first hasNext consumes 10 and 20, then nextLong returns 30.
 */
package unnamed;

public class LongSkipIterator extends PrimitiveIterators.LongIterator {
    private final PrimitiveIterators.LongIterator source;
    private final long skippableCount;
    private long skipped;

    public LongSkipIterator(PrimitiveIterators.LongIterator source,
                            long skippableCount) {
        this.source = source;
        this.skippableCount = skippableCount;
        this.skipped = 0L;
    }

    @Override
    public boolean hasNext() {
        // Stops early if the source runs out before the count is reached, leaving hasNext false.
        while (source.hasNext() && skipped != skippableCount) {
            source.nextLong();
            ++skipped;
        }
        return source.hasNext();
    }

    @Override
    public long nextLong() {
        return source.nextLong();
    }
}

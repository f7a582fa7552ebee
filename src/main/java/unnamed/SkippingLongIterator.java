/*
 * Wraps a LongIterator and returns every skipCount-th value, starting with the first.
 */
package unnamed;

public class SkippingLongIterator extends PrimitiveIterators.LongIterator {

    private final PrimitiveIterators.LongIterator iterator;
    private final int skipCount;

    public SkippingLongIterator(PrimitiveIterators.LongIterator iterator, int skipCount) {
        this.iterator = iterator;
        this.skipCount = skipCount;
    }

    @Override
    public boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public long nextLong() {
        long value = iterator.nextLong();

        // The loop starts at 1 because the returned value counts as one step. With skipCount 3
        // over the values 1 to 7, it yields 1, 4 and 7. A skipCount of 1 or less skips nothing.
        for (int i = 1; i < skipCount && iterator.hasNext(); i++) {
            iterator.nextLong();
        }

        return value;
    }
}

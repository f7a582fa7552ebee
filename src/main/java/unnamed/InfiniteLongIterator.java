package unnamed;

/**
 * An iterator which supplies an infinite number of values from the provided supplier.
 */
public class InfiniteLongIterator extends PrimitiveIterators.LongIterator {
    private final SafeLongSupplier source;

    public InfiniteLongIterator(SafeLongSupplier source) {
        this.source = source;
    }

    @Override
    public long nextLong() {
        return source.getAsLong();
    }

    @Override
    public boolean hasNext() {
        return true;
    }
}

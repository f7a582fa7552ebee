/*
 * Wraps a long iterator so each value is passed to a LongSink before it is returned; the sink sees
 * values only as they are pulled, in order.
 */
package unnamed;

public class NextConsumingLongIterator extends PrimitiveIterators.LongIterator {
    private final PrimitiveIterators.LongIterator source;
    private final LongSink consumer;

    public NextConsumingLongIterator(PrimitiveIterators.LongIterator source, LongSink consumer) {
        this.source = source;
        this.consumer = consumer;
    }

    @Override
    public boolean hasNext() {
        return source.hasNext();
    }

    @Override
    public long nextLong() {
        long value = source.nextLong();
        consumer.accept(value);
        return value;
    }
}

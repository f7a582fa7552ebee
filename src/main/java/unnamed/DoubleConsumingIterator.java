/*
 * Wraps a double iterator and passes each value to a consumer as it is pulled, then returns it
 * unchanged; values that are never pulled never reach the consumer.
 */
package unnamed;

public class DoubleConsumingIterator extends PrimitiveIterators.DoubleIterator {
    private final DoubleConsumer consumer;
    private final PrimitiveIterators.DoubleIterator source;

    public DoubleConsumingIterator(PrimitiveIterators.DoubleIterator source, DoubleConsumer consumer) {
        this.source = source;
        this.consumer = consumer;
    }

    @Override
    public boolean hasNext() {
        return this.source.hasNext();
    }

    @Override
    public double nextDouble() {
        double next = this.source.nextDouble();
        this.consumer.accept(next);
        return next;
    }
}

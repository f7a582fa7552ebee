/*
 * Wraps an int iterator so that each value pulled by nextInt is passed to action before it is
 * returned. hasNext only delegates and never runs the action.
 */
package unnamed;

public class IntConsumingIterator extends PrimitiveIterators.IntIterator {
    private final PrimitiveIterators.IntIterator source;
    private final IntSink action;

    public IntConsumingIterator(PrimitiveIterators.IntIterator source, IntSink action) {
        this.source = source;
        this.action = action;
    }

    @Override
    public boolean hasNext() {
        return this.source.hasNext();
    }

    @Override
    public int nextInt() {
        int value = this.source.nextInt();
        this.action.accept(value);
        return value;
    }
}

/*
 * Produces a running reduction of a long iterator. Each computed step combines the next source
 * value with the previous result through reducer, and a step taken while isInit is false stores
 * the source value unchanged.
 */
package unnamed;

public class LongReduceIterator extends AbstractPrimitiveIterators.AbstractLongIterator {
    private final PrimitiveIterators.LongIterator source;
    private final LongReducer reducer;

    public LongReduceIterator(PrimitiveIterators.LongIterator source, LongReducer reducer) {
        this.source = source;
        this.reducer = reducer;
    }

    @Override
    public void computeNext() {
        // Assigns hasNext and tests it in one expression. When the source is exhausted, next keeps
        // its last value.
        if (this.hasNext = this.source.hasNext()) {
            long next = this.source.nextLong();
            if (this.isInit) {
                this.next = this.reducer.applyAsLong(this.next, next);
            } else {
                this.next = next;
            }
        }
    }
}

/*
 * Emits a running fold of a long source: initial first, then reducer(previous output, next source
 * value) for each source value, so the output is one element longer than the source. With initial
 * 0, addition and source 1, 2, 3 it yields 0, 1, 3, 6.
 */
package unnamed;

public class AccumulatingLongIterator extends AbstractPrimitiveIterators.AbstractLongIterator {
    private final long initial;
    private final LongReducer reducer;
    private final PrimitiveIterators.LongIterator source;

    public AccumulatingLongIterator(PrimitiveIterators.LongIterator source, long str, LongReducer reducer) {
        this.source = source;
        this.initial = str;
        this.reducer = reducer;
    }

    @Override
    public void computeNext() {
        // Until isInit is set the source is not read, so initial is emitted even when the source
        // is empty.
        if (!this.isInit) {
            this.hasNext = true;
            this.next = this.initial;
        } else {
            this.hasNext = this.source.hasNext();
            if (this.hasNext) {
                long nextSourceValue = this.source.next();
                this.next = this.reducer.applyAsLong(this.next, nextSourceValue);
            }

        }
    }
}

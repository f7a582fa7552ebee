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
        if (!this.isFirst) {
            this.hasNextValue = true;
            this.nextValue = this.initial;
        } else {
            this.hasNextValue = this.source.hasNext();
            if (this.hasNextValue) {
                long nextSourceValue = this.source.next();
                this.nextValue = this.reducer.applyAsLong(this.nextValue, nextSourceValue);
            }

        }
    }
}

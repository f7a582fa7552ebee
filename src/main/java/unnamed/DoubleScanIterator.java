/*
 * Emits a running reduction: the seed first without consuming input, then each input folded into
 * the previous output, so seed 0 with addition over 1, 2, 3 yields 0, 1, 3, 6. The previous output
 * is read back from the base field next.
 */
package unnamed;

public class DoubleScanIterator extends AbstractPrimitiveIterators.AbstractDoubleIterator {

    private final PrimitiveIterators.DoubleIterator iterator;
    private final double seed;
    private final DoubleReducer reducer;

    public DoubleScanIterator(PrimitiveIterators.DoubleIterator iterator, double seed, DoubleReducer reducer) {
        this.iterator = iterator;
        this.seed = seed;
        this.reducer = reducer;
    }

    @Override
    public void computeNext() {
        if (!super.isInit) {
            super.hasNext = true;
            super.next = seed;
            return;
        }
        super.hasNext = iterator.hasNext();
        if (super.hasNext) {
            double value = iterator.next();
            super.next = reducer.apply(super.next, value);
        }
    }

}

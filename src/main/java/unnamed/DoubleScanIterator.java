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
        if (!super.started) {
            super.hasNextFlag = true;
            super.nextValue = seed;
            return;
        }
        super.hasNextFlag = iterator.hasNext();
        if (super.hasNextFlag) {
            double value = iterator.next();
            super.nextValue = reducer.apply(super.nextValue, value);
        }
    }

}

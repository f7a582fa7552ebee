/*
 * Endless double sequence that starts at the seed and gets each next value by applying the
 * operator to the previous one.
 */
package unnamed;

public class DecayingValueIterator extends PrimitiveIterators.DoubleIterator {
    private final DoubleOperator operator;
    private double currentValue;

    public DecayingValueIterator(double currentValue, DoubleOperator operator) {
        this.operator = operator;
        this.currentValue = currentValue;
    }

    @Override
    public double nextDouble() {
        // The value from before the step is returned, so the first call gives the seed; seed 8
        // with halving gives 8, 4, 2.
        double currentValue = this.currentValue;
        this.currentValue = this.operator.applyAsDouble(this.currentValue);
        return currentValue;
    }

    @Override
    public boolean hasNext() {
        // Never ends, so callers must limit iteration themselves.
        return true;
    }
}

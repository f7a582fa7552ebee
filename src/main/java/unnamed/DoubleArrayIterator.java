/*
 * Walks a double array from index 0 to its end as a primitive double iterator, keeping a reference
 * to the array rather than a copy.
 */
package unnamed;

public class DoubleArrayIterator extends PrimitiveIterators.DoubleIterator {
    private final double[] values;
    private int index;

    public DoubleArrayIterator(double[] values) {
        this.values = values;
        index = 0;
    }

    @Override
    public boolean hasNext() {
        return index < values.length;
    }

    @Override
    public double nextDouble() {
        // Calling past the end throws ArrayIndexOutOfBoundsException.
        return values[index++];
    }
}

package unnamed;

/**
 * An iterator that traverses an int array in a single direction.
 */
public class IntArrayIterator extends PrimitiveIterators.IntIterator {
    private final int[] values;
    private int index;

    public IntArrayIterator(int[] values) {
        this.values = values;
        this.index = 0;
    }

    @Override
    public boolean hasNext() {
        return index < values.length;
    }

    @Override
    public int nextInt() {
        int next = values[index++];
        return next;
    }
}

/*
 * Iterates the closed int range start..end in ascending order; when start exceeds end it is empty
 * from the outset.
 */
package unnamed;

public class IntRangeIterator extends PrimitiveIterators.IntIterator {
    private int current;
    private boolean hasMore;
    private final int end;

    public IntRangeIterator(int start, int end) {
        this.end = end;
        this.current = start;
        this.hasMore = start <= end;
    }

    @Override
    public boolean hasNext() {
        return this.hasMore;
    }

    @Override
    public int nextInt() {
        int result = this.current;
        // Returning end and clearing hasMore, instead of incrementing past it, keeps current from
        // overflowing when end is Integer.MAX_VALUE. The range 3..5 yields 3, 4, then 5.
        if (this.current >= this.end) {
            this.hasMore = false;
            return this.end;
        }
        this.current++;
        return result;
    }
}

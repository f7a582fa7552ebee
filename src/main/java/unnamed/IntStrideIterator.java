/*
 * Iterator over ints that returns one element and then discards the next count minus one, e.g.
 * count 3 over 1 to 7 yields 1, 4, 7. When the source ends during discarding the loop stops early;
 * count 1 or less yields every element.
 */
package unnamed;

public class IntStrideIterator extends PrimitiveIterators.IntIterator {
    private final PrimitiveIterators.IntIterator source;
    private final int count;

    public IntStrideIterator(PrimitiveIterators.IntIterator source, int count) {
        this.source = source;
        this.count = count;
    }

    @Override
    public boolean hasNext() {
        return source.hasNext();
    }

    @Override
    public int nextInt() {
        int r = source.nextInt();
        for (int i = 1; i < count; i++) {
            if (source.hasNext()) {
                source.nextInt();
            } else {
                break;
            }
        }
        return r;
    }
}

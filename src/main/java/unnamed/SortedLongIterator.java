/*
 * Yields a long iterator's values in ascending order. The first computeNext drains the whole
 * source into an array and sorts it, so the source must be finite. Later calls only walk an index
 * through that array.
 */
package unnamed;

import java.util.Arrays;

public class SortedLongIterator extends AbstractPrimitiveIterators.AbstractLongIterator {
    private long[] sortedValues;
    private final PrimitiveIterators.LongIterator source;
    private int index;

    public SortedLongIterator(PrimitiveIterators.LongIterator source) {
        this.source = source;
        this.index = 0;
    }

    @Override
    public void computeNext() {
        if (!isInit) {
            sortedValues = CollectionUtils2.toArray(source);
            Arrays.sort(sortedValues);
        }

        hasNext = index < sortedValues.length;
        if (hasNext) {
            next = sortedValues[index];
            index++;
        }
    }
}

/*
 * Yields the source's ints in ascending order: the first computeNext drains the whole source into
 * an array and sorts it, then each call returns the next element, so 3, 1, 2 yields 1, 2, 3. An
 * endless source never yields a value.
 */
package unnamed;

import java.util.Arrays;

public class SortedIntIterator extends AbstractPrimitiveIterators.AbstractIntIterator {

    private final PrimitiveIterators.IntIterator source;
    private int[] values;
    private int index;

    public SortedIntIterator(PrimitiveIterators.IntIterator source) {
        this.source = source;
        index = 0;
    }

    @Override
    public void computeNext() {
        if (!super.isInit) {
            values = CollectionUtils2.toIntArray(source);
            Arrays.sort(values);
        }
        int size = values.length;
        super.hasNext = index < size;
        if (super.hasNext) {
            super.next = values[index++];
        }
    }

}

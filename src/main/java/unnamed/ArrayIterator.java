/*
 * Walks an array from index 0 upward: hasNext compares the position with the length, and
 * computeNext returns the current element and advances by one.
 */
package unnamed;

public class ArrayIterator<T> extends AbstractIterator3<T> {

    private final T[] items;
    private int position;

    public ArrayIterator(T[] items) {
        this.items = items;
        position = 0;
    }

    @Override
    public boolean hasNext() {
        return position < items.length;
    }

    @Override
    public T computeNext() {
        return items[position++];
    }
}

/*
 * Turns an indexed iterator into a double iterator by passing each element with its index through
 * an IntDoubleFunction.
 */
package unnamed;

public class MappedIterator extends PrimitiveIterators.DoubleIterator {
    private final IndexedIterators.IndexedIterator iterator;
    private final IntDoubleFunction function;

    public MappedIterator(IndexedIterators.IndexedIterator iterator, IntDoubleFunction function) {
        this.iterator = iterator;
        this.function = function;
    }

    @Override
    public boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override
    public double nextDouble() {
        // Arguments are evaluated left to right, so getIndex() is read before next() advances the
        // iterator.
        return this.function.applyAsDouble(this.iterator.getIndex(), this.iterator.next());
    }
}

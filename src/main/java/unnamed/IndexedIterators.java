package unnamed;

/** Iterators that also tell the index of the value they hand out next. */
public final class IndexedIterators {

    private IndexedIterators() {
    }

    public abstract static class IndexedIterator extends PrimitiveIterators.DoubleIterator {
        public abstract int getIndex();
    }
}

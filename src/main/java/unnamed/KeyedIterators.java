package unnamed;

/** Iterators that hand out each value together with a key. */
public final class KeyedIterators {

    private KeyedIterators() {
    }

    /** An {@code int} iterator whose {@code getKey()} is the key of the value {@code next()} hands out. */
    public abstract static class PairSource extends PrimitiveIterators.IntIterator {
        public abstract int getKey();
    }
}

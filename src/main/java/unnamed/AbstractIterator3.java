package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class AbstractIterator3<T> implements Iterator<T> {

    /** Returns the next element. */
    @Override
    public final T next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }

        return computeNext();
    }

    /** Produces the next element; called only after {@code hasNext()} returned true. */
    public abstract T computeNext();

    /**
     * Removal is not supported.
     *
     * @throws UnsupportedOperationException always
     */
    @Override
    public void remove() {
        throw new UnsupportedOperationException("remove not supported");
    }

}

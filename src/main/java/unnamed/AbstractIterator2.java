package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * An iterator that computes its elements ahead: {@code computeNext()} sets {@code hasNext} and {@code next};
 * {@code isInit} is false during the first computation only.
 */
public abstract class AbstractIterator2<T> implements Iterator<T> {
    protected T next;
    protected boolean hasNext, isInit;

    protected abstract void computeNext();

    @Override
    public boolean hasNext() {
        if (!isInit) {
            computeNext();
            isInit = true;
        }
        return hasNext;
    }

    @Override
    public T next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        T result = next;
        computeNext();
        return result;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("remove");
    }
}

/*
 * Wraps an Iterable and defers calling iterator() until the first hasNext, next or remove, then
 * sends each call to that one iterator.
 */
package unnamed;

import java.util.Iterator;

public class LazyIterator<T> implements Iterator<T> {

    private Iterator<? extends T> iterator;

    private final Iterable<? extends T> iterable;

    public LazyIterator(Iterable<? extends T> iterable) {
        this.iterable = iterable;
    }

    /**
     * Creates the iterator only once and later calls reuse it, so iteration state carries across
     * calls.
     */
    private void ensureIterator(){
        if (iterator != null){
            return;
        }
        iterator = iterable.iterator();
    }

    @Override
    public boolean hasNext() {
        ensureIterator();
        return iterator.hasNext();
    }

    @Override
    public T next() {
        ensureIterator();
        return iterator.next();
    }

    @Override
    public void remove() {
        ensureIterator();
        iterator.remove();
    }
}

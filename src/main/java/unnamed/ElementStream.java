package unnamed;

import java.util.Iterator;

/** A stream of elements that is read through its iterator and closed when done. */
public interface ElementStream<T> {
    Iterator<? extends T> iterator();

    void close();
}

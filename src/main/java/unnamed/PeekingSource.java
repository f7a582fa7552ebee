package unnamed;

import java.util.Iterator;

/** An iterator that also tells the index of the element it hands out next. */
public interface PeekingSource<T> extends Iterator<T> {
    int getIndex();
}

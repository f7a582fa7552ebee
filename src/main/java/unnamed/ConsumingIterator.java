/*
 * Passes a source iterator through unchanged while handing each element to action as it is read,
 * like a peek step.
 */
package unnamed;

import java.util.Iterator;

public class ConsumingIterator<T> extends AbstractIterator3<T> {
    private final Iterator<? extends T> source;
    private final Consumer2<? super T> action;

    public ConsumingIterator(Iterator<? extends T> source, Consumer2<? super T> action) {
        this.source = source;
        this.action = action;
    }

    @Override
    public boolean hasNext() {
        return this.source.hasNext();
    }

    @Override
    public T computeNext() {
        // action runs before the element is returned, once for each element actually pulled;
        // elements that are never pulled never reach it.
        T nextSourceValue = this.source.next();
        this.action.accept(nextSourceValue);
        return nextSourceValue;
    }
}

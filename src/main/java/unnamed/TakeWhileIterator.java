/*
 * Wraps a source iterator and skips elements that satisfy a predicate while the inherited isInit
 * flag is unset. Otherwise it steps through the source one element at a time. The cursor state
 * lives in the hasNext and next fields inherited from AbstractIterator2.
 */
package unnamed;

import java.util.Iterator;

public class TakeWhileIterator<T> extends AbstractIterator2<T> {
    private final Iterator<? extends T> iterator;
    private final TestablePredicate<? super T> predicate;

    public TakeWhileIterator(Iterator<? extends T> paramIterator, TestablePredicate<? super T> paramTestablePredicate) {
        this.iterator = paramIterator;
        this.predicate = paramTestablePredicate;
    }

    @Override
    public void computeNext() {
        if (!this.isInit) {
            // skip leading elements while the predicate holds
            while (this.hasNext = this.iterator.hasNext()) {
                T t = this.iterator.next();
                this.next = t;
                // Stops with next holding the first element that fails the predicate and hasNext
                // true. If the source runs out first, hasNext is left false.
                if (!this.predicate.test(t))
                    return;
            }
        }
        boolean bool = true;
        // Once hasNext is false it stays false, even if the source would report more elements.
        if (this.hasNext && this.iterator.hasNext()) {
            this.hasNext = bool;
        } else {
            bool = false;
            this.hasNext = bool;
        }
        if (!bool)
            return;
        this.next = this.iterator.next();
    }
}

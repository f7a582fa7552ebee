/*
 * Yields doubles from a source iterator until one passes the predicate, and that matching value is
 * still returned.
 */
package unnamed;

import unnamed.AbstractPrimitiveIterators.AbstractDoubleIterator;
import unnamed.PrimitiveIterators.DoubleIterator;

public class FilteredIterator extends AbstractDoubleIterator {

    private final DoubleIterator sourceIterator;

    private final DoublePredicate predicate;

    public FilteredIterator(DoubleIterator sourceIterator, DoublePredicate predicate) {
        this.sourceIterator = sourceIterator;
        this.predicate = predicate;
    }

    /**
     * With source 1, 2, 5, 3 and predicate x > 4, this yields 1, 2, 5, because the test runs on
     * the previously returned value before the next one is fetched.
     */
    @Override
    public void computeNext() {
        // 已取过值且上一个值满足条件时停止
        hasNext = sourceIterator.hasNext() && (!isInit || !predicate.test(next));

        if (hasNext){
            next = sourceIterator.next();
        }
    }

}

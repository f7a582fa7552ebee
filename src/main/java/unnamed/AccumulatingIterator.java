/*
 * Lazily yields a running fold of a source iterator: the seed value first, then each result of
 * combining the previous output with the next source element, so n source items give n+1 outputs.
 */
package unnamed;

import java.util.Iterator;

public class AccumulatingIterator<T, R> extends AbstractIterator2<R> {

    private final Iterator<? extends T> source;
    private final R initialValue;
    private final BinaryFunction<? super R, ? super T, ? extends R> accumulator;

    public AccumulatingIterator(Iterator<? extends T> source, R initialValue, BinaryFunction<? super R, ? super T, ? extends R> accumulator) {
        this.source = source;
        this.initialValue = initialValue;
        this.accumulator = accumulator;
    }

    @Override
    public void computeNext() {
        // While isInit is false the seed is emitted without reading the source; e.g. seed 0 with
        // addition over 1, 2 yields 0, 1, 3.
        if (!isInit) {
            hasNext = true;
            next = initialValue;
        } else {
            hasNext = source.hasNext();
            if (hasNext) {
                T srcNext = source.next();
                next = accumulator.apply(next, srcNext);
            }
        }
    }

}

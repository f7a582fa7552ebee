package unnamed;

import java.util.Iterator;

/**
 * Iterator that yields the running accumulation of the source elements.
 */
public class ReducingIterator<T> extends AbstractIterator2<T> {

    private final Iterator<? extends T>    source;
    private final BinaryFunction<T, T, T>  accumulator;

    /**
     * Ctor 构造函数
     * @param source
     * @param accumulator
     */
    public ReducingIterator(Iterator<? extends T> source, BinaryFunction<T, T, T> accumulator) {
        this.source = source;
        this.accumulator = accumulator;
    }

    @Override
    public void computeNext() {
        if ((hasNext = source.hasNext())) {
            T t = source.next();
            if (isInit) {
                next = accumulator.apply(next, t);
            } else {
                next = t;
            }
        }
    }

}

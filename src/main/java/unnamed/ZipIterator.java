package unnamed;

import java.util.Iterator;

/**
 * Pairs elements from two iterators by position and combines each pair with a BinaryFunction. It
 * ends as soon as either source is exhausted.
 */
public class ZipIterator<F, S, R> extends AbstractIterator3<R> {
    private final Iterator<? extends F> first;
    private final Iterator<? extends S> second;
    private final BinaryFunction<? super F, ? super S, ? extends R> zipper;

    public ZipIterator(Iterator<? extends F> paramIterator,
            Iterator<? extends S> paramIterator1,
            BinaryFunction<? super F, ? super S, ? extends R> paramBinaryFunction) {
        this.first = paramIterator;
        this.second = paramIterator1;
        this.zipper = paramBinaryFunction;
    }

    @Override
    public boolean hasNext() {
        // Example: sources of lengths 3 and 5 yield 3 results, and the last two elements of the
        // second source are never read.
        return this.first.hasNext() && this.second.hasNext();
    }

    @Override
    public R computeNext() {
        // Advances both sources in step, first before second.
        return this.zipper.apply(this.first.next(), this.second.next());
    }
}

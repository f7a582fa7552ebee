/*
 * Yields every value of the first long iterator and then every value of the second, switching over
 * once the first reports it is empty.
 */
package unnamed;

import unnamed.PrimitiveIterators.LongIterator;

public class ConcatIterator extends LongIterator {
    private final LongIterator first;
    private final LongIterator second;
    private boolean inFirst;

    public ConcatIterator(LongIterator first, LongIterator second) {
        this.first = first;
        this.second = second;
        this.inFirst = true;
    }

    @Override
    public boolean hasNext() {
        if (inFirst) {
            if (first.hasNext()) return true;
            inFirst = false;
        }
        return second.hasNext();
    }

    @Override
    public long nextLong() {
        // The source read here depends on the switch that hasNext makes, so hasNext must be called
        // before each nextLong.
        return inFirst ? first.nextLong() : second.nextLong();
    }
}

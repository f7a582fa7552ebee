/*
 * Wraps an int iterator and yields only the values the predicate accepts, looking ahead one
 * element. hasNext pulls from the source until a match and caches it with peeked set. nextInt
 * returns that cached value and clears peeked, so the next query looks ahead again.
 */
package unnamed;

import java.util.NoSuchElementException;

public class FilteringIterator4 extends PrimitiveIterators.IntIterator {
    private final PrimitiveIterators.IntIterator iterator;
    private final IntPredicateFn predicate;
    private int nextValue;
    private boolean nextFound;
    private boolean peeked;

    public FilteringIterator4(PrimitiveIterators.IntIterator iterator, IntPredicateFn predicate) {
        this.iterator = iterator;
        this.predicate = predicate;
    }

    private void advance() {
        while (iterator.hasNext()) {
            // Rejected values also land in nextValue; only nextFound says whether it holds a
            // match.
            int val = nextValue = iterator.nextInt();
            if (predicate.test(val)) {
                nextFound = true;
                return;
            }
        }
        nextFound = false;
    }

    @Override
    public boolean hasNext() {
        if (!peeked) {
            advance();
            peeked = true;
        }
        return nextFound;
    }

    @Override
    public int nextInt() {
        if (!peeked) {
            nextFound = hasNext();
        }
        // Once the source is exhausted, this throws instead of returning a stale value.
        if (!nextFound) throw new NoSuchElementException();
        peeked = false;
        return nextValue;
    }
}

/*
 * Yields a source iterator's longs after dropping the leading run of values that satisfy the
 * predicate. Once one value fails the test, every later value passes through untested. computeNext
 * fills the inherited next and hasNext fields, and the inherited isInit flag selects the skipping
 * pass.
 */
package unnamed;

public class FilteredLongIterator extends AbstractPrimitiveIterators.AbstractLongIterator {
    private final   PrimitiveIterators.LongIterator source;
    private final LongPredicate predicate;

    public FilteredLongIterator(
            PrimitiveIterators.LongIterator source, LongPredicate predicate) {
        this.source = source;
        this.predicate = predicate;
    }

    /**
     * Example: source 2, 4, 5, 6 with an is-even predicate. The first pass drops 2 and 4 and stops
     * with next=5, later calls give 6, then hasNext becomes false, so an even 6 is still yielded.
     */
    @Override
    public void computeNext() {
        // On the first pass, skip leading elements that match the predicate
        if (!isInit) {
            while (hasNext = source.hasNext()) {
                next = source.next();
                if (!predicate.test(next)) {
                    return;
                }
            }
        }
        // If the skipping loop ran out of input, hasNext is already false here, so nothing more is
        // read.
        hasNext = hasNext && source.hasNext();
        if (!hasNext) {
            return;
        }
        next = source.next();
    }
}

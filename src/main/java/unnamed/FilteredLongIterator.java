package unnamed;

public class FilteredLongIterator extends AbstractPrimitiveIterators.AbstractLongIterator {
    private final   PrimitiveIterators.LongIterator source;
    private final LongPredicate predicate;

    public FilteredLongIterator(
            PrimitiveIterators.LongIterator source, LongPredicate predicate) {
        this.source = source;
        this.predicate = predicate;
    }

    @Override
    public void advance() {
        // On the first pass, skip leading elements that match the predicate
        if (!done) {
            while (nextAvailable = source.hasNext()) {
                nextValue = source.next();
                if (!predicate.test(nextValue)) {
                    return;
                }
            }
        }
        nextAvailable = nextAvailable && source.hasNext();
        if (!nextAvailable) {
            return;
        }
        nextValue = source.next();
    }
}

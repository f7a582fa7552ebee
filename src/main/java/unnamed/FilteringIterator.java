package unnamed;

public class FilteringIterator extends AbstractPrimitiveIterators.AbstractLongIterator {

    public FilteringIterator(PrimitiveIterators.LongIterator source, LongPredicate predicate) {
        this.source = source;
        this.predicate = predicate;
    }

    @Override
    public void computeNext() {
        boolean hasNext;
        if (source.hasNext() && (!isInit || !predicate.test(next))) {
            hasNext = true;
        } else {
            hasNext = false;
        }
        hasNext = hasNext;
        if (hasNext) {
            next = source.next();
        }
    }

    private final PrimitiveIterators.LongIterator source;
    private final LongPredicate predicate;
}

package unnamed;

public class FilteringIterator extends AbstractPrimitiveIterators.ComputingIterator {

    public FilteringIterator(PrimitiveIterators.LongIterator source, LongPredicate predicate) {
        this.source = source;
        this.predicate = predicate;
    }

    @Override
    public void computeNext() {
        boolean hasNext;
        if (source.hasNext() && (!predicateApplied || !predicate.test(nextValue))) {
            hasNext = true;
        } else {
            hasNext = false;
        }
        hasNextValue = hasNext;
        if (hasNext) {
            nextValue = source.next();
        }
    }

    private final PrimitiveIterators.LongIterator source;
    private final LongPredicate predicate;
}

package unnamed;

public class FilteredIterator extends AbstractDoubleIterator {

    private final DoubleIterator sourceIterator;

    private final DoublePredicate predicate;

    public FilteredIterator(DoubleIterator sourceIterator, DoublePredicate predicate) {
        this.sourceIterator = sourceIterator;
        this.predicate = predicate;
    }

    @Override
    public void advance() {
        // 已取过值且上一个值满足条件时停止
        nextAvailable = sourceIterator.hasNext() && (!negate || !predicate.test(nextValue));

        if (nextAvailable){
            nextValue = sourceIterator.next();
        }
    }

}

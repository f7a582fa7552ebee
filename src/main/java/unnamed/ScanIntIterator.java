/*
 * Yields a running reduction of an int iterator: the first source value as it is, then each result
 * of combining the previous output with the next value. E.g. 1, 2, 3 with addition gives 1, 3, 6,
 * and an empty source gives nothing.
 */
package unnamed;

public class ScanIntIterator extends AbstractPrimitiveIterators.AbstractIntIterator {
    private final PrimitiveIterators.IntIterator source;
    private final IntReducer reducer;

    public ScanIntIterator(PrimitiveIterators.IntIterator source, IntReducer reducer) {
        this.source = source;
        this.reducer = reducer;
    }

    @Override
    public void computeNext() {
       hasNext = source.hasNext();
       if (hasNext) {
           int next = source.next();
           if (isInit) {
               this.next = reducer.apply(this.next, next);
           } else {
              this.next = next;
           }
       }
    }
}

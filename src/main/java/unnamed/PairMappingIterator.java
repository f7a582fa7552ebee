/*
 * Int iterator that turns each key and value pair from a pair source into one int through the
 * combiner, and ends when the source ends.
 */
package unnamed;

public class PairMappingIterator extends PrimitiveIterators.IntIterator {
    private final PairCombiner pairCombiner;
    private final KeyedIterators.PairSource pairProvider;

    public PairMappingIterator(KeyedIterators.PairSource pairProvider, PairCombiner pairCombiner) {
        this.pairProvider = pairProvider;
        this.pairCombiner = pairCombiner;
    }

    @Override
    public boolean hasNext() {
        return this.pairProvider.hasNext();
    }

    @Override
    public int nextInt() {
        // The key is read before next is called, so the combiner gets the key that was current
        // before the source moves on.
        return this.pairCombiner.combine(this.pairProvider.getKey(), this.pairProvider.next());
    }
}

/*
 * Turns a primitive long iterator into an object iterator by passing each long through the
 * converter lazily, one element per computeNext call.
 */
package unnamed;

public class PrimitiveTransformingIterator<R> extends AbstractIterator3<R> {
    private final LongConverter<? extends R> mapper;
    private final PrimitiveIterators.LongIterator source;

    public PrimitiveTransformingIterator(PrimitiveIterators.LongIterator longIterator, LongConverter<? extends R> toLongFunction) {
        this.source = longIterator;
        this.mapper = toLongFunction;
    }

    @Override
    public boolean hasNext() {
        return this.source.hasNext();
    }

    @Override
    public R computeNext() {
        // Each call uses up one source value, so advancing the source elsewhere makes elements go
        // missing.
        return this.mapper.apply(this.source.nextLong());
    }
}

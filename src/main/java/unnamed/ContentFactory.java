/*
 * Exposes three accessors: an A supplier, an A-and-T consumer and an A-to-R transformer.
 */
package unnamed;

public interface ContentFactory<T, A, R> {
    SafeSupplier<A> getKeyframes();
    BiConsumerCompat<A, T> getAnimatable();
    Transformer2<A, R> getTransform();
}

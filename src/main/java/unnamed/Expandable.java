package unnamed;

/** Something that expands into a sequence of {@code int} values. */
public interface Expandable {
    PrimitiveIterators.IntIterator primitiveIterator();
}

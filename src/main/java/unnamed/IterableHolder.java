package unnamed;

/** Something that expands into a sequence of {@code long} values. */
public interface IterableHolder {
    PrimitiveIterators.LongIterator iterator();
}

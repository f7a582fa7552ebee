package unnamed;

/** Turns a {@code long} into a value. */
public interface LongSource<R> {
    R apply(long value);
}

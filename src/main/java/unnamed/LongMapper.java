package unnamed;

/** Maps a value to a {@code long}. */
public interface LongMapper<T> {
    long applyAsLong(T value);
}

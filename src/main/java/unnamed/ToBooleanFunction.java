package unnamed;

/** Maps a value to a {@code boolean}. */
public interface ToBooleanFunction<T> {
    boolean applyAsBoolean(T value);
}

package unnamed;

/** Maps a {@code double} to an {@code int}. */
public interface IntMapper2 {
    int applyAsInt(double value);
}

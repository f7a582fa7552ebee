package unnamed;

/** Maps an {@code int} to a {@code double}. */
public interface IntToDoubleMapper {
    double mapToDouble(int value);
}

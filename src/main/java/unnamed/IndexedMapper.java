package unnamed;

/** Maps an element together with its index. */
public interface IndexedMapper<T, R> {
    R apply(int index, T value);
}

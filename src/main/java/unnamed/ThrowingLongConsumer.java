package unnamed;

/** An operation on a {@code long} that may throw. */
public interface ThrowingLongConsumer<E extends Throwable> {
    void accept(long value) throws E;
}

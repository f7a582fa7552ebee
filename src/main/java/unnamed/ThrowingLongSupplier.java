package unnamed;

/** Supplies a {@code long}, and may throw. */
public interface ThrowingLongSupplier<E extends Throwable> {
    long getAsLong() throws E;
}

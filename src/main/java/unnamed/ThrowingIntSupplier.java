package unnamed;

/** Supplies an {@code int}, and may throw. */
public interface ThrowingIntSupplier<E extends Throwable> {
    int getAsInt() throws E;
}

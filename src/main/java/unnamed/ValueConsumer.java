package unnamed;

/** An operation on a {@code double} that may throw. */
public interface ValueConsumer<E extends Throwable> {
    void accept(double value) throws E;
}

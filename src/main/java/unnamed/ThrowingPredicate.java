package unnamed;

/** A predicate that may throw. */
public interface ThrowingPredicate<T, E extends Throwable> {
    boolean test(T value) throws E;
}

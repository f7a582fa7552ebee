package unnamed;

/** A predicate on one {@code int} value. */
public interface IntPredicateFn {
    boolean test(int value);
}

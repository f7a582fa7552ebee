package unnamed;

/** A predicate on one {@code long} value. */
public interface LongPredicate {
    boolean test(long value);
}

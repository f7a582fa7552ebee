package unnamed;

/** A predicate on one {@code long} value. */
public interface LongTester {
    boolean test(long value);
}

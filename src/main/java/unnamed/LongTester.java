package unnamed;

/** A predicate on one {@code long} value. */
public interface LongTester {
    boolean test(long value);

    class Factory {
        private Factory() {
        }

        public static LongTester negate(final LongTester predicate) {
            return value -> !predicate.test(value);
        }
    }
}

package unnamed;

/**
 * A predicate on an {@code int} and a {@code long}.
 */
public interface Bridge {

    /**
     * Evaluates this predicate on the given arguments.
     *
     * @param value1 the first input argument
     * @param value2 the second input argument
     * @return {@code true} if the input arguments match the predicate,
     *         otherwise {@code false}
     */
    boolean test(int value1, long value2);

    class BridgeFactory {

        private BridgeFactory() {
        }

        /** Wraps a predicate on the {@code long} argument only. */
        public static Bridge create(LongTester predicate) {
            Checks.checkNotNull(predicate);
            return new Bridge() {
                @Override
                public boolean test(int value1, long value2) {
                    return predicate.test(value2);
                }
            };
        }
    }
}

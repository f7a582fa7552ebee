package unnamed;

public interface IntPairPredicate {
    boolean test(int t, int u);

    class IntPairPredicates {
        private IntPairPredicates() {
            // Prevent instances
        }

        /**
         * Returns an IntPairPredicate that delegates only to the second integer value.
         */

        public static IntPairPredicate testSecond(final IntPredicateFn predicate) {
            Preconditions.checkNotNull(predicate);
            return new IntPairPredicate() {
                @Override
                public boolean test(int a, int b) {
                    return predicate.test(b);
                }
            };
        }
    }
}

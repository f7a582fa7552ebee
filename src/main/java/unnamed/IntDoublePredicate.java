/*
 * Predicate over an index and a double value. The nested helper adapts a value-only
 * DoublePredicate by ignoring the index.
 */
package unnamed;

public  interface IntDoublePredicate {
    abstract boolean test(int index, double value);
    
    class IntDoublePredicates {
        private IntDoublePredicates() {}

        public static IntDoublePredicate fromPredicate(final DoublePredicate predicate) {
            Preconditions.checkNotNull(predicate);
            return new IntDoublePredicate() {
                @Override
                public boolean test(int index, double value) {
                    return predicate.test(value);
                }
            };
        }
    }
}

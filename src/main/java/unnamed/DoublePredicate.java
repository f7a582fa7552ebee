/*
 * Functional interface for tests on a double, with a nested holder of static factories that build
 * new predicates from others. fallbackOnError adapts a ThrowingDoublePredicate so that any
 * Throwable becomes a fixed result, and catchingErrorsAsFalse fixes that result at false. and, or,
 * not and xor combine existing predicates into new ones.
 */
package unnamed;

public interface DoublePredicate {
    boolean test(double d);

    class DoublePredicates {
        private DoublePredicates() {
        }

        public static DoublePredicate catchingErrorsAsFalse(ThrowingDoublePredicate<Throwable> predicate) {
            return fallbackOnError(predicate, false);
        }

        public static DoublePredicate fallbackOnError(final ThrowingDoublePredicate<Throwable> throwingDoublePredicate, final boolean defaultValue) {
            return new DoublePredicate() {
                @Override
                public boolean test(double value) {
                    try {
                        return throwingDoublePredicate.test(value);
                    } catch (Throwable throwable) {
                        return defaultValue;
                    }
                }
            };
        }

        public static DoublePredicate and(final DoublePredicate first, final DoublePredicate second) {
            return new DoublePredicate() {
                @Override
                public boolean test(double value) {
                    // Short-circuits: when first is false, second is never called, so its side
                    // effects and exceptions are skipped.
                    return first.test(value) && second.test(value);
                }
            };
        }

        public static DoublePredicate or(final DoublePredicate first, final DoublePredicate second) {
            return new DoublePredicate() {
                @Override
                public boolean test(double value) {
                    // Short-circuits: when first is true, second is never called.
                    return first.test(value) || second.test(value);
                }
            };
        }

        public static DoublePredicate not(final DoublePredicate predicate) {
            return new DoublePredicate() {
                @Override
                public boolean test(double value) {
                    return !predicate.test(value);
                }
            };
        }

        public static DoublePredicate xor(final DoublePredicate first, final DoublePredicate second) {
            return new DoublePredicate() {
                @Override
                public boolean test(double value) {
                    // Both predicates always run, because ^ does not short-circuit. The result is
                    // true only when exactly one of them is true.
                    return first.test(value) ^ second.test(value);
                }
            };
        }
    }
}

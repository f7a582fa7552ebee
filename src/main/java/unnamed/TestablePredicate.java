/*
 * Single-method predicate plus static combinators that build new predicates from existing ones:
 * negation, and, or, xor, many-way all and any, a null test, and wrappers that turn a predicate
 * that may throw into one returning a fixed value on failure. Each combinator returns an anonymous
 * instance that keeps its arguments and evaluates them again on every test call.
 */
package unnamed;

import java.util.Arrays;

public interface TestablePredicate<T> {
    boolean test(T t);

    class Predicates {
        private Predicates() {
            // Prevent instances
        }

        /**
         * The argument is not checked here, so a null predicate fails only when test runs.
         */
        public static <T> TestablePredicate<T> negate(final TestablePredicate<? super T> predicate) {
            return new TestablePredicate<T>() {
                @Override
                public boolean test(T t) {
                    return !predicate.test(t);
                }
            };
        }

        public static <T> TestablePredicate<T> or(final TestablePredicate<? super T> a, final TestablePredicate<? super T> b) {
            return new TestablePredicate<T>() {
                @Override
                public boolean test(T t) {
                    // Short-circuits: b is not evaluated when a is true.
                    return a.test(t) || b.test(t);
                }
            };
        }

        public static <T> TestablePredicate<T> and(final TestablePredicate<? super T> a, final TestablePredicate<? super T> b) {
            return new TestablePredicate<T>() {
                @Override
                public boolean test(T t) {
                    // Short-circuits: b is not evaluated when a is false.
                    return a.test(t) && b.test(t);
                }
            };
        }

        public static <T> TestablePredicate<T> xor(final TestablePredicate<? super T> a, final TestablePredicate<? super T> b) {
            return new TestablePredicate<T>() {
                @Override
                public boolean test(T t) {
                    // Both sides are always evaluated, since xor cannot be decided from one
                    // result.
                    boolean resultA = a.test(t);
                    boolean resultB = b.test(t);
                    return resultA ^ resultB;
                }
            };
        }

        /**
         * Needs first, second and a non-null rest that is passed to checkNotEmpty; elements of
         * rest are not checked, and the varargs array is kept by reference, so later changes to it
         * affect test.
         */
        public static <T> TestablePredicate<T> allOf(final TestablePredicate<? super T> first,
                                                     final TestablePredicate<? super T> second,
                                                     final TestablePredicate<? super T>... rest) {
            Preconditions.checkNotNull(first);
            Preconditions.checkNotNull(second);
            Preconditions.checkNotNull(rest);
            Preconditions.checkNotEmpty(Arrays.asList(rest));
            return new TestablePredicate<T>() {
                @Override
                public boolean test(T t) {
                    // Runs first, second, then rest in order, stopping at the first false.
                    if (!(first.test(t) && second.test(t))) {
                        return false;
                    }
                    for (TestablePredicate<? super T> predicate : rest) {
                        if (!predicate.test(t)) {
                            return false;
                        }
                    }
                    return true;
                }
            };
        }

        public static <T> TestablePredicate<T> anyOf(final TestablePredicate<? super T> first,
                                                     final TestablePredicate<? super T> second,
                                                     final TestablePredicate<? super T>... rest) {
            Preconditions.checkNotNull(first);
            Preconditions.checkNotNull(second);
            Preconditions.checkNotNull(rest);
            Preconditions.checkNotEmpty(Arrays.asList(rest));
            return new TestablePredicate<T>() {
                @Override
                public boolean test(T t) {
                    // Runs first, second, then rest in order, stopping at the first true.
                    if (first.test(t) || second.test(t)) {
                        return true;
                    }
                    for (TestablePredicate<? super T> predicate : rest) {
                        if (predicate.test(t)) {
                            return true;
                        }
                    }
                    return false;
                }
            };
        }

        /**
         * Catches every Throwable, Errors included, and returns defaultValue, so a failure looks
         * the same as a real defaultValue result.
         */
        public static <T> TestablePredicate<T> testOrDefault(final ThrowingPredicate<? super T, Throwable> predicate,
                                                             final boolean defaultValue) {
            return new TestablePredicate<T>() {
                @Override
                public boolean test(T t) {
                    try {
                        return predicate.test(t);
                    } catch (Throwable x) {
                        return defaultValue;
                    }
                }
            };
        }

        public static <T> TestablePredicate<T> isNotNull() {
            return new TestablePredicate<T>() {
                @Override
                public boolean test(T t) {
                    return t != null;
                }
            };
        }

        /**
         * Same as testOrDefault with false as the fallback.
         */
        public static <T> TestablePredicate<T> testOrFalse(final ThrowingPredicate<? super T, Throwable> throwingPredicate) {
            return testOrDefault(throwingPredicate, false);
        }
    }
}

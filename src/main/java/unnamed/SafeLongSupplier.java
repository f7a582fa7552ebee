/*
 * Long supplier that keeps its wrapped supplier's failures from escaping: any Throwable, Errors
 * included, turns into a fixed fallback value, which of sets to 0.
 */
package unnamed;

public interface SafeLongSupplier {
    long getAsLong();

    class SafeLongSuppliers {
        private SafeLongSuppliers() {
        }

        public static SafeLongSupplier of(ThrowingLongSupplier<Throwable> supplier) {
            return ofWithFallback(supplier, 0L);
        }

        public static SafeLongSupplier ofWithFallback(final ThrowingLongSupplier<Throwable> supplier, final long fallback) {
            return new SafeLongSupplier() {
                @Override
                public long getAsLong() {
                    try {
                        // The wrapped supplier runs again on each call; no value is cached.
                        return supplier.getAsLong();
                    } catch (Throwable unused) {
                        return fallback;
                    }
                }
            };
        }
    }
}

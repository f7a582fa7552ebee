/*
 * int supplier that never throws. SafeIntSuppliers wraps a ThrowingIntSupplier so that any
 * Throwable becomes a fallback value; with of, that fallback is 0.
 */
package unnamed;

public interface SafeIntSupplier {
    int getAsInt();

    class SafeIntSuppliers {
        private SafeIntSuppliers() {
        }

        public static SafeIntSupplier of(ThrowingIntSupplier<Throwable> supplier) {
            return ofWithFallback(supplier, 0);
        }

        public static SafeIntSupplier ofWithFallback(final ThrowingIntSupplier<Throwable> throwingIntSupplier, final int fallback) {
            return new SafeIntSupplier() {
                @Override
                public int getAsInt() {
                    try {
                        return throwingIntSupplier.getAsInt();
                    } catch (Throwable throwable) {
                        return fallback;
                    }
                }
            };
        }
    }
}

/*
 * A supplier interface whose factories wrap a ThrowingSupplier, calling it on each get and
 * returning a fixed fallback value whenever it throws.
 */
package unnamed;

public interface SafeSupplier<T> {
    T get();

    public class SafeSuppliers {
        private SafeSuppliers() {
        }

        public static <T> SafeSupplier<T> of(ThrowingSupplier<? extends T, Throwable> throwingSupplier) {
            // The fallback is null, so a null result may mean either a failure or a real null
            // value.
            return ofWithDefault(throwingSupplier, null);
        }

        public static <T> SafeSupplier<T> ofWithDefault(final ThrowingSupplier<? extends T, Throwable> throwingSupplier, final T t) {
            return new SafeSupplier<T>() {
                @Override
                public T get() {
                    try {
                        return (T) throwingSupplier.get();
                    } catch (Throwable unused) {
                        return (T) t;
                    }
                }
            };
        }
    }
}

/*
 * Builds value on the first get with double-checked locking. create runs again only while value is
 * null, and later params are ignored.
 */
package unnamed;

public abstract class LazyValue<T> {
    public volatile T value;

    public abstract T create(Object... params);

    public final T get(Object... params) {
        if (value == null) {
            synchronized (this) {
                if (value == null) {
                    value = create(params);
                }
            }
        }
        return value;
    }
}

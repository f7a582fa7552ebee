/*
 * Null checks that throw a NullPointerException without a message and otherwise return their
 * argument, plus a long-to-int hash.
 */
package unnamed;

import java.util.Collection;

/**
 * 参数检查工具
 */
public final class Preconditions {

    private Preconditions() {
    }

    public static <T> T checkNotNull(T obj) {
        if (obj == null) {
            throw new NullPointerException();
        }
        return obj;
    }

    public static <T> T requireNonNull(T obj) {
        return checkNotNull(obj);
    }

    /**
     * 检查集合本身及其中每个元素都不为 null
     */
    public static <T> Collection<T> checkNotEmpty(Collection<T> collection) {
        // An empty collection passes and is returned unchanged.
        checkNotNull(collection);
        for (T item : collection) {
            checkNotNull(item);
        }
        return collection;
    }

    public static int hashOf(long value) {
        // Folds the high 32 bits into the low ones, as Long.hashCode does; for example, 1L<<32
        // becomes 0x100000001, which casts to 1.
        return (int) (value ^ (value >>> 32));
    }
}

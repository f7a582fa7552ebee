/*
 * Holds a boolean that may be absent, using three shared instances: empty, true and false. The
 * constructor is private, so of() always returns one of the two present constants and empty() the
 * absent one, and instances can be compared by identity.
 */
package unnamed;

/**
 * 可能有也可能没有 boolean 值的容器：{@link Optional2} 的 boolean 专用形式
 */
public final class OptionalBoolean {

    private static final OptionalBoolean EMPTY = new OptionalBoolean(false, false);
    private static final OptionalBoolean TRUE = new OptionalBoolean(true, true);
    private static final OptionalBoolean FALSE = new OptionalBoolean(true, false);

    private final boolean isPresent;
    private final boolean value;

    private OptionalBoolean(boolean isPresent, boolean value) {
        this.isPresent = isPresent;
        this.value = value;
    }

    public static OptionalBoolean empty() {
        return EMPTY;
    }

    public static OptionalBoolean of(boolean value) {
        return value ? TRUE : FALSE;
    }
}

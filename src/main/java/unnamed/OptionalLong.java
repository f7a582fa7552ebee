/*
 * Immutable holder for a long that may be absent, with the same operations as Optional but without
 * boxing. Two private constructors create the only states: present with a value, or the shared
 * EMPTY whose value is 0. Every accessor branches on isPresent, and mapping, filtering and
 * fallback methods return new holders or this; conversions to OptionalDouble and OptionalInt and
 * to Optional2 keep emptiness. getAsLong and getLongValue throw when empty, while the orElse
 * variants supply a fallback.
 */
package unnamed;

import java.util.NoSuchElementException;
import java.util.OptionalDouble;
import java.util.OptionalInt;

/**
 * 获取一个LONG值可以存在也可以不存在的容器对象。
 * 这是基元LONG的类型专用Optional。 视需要使用Optional。
 */

public final class OptionalLong {

    /**
     * Shared empty instance returned by empty(), ofNullable(null) and empty mappings; equals does
     * not depend on this identity.
     */
    private static final OptionalLong EMPTY = new OptionalLong();
    /**
     * If true 存在值, otherwise indicates no value is present
     */
    private final boolean isPresent;
    private final long value;

    /**
     * 构建一个空的空实例。
     *
     */

    private OptionalLong() {
        this.isPresent = false;
        // Filler only; every read of value is guarded by isPresent.
        this.value = 0;
    }

    /**
     * 返回空的OptionalLong实例。 没有值，这是不存在的默认值。
     *
     * @return an empty {@code Optional}
     */

    public static OptionalLong empty() {
        return EMPTY;
    }

    /**
     * 如果给定的值不为空，则返回带有值的Optional；
     * 否则返回空的Optional。
     *
     * @param value value
     */
    public static OptionalLong ofNullable(Long value) {
        return value == null ? EMPTY : new OptionalLong(value);
    }

    /**
     * 返回带有指定的当前值的Optional。
     *
     * @param value values
     */

    public static OptionalLong of(long value) {
        return new OptionalLong(value);
    }

    /**
     * The runnable runs only when empty; returning this allows chaining another call after it.
     */
    public OptionalLong ifNotPresent(Runnable runnable) {
        if (!isPresent()) {
            runnable.run();
        }
        return this;
    }

    /**
     * The supplier is called only when no value is present.
     */
    public long orElseGet(SafeLongSupplier supplier) {
        return isPresent ? value : supplier.getAsLong();
    }

    /**
     * The long is widened to double, so magnitudes above 2^53 may round, e.g. 9007199254740993
     * becomes 9007199254740992.0.
     */
    public OptionalDouble toOptionalDouble() {
        if (!isPresent()) {
            return OptionalDouble.empty();
        }
        return OptionalDouble.of(value);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof OptionalLong)) return false;
        OptionalLong other = (OptionalLong) obj;
        // Two present holders compare values; otherwise the result is equal only when both are
        // empty, so of(0) differs from empty() although both store 0.
        return isPresent && other.isPresent
                ? value == other.value
                : isPresent == other.isPresent;
    }

    @Override
    public int hashCode() {
        // Empty holders hash to 0, matching equals, where every empty holder is equal to every
        // other.
        return isPresent ? Preconditions.hashOf(value) : 0;
    }

    /**
     * 如果存在值，并且该值与给定的谓词匹配，则返回describing值的Optional，
     * 否则返回空的Optional。
     *
     * @param predicate the predicate to apply to a value, if present
     */
    public OptionalLong filter(LongTester predicate) {
        if (!isPresent()) {
            return this;
        }
        // A failing test returns the shared empty holder; a passing one returns this unchanged.
        return predicate.test(value) ? this : empty();
    }


    /**
     * 将函数应用于此Optional并返回结果。
     *
     * @param function the function to apply to this Optional
     */
    public <R> R transform(Transformer2<OptionalLong, R> function) {
        Preconditions.checkNotNull(function);
        return function.apply(this);
    }

    /**
     * 如果存在一个值，则将LongConverter应用于此Optional值，并从中
     * 返回一个Optional来描述结果。 否则返回空的Optional。
     *
     * @param mapper LongConverter映射函数到Optional中的值，如果存在的话
     */
    public <U> Optional2<U> mapToObj(LongConverter<U> mapper) {
        // The mapper is null-checked only when a value is present, and a null mapping result
        // becomes an empty Optional2.
        if (!isPresent()) {
            return Optional2.empty();
        }
        Preconditions.checkNotNull(mapper);
        return Optional2.ofNullable(mapper.apply(value));
    }


    /**
     * 如果存在值，则用该值调用action，否则调用emptyAction。
     *
     * @param action
     * @param emptyAction
     */
    public void ifPresentOrElse(LongSink action, Runnable emptyAction) {
        if (isPresent) {
            action.accept(value);
        } else {
            emptyAction.run();
        }
    }

    /**
     * 返回该值（如果存在），否则返回other。
     */
    public long orElse(long other) {
        return isPresent ? value : other;
    }

    /**
     * 如果存在值，则将LongToIntConverter应用于该值，
     * 并从中返回一个Optional，该Optional描述结果。
     * 否则返回空的Optional。
     *
     * @param converter
     */
    public OptionalInt mapToDouble(LongToIntConverter converter) {
        // Despite the name, the result is an OptionalInt from java.util; the converter is checked
        // only when a value is present.
        if (!isPresent()) {
            return OptionalInt.empty();
        }
        Preconditions.checkNotNull(converter);
        return OptionalInt.of(converter.convert(value));
    }

    /**
     * 如果存在值，则将mapper应用于该值并返回描述结果的Optional，
     * 否则返回空的Optional。
     */
    public OptionalLong mapToLong(LongUnaryOperator mapper) {
        if (!isPresent()) {
            return empty();
        }
        Preconditions.checkNotNull(mapper);
        return of(mapper.applyAsLong(value));
    }

    /**
     * 如果存在值，并且该值与给定的谓词不匹配，则返回describing值的可选值，
     * 否则返回空的可选值。
     *
     * @param predicate
     */
    public OptionalLong filterNot(LongTester predicate) {
        // Reuses filter with the negated tester, so a present value survives only if the tester
        // rejects it.
        return filter(LongTester.Factory.negate(predicate));
    }

    /**
     * 如果存在值，则用该值调用指定的LongSink
     *
     * @param action
     */
    public void ifPresent(LongSink action) {
        if (isPresent) {
            action.accept(value);
        }
    }

    /**
     * 如果存在值则返回此Optional，否则返回supplier提供的Optional。
     */
    public OptionalLong or(SafeSupplier<OptionalLong> supplier) {
        if (isPresent()) {
            return this;
        }
        Preconditions.checkNotNull(supplier);
        // Both the supplier and what it returns must be non-null, and both checks happen only when
        // this holder is empty.
        return Preconditions.checkNotNull(supplier.get());
    }

    /**
     * 如果存在值，则在值上执行给定的操作，然后返回此Optional。
     * 如果未提供值，则什么也不做。 此方法对于在中间操作中支持
     * 调试目的很有用。
     *
     * @param action
     */

    public OptionalLong peek(LongSink action) {
        ifPresent(action);
        return this;
    }


    /**
     * 返回该值，等同于 {@link #getAsLong()}。
     */
    public long getLongValue() {
        // Throws NoSuchElementException when empty, exactly as getAsLong does.
        return getAsLong();
    }

    /**
     * 返回该值（如果存在），否则引发NoSuchElementException。
     *
     * @throws NoSuchElementException if no value is present
     */
    public long getAsLong() {
        if (!isPresent) {
            throw new NoSuchElementException("No value present");
        }
        return value;
    }

    /**
     * 是否存在值
     */
    public boolean isPresent() {
        return isPresent;
    }

    /**
     * 是否不存在值
     */
    public boolean isEmpty() {
        return !isPresent;
    }

    public <X extends Throwable> long orElseThrow(SafeSupplier<X> supplier) throws X {
        if (!isPresent) {
            // The supplier is called only when empty, and the Throwable it returns is thrown as
            // is.
            throw supplier.get();
        }
        return value;
    }

    @Override
    public String toString() {
        // For example, of(5) prints OptionalLong[5] and any empty holder prints
        // OptionalLong.empty.
        return isPresent
                ? String.format("OptionalLong[%s]", value)
                : "OptionalLong.empty";
    }

    private OptionalLong(long value) {
        isPresent = true;
        this.value = value;
    }

}

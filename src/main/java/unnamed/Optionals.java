/*
 * Static helpers that treat a plain reference as an optional value, with null meaning absent, so
 * callers get Optional-style checks without wrapping the value.
 */
package unnamed;

import java.util.NoSuchElementException;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import org.checkerframework.checker.nullness.qual.EnsuresNonNullIf;

/**
 * 模仿 java8 的 Optional
 */
public final class Optionals {

    private Optionals() {
        // Throws even when called through reflection, so no instance can be created.
        throw new AssertionError("shouldn't be instantiated");
    }

    /**
     * 若非空，就执行 action
     */
    public static <T> void ifPresent(T data, Consumer<? super T> action) {
        if (data != null) {
            action.accept(data);
        }
    }

    /**
     * data 为空返回 null
     */
    @SuppressWarnings("ConstantConditions")
    public static <T, U> U map(T data, Function<? super T, ? extends U> mapper) {
        // Also returns null when mapper itself returns null, so the result is absent in either
        // case.
        return (data == null) ? null : mapper.apply(data);
    }

    /**
     * data 为空或不满足 predicate 时返回 null
     */
    @SuppressWarnings("ConstantConditions")
    public static <T> T filter(T data, Predicate<? super T> predicate) {
        // The predicate is never called for null data.
        return (data == null) ? null : predicate.test(data) ? data : null;
    }

    /**
     * 要求 data 非空，否则抛出异常
     */
    @SuppressWarnings("ConstantConditions")
    public static <T> T requirePresent(T data) {
        if (data == null) {
            throw new NoSuchElementException("No value present");
        }
        return data;
    }

    /**
     * 若 data 为空，构造一个异常并抛出
     */
    @SuppressWarnings("ConstantConditions")
    public static <T, X extends Throwable> T orElseThrowWith(
            T data, Supplier<? extends X> exceptionSupplier) throws X {
        if (data == null) {
            // The supplier is called only when data is null, so the exception is built only when
            // it is needed.
            throw exceptionSupplier.get();
        }
        return data;
    }

    /**
     * 若 data 为空，从 supplier 中取出值返回
     */
    @SuppressWarnings("ConstantConditions")
    public static <T> T orElseGet(T data, Supplier<? extends T> supplier) {
        // Unlike orElse, supplier is called only when data is null.
        return (data == null) ? supplier.get() : data;
    }

    /**
     * 当 data 为空时，提供 other 对象返回
     */
    @SuppressWarnings("ConstantConditions")
    public static <T> T orElse(T data, T other) {
        // The caller has already evaluated other even when data is present; orElseGet defers that
        // work.
        return (data == null) ? other : data;
    }

    /**
     * Lets the Checker Framework treat the argument as non-null after a true result.
     */
    @EnsuresNonNullIf(expression = "#1", result = true)
    public static boolean isPresent(Object data) {
        return data != null;
    }

}

/*
 * A null-based optional: an instance either holds one non-null value or is the shared EMPTY
 * instance, and most operations branch on whether value is null. The factory methods route null to
 * empty(). Mapping and filtering return new wrappers or this. The action helpers run at most one
 * action, and peek and ifEmptyRun return this for chaining. Equality and hashing depend only on
 * the held value.
 */
package unnamed;

import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.OptionalDouble;
import java.util.OptionalInt;
import java.util.function.ToDoubleFunction;
import java.util.stream.Stream;

public class Optional2<T> {
    private final T value;
    /**
     * One instance serves every type parameter because it holds no value; empty() hands it out
     * through an unchecked cast.
     */
    private static final Optional2<?> EMPTY = new Optional2<>();
    private Optional2() {
        this.value = null;
    }

    private Optional2(T value) {
       // Rejects null with NullPointerException, so of(null) fails; use ofNullable for values that
       // may be absent.
       this.value = Objects.requireNonNull(value);
    }

    public static<T> Optional2<T> ofNullable(T value) {
        return value == null ? empty() : of(value);
    }

    public static<T> Optional2<T> empty() {
        return (Optional2<T>) EMPTY;
    }

    public static<T> Optional2<T> of(T value) {
        return new Optional2<>(value);
    }

    public OptionalInt mapToInt(ToIntFunction<? super T> mapper) {
        if(!isPresent()) {
            return OptionalInt.empty();
        }
        // The mapper's int result is always wrapped, so an empty OptionalInt can only come from an
        // empty input.
        return OptionalInt.of(mapper.applyAsInt(value));
    }

    public T orElse(T other) {
        return value != null ? value : other;
    }

    public OptionalDouble flatMapToInt(ToDoubleFunction<? super T> mapper) {
        if(!isPresent()) {
            return OptionalDouble.empty();
        }
        return OptionalDouble.of(mapper.applyAsDouble(value));
    }

    public <E extends Throwable> T orElseThrow(SafeSupplier<? extends E> supplier) throws E {
        if(value == null) {
            // If the supplier returns null, the throw statement raises NullPointerException
            // instead.
            throw supplier.get();
        }
        return value;
    }

    public <U> Optional2<U> flatMap(Transformer2<? super T, Optional2<U>> mapper) {
        if (!isPresent()) {
            return empty();
        }
        // Unlike map, the mapper must return an Optional2 itself; a null return throws
        // NullPointerException rather than becoming empty.
        return Objects.requireNonNull(mapper.apply(value));
    }

    public <U> Optional2<U> map(Transformer2<? super T, ? extends U> mapper) {
        if(!isPresent()) {
            return empty();
        }
        // A null mapper result becomes empty; for example, mapping to a missing map entry yields
        // empty rather than failing.
        return ofNullable(mapper.apply(value));
    }

    public OptionalLong mapToLong(LongMapper<? super T> mapper) {
       if(!isPresent()) {
           return OptionalLong.empty();
       }
       return OptionalLong.of(mapper.applyAsLong(value));
    }

    public OptionalBoolean mapToBoolean(ToBooleanFunction<? super T> mapper) {
       if(!isPresent()) {
           return OptionalBoolean.empty();
       }
       return OptionalBoolean.of(mapper.applyAsBoolean(value));
    }

    public Optional2<T> filterNot(TestablePredicate<? super T> predicate) {
        return filter(TestablePredicate.Predicates.negate(predicate));
    }

    public <R> R transform(Transformer2<Optional2<T>, R> transformer) {
        Objects.requireNonNull(transformer);
        return transformer.apply(this);
    }

    public Optional2<T> filter(TestablePredicate<? super T> predicate) {
        // An empty input returns itself without calling the predicate, and a passing value returns
        // the same instance, not a copy.
        if(!isPresent()) {
            return this;
        }
        return predicate.test(value) ? this : empty();
    }

    public boolean isPresent() {
        return value != null;
    }

    public void ifPresent(Consumer2<? super T> consumer) {
        if(value != null) {
            consumer.accept(value);
        }
    }

    public <R> Optional2<R> cast(Class<R> clazz) {
        Objects.requireNonNull(clazz);
        if(!isPresent()) {
            return empty();
        }
        // A value that is not an instance of clazz yields empty instead of causing a
        // ClassCastException.
        return ofNullable(clazz.isInstance(value) ? (R) value : null);
    }

    public Stream<T> stream() {
        if(!isPresent()) {
            return Stream.empty();
        }
        return Stream.of(value);
    }

    public boolean isEmpty() {
        return value == null;
    }

    public Optional2<T> peek(Consumer2<? super T> consumer) {
        ifPresent(consumer);
        return this;
    }

    public Optional2<T> ifEmptyRun(Runnable emptyAction) {
        if (value == null) {
            emptyAction.run();
        }
        return this;
    }

    public Optional2<T> or(SafeSupplier<Optional2<T>> supplier) {
        if (isPresent()) {
            return this;
        }
        // The supplier is checked and called only when this is empty; a null supplier result
        // throws NullPointerException.
        Objects.requireNonNull(supplier);
        return Objects.requireNonNull(supplier.get());
    }


    public void ifPresentOrElse(Consumer2<? super T> presentAction, Runnable emptyAction) {
        if(value != null) {
            presentAction.accept(value);
        }
        else {
            emptyAction.run();
        }
    }

    public T orElseThrow() {
        return getOrThrow();
    }

    public T getOrThrow() {
        if(value == null) {
            throw new NoSuchElementException("No value present");
        }
        return value;
    }


    public T getOrElseGet(SafeSupplier<? extends T> supplier) {
        // The supplier runs only when this is empty, so a costly default isn't computed otherwise.
        return value == null ? supplier.get() : value;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof Optional2)) {
            return false;
        } else {
            Optional2 optional = (Optional2) object;
            // Two empty instances compare equal, and a present value compares by its own equals
            // regardless of the type parameter.
            return Objects.equals(value, optional.value);
        }
    }

    @Override
    public int hashCode() {
            // Empty hashes to 0, matching Objects.hashCode(null).
            return Objects.hashCode(value);
    }

    @Override
    public String toString() {
        return value != null ? String.format("Optional[%s]", value) : "Optional.empty";

    }
}

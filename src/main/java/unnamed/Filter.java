/*
 * A predicate offering both apply and the standard test, so one object suits callers expecting
 * either name.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.function.Predicate;

@GwtCompatible
public interface Filter<T> extends Predicate<T> {

    @CanIgnoreReturnValue
    boolean apply(T input);

    @Override
    boolean equals(Object object);

    @Override
    boolean test(T input);
}

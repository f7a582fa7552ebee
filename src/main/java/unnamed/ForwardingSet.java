/*
 * Abstract set that forwards to delegate() and makes Guava's standard helper methods public.
 * equals returns true at once for the same instance and otherwise defers to the delegate.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;

import java.util.Collection;
import java.util.Set;

@GwtCompatible
public abstract class ForwardingSet<E> extends com.google.common.collect.ForwardingSet<E> implements Set<E> {
    @Override
    public abstract Set<E> delegate();

    @Override
    public boolean equals(Object object) {
        return object == this || delegate().equals(object);
    }

    @Override
    public int hashCode() {
        return delegate().hashCode();
    }

    public boolean standardEquals(Object object) {
        // Exposes Guava's protected standard implementation so that subclasses and callers can use
        // it directly.
        return super.standardEquals(object);
    }

    public int standardHashCode() {
        return super.standardHashCode();
    }

    @Override
    public boolean standardRemoveAll(Collection<?> collection) {
        return super.standardRemoveAll(collection);
    }
}

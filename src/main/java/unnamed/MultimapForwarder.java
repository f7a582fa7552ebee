/*
 * Static pass-throughs to a raw SetMultimap that offer get, removeAll and replaceValues with both
 * a Collection and a Set return type. The Set variants compile because SetMultimap declares those
 * methods as returning Set.
 */
package unnamed;

import com.google.common.collect.SetMultimap;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Collection;
import java.util.Set;

public final class MultimapForwarder {
  @CanIgnoreReturnValue
  public static Collection removeAll(SetMultimap delegate, Object key) {
    return delegate.removeAll(key);
  }

  @CanIgnoreReturnValue
  public static Collection replaceValues(SetMultimap delegate, Object key, Iterable values) {
    return delegate.replaceValues(key, values);
  }

  public static Collection get(SetMultimap delegate, Object key) {
    // Guava returns a live view here, never null, so changes made to it write through to the
    // multimap.
    return delegate.get(key);
  }

  public static Set getAsSet(SetMultimap delegate, Object key) {
    return delegate.get(key);
  }

  @CanIgnoreReturnValue
  public static Set replaceValuesAsSet(SetMultimap delegate, Object key, Iterable values) {
    return delegate.replaceValues(key, values);
  }

  @CanIgnoreReturnValue
  public static Set removeAllAsSet(SetMultimap delegate, Object key) {
    return delegate.removeAll(key);
  }
}

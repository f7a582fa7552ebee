package unnamed;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Collection;
import java.util.Set;

public final class MultimapForwarder {
  @CanIgnoreReturnValue
  public static Collection removeAll(SetValuedMultimap delegate, Object key) {
    return delegate.removeAll_3(key);
  }

  @CanIgnoreReturnValue
  public static Collection replaceValues(SetValuedMultimap delegate, Object key, Iterable values) {
    return delegate.replaceValues_3(key, values);
  }

  public static Collection get(SetValuedMultimap delegate, Object key) {
    return delegate.get_3(key);
  }

  public static Set getAsSet(SetValuedMultimap delegate, Object key) {
    return delegate.get_3(key);
  }

  @CanIgnoreReturnValue
  public static Set replaceValuesAsSet(SetValuedMultimap delegate, Object key, Iterable values) {
    return delegate.replaceValues_3(key, values);
  }

  @CanIgnoreReturnValue
  public static Set removeAllAsSet(SetValuedMultimap delegate, Object key) {
    return delegate.removeAll_3(key);
  }
}

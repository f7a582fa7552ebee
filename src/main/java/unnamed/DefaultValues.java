/*
 * Returns the zero value of a primitive type as its boxed form, and null for every other class.
 * The result is cast to T, so callers get Boolean.FALSE, '\0' or a numeric zero without branching
 * on the type themselves.
 */
package unnamed;

import com.google.common.annotations.GwtIncompatible;

@GwtIncompatible
public final class DefaultValues {
  private DefaultValues() {}

  private static final Double DEFAULT_DOUBLE = 0d;
  private static final Float DEFAULT_FLOAT = 0f;

  @SuppressWarnings("unchecked")
  public static <T> T defaultValue(Class<T> type) {
    Checks.checkNotNull(type);

    if (type == boolean.class) {
      return (T) Boolean.FALSE;
    } else if (type == char.class) {
      return (T) Character.valueOf('\0');
    } else if (type == byte.class) {
      return (T) Byte.valueOf((byte) 0);
    } else if (type == short.class) {
      return (T) Short.valueOf((short) 0);
    } else if (type == int.class) {
      return (T) Integer.valueOf(0);
    } else if (type == long.class) {
      return (T) Long.valueOf(0L);
    } else if (type == float.class) {
      return (T) DEFAULT_FLOAT;
    } else if (type == double.class) {
      return (T) DEFAULT_DOUBLE;
    } else {
      // Wrapper classes fall through to here as well, so defaultValue(Integer.class) gives null
      // while defaultValue(int.class) gives 0.
      return (T) null;
    }
  }
}

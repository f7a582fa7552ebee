/*
 * Walks reflective Type objects, dispatching each to a per-kind visit hook that subclasses
 * override, and visits every distinct non-null type at most once per collector. A type is recorded
 * as seen before it is visited. So an override that calls collect again on a type already in
 * progress skips it instead of recursing forever.
 */
package unnamed;

import com.google.common.collect.Sets;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.Set;

/** A class for {@link #collect(Type...) visiting} {@link Type types}, each at most once. */
public abstract class TypeCollector {

  private final Set<Type> seenTypes = Sets.newHashSet();

  public final void collect(Type... types) {
    for (Type type : types) {
      if (type == null || !seenTypes.add(type)) {
        continue;
      }
      try {
        if (type instanceof TypeVariable) {
          visitTypeVariable((TypeVariable<?>) type);
        } else if (type instanceof WildcardType) {
          visitWildcardType((WildcardType) type);
        } else if (type instanceof ParameterizedType) {
          visitParameterizedType((ParameterizedType) type);
        } else if (type instanceof Class) {
          visitClass((Class<?>) type);
        } else if (type instanceof GenericArrayType) {
          visitGenericArrayType((GenericArrayType) type);
        } else {
          throw new AssertionError("Unknown type: " + type);
        }
      } catch (Throwable e) {
        // Forgetting the type on failure lets a later collect call visit it again instead of
        // treating it as done.
        seenTypes.remove(type);
        throw e;
      }
    }
  }

  public void visitGenericArrayType(GenericArrayType t) {}

  public void visitTypeVariable(TypeVariable<?> t) {}

  public void visitClass(Class<?> t) {}

  public void visitWildcardType(WildcardType t) {}

  public void visitParameterizedType(ParameterizedType t) {}
}

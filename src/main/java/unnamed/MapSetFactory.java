/*
 * Thin static wrappers over Guava's Maps, Sets and MapMaker, plus java.util.Arrays and reflection,
 * each returning its collaborator's result directly. The capacity variants size a collection so
 * that many entries fit without rehashing; the array helpers take the runtime element type from an
 * existing array.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.common.collect.MapMaker;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;

/**
 * Static methods for creating maps, sets and arrays.
 */
@GwtCompatible(emulated = true)
public final class MapSetFactory {
  private MapSetFactory() {}

  /**
   * A negative capacity makes Guava throw IllegalArgumentException; 12 gives a map that holds 12
   * entries before resizing.
   */
  public static <K, V> Map<K, V> newHashMapWithCapacity(int capacity) {
    return Maps.newHashMapWithExpectedSize(capacity);
  }

  public static <K, V> Map<K, V> newLinkedHashMapWithCapacity(int capacity) {
    return Maps.newLinkedHashMapWithExpectedSize(capacity);
  }

  /**
   * The result type comes from newType's class; to may exceed original.length, so
   * copyRange(threeStrings, 1, 5, new String[0]) yields a String[4] ending in two nulls.
   */
  public static <T> T[] copyRange(Object[] original, int from, int to, T[] newType) {
    return Arrays.copyOfRange(original, from, to, (Class<? extends T[]>) newType.getClass());
  }

  /**
   * Only a's component type is used, so newArray(new String[2], 5) returns a String[5] of nulls.
   */
  public static <T> T[] newArray(T a[], int size) {
    return (T[]) Array.newInstance(a.getClass().getComponentType(), size);
  }

  public static <E> Set<E> newHashSetWithCapacity(int capacity) {
    return Sets.newHashSetWithExpectedSize(capacity);
  }

  public static <K, V> Map<K, V> newHashMap() {
    return Maps.newHashMap();
  }

  public static <E> Set<E> newLinkedHashSetWithCapacity(int capacity) {
    return Sets.newLinkedHashSetWithExpectedSize(capacity);
  }

  public static <E> Set<E> newHashSet() {
    return Sets.newHashSet();
  }

  public static MapMaker weakKeys(MapMaker mapMaker) {
    return mapMaker.weakKeys();
  }
  
  /**
   * Returns its argument unchanged, exactly as identityInt does.
   */
  public static int passThrough(int bar) {
    return bar;
  }
  
  public static int identityInt(int bar) {
    return bar;
  }
}

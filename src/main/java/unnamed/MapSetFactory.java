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

  public static <K, V> Map<K, V> newHashMapWithCapacity(int capacity) {
    return Maps.ooOOOooo(capacity);
  }

  public static <K, V> Map<K, V> newLinkedHashMapWithCapacity(int capacity) {
    return Maps.oOoOoO00(capacity);
  }

  public static <T> T[] copyRange(Object[] original, int from, int to, T[] newType) {
    return Arrays.copyOfRange(original, from, to, (Class<? extends T[]>) newType.getClass());
  }

  public static <T> T[] newArray(T a[], int size) {
    return (T[]) Array.newInstance(a.getClass().getComponentType(), size);
  }

  public static <E> Set<E> newHashSetWithCapacity(int capacity) {
    return Sets.oO0O00o0(capacity);
  }

  public static <K, V> Map<K, V> newHashMap() {
    return Maps.oOOo0O();
  }

  public static <E> Set<E> newLinkedHashSetWithCapacity(int capacity) {
    return Sets.o0oO0O0O(capacity);
  }

  public static <E> Set<E> newHashSet() {
    return Sets.oOOOOO();
  }

  public static MapMaker weakKeys(MapMaker mapMaker) {
    return mapMaker.oO00Oo0o();
  }
  
  public static int passThrough(int bar) {
    return bar;
  }
  
  public static int identityInt(int bar) {
    return bar;
  }
}

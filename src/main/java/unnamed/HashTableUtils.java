package unnamed;

import com.google.common.annotations.GwtCompatible;

@GwtCompatible
public final class HashTableUtils {
  /** Multipliers used by {@link #smearHash(int)}. */
  private static final long HASH_C1 = 0xCC9E2D51;
  private static final long HASH_C2 = 0x1B873593;

  /** Returns a power-of-two table size for the expected size and load factor. */
  public static int tableSize(int expectedSize, double loadFactor) {
    int tableSize = Math.max(expectedSize, 2);
    int sizeWithoutResize = Integer.highestOneBit(tableSize);
    if (tableSize > (int) (loadFactor * sizeWithoutResize)) {
      int sizeWithResize = sizeWithoutResize << 1;
      tableSize = (sizeWithResize > 0 ? sizeWithResize : MAX_TABLE_SIZE);
    } else {
      tableSize = sizeWithoutResize;
    }
    return tableSize;
  }

  /** Hashes an object, treating null as 0. */
  public static int hashObject(Object o) {
    return smearHash((o == null) ? 0 : o.hashCode());
  }

  /**
   * Returns true if the size exceeds the load factor times the table size and the table is still
   * below the maximum size.
   *
   * @param size number of entries
   * @param maxSize current table size
   * @param loadFactor load factor of the table
   */
  public static boolean needsResize(int size, int maxSize, double loadFactor) {
    return (size > loadFactor * maxSize) && (maxSize < MAX_TABLE_SIZE);
  }

  /** Returns an improved hash code */
  public static int smearHash(int hashCode) {
    return (int) (HASH_C2 * Integer.rotateLeft((int) (hashCode * HASH_C1), 15));
  }

  /** Prevents instantiation */
  private HashTableUtils() {}

  /** The maximum size allowed for a hash table */
  private static final int MAX_TABLE_SIZE = 1 << 30;
}

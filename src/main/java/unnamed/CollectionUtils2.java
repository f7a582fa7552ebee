/*
 * Copies what an iterator yields, in order, into a new ArrayList or a primitive array trimmed to
 * the element count, leaving the iterator exhausted.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/** Drains iterators into lists and primitive arrays. */
public final class CollectionUtils2 {

    private CollectionUtils2() {
    }

    public static <T> List<T> toList(Iterator<? extends T> iterator) {
        List<T> result = new ArrayList<T>();
        while (iterator.hasNext()) {
            result.add(iterator.next());
        }
        return result;
    }

    public static int[] toIntArray(PrimitiveIterators.IntIterator iterator) {
        int[] result = new int[16];
        int size = 0;
        while (iterator.hasNext()) {
            // The buffer starts at 16 and doubles when full: 17 ints grow it to 32, and the final
            // copy trims it to 17. An empty iterator gives an empty array.
            if (size == result.length) {
                result = Arrays.copyOf(result, size * 2);
            }
            result[size++] = iterator.nextInt();
        }
        return Arrays.copyOf(result, size);
    }

    public static long[] toArray(PrimitiveIterators.LongIterator iterator) {
        long[] result = new long[16];
        int size = 0;
        while (iterator.hasNext()) {
            if (size == result.length) {
                result = Arrays.copyOf(result, size * 2);
            }
            result[size++] = iterator.nextLong();
        }
        return Arrays.copyOf(result, size);
    }
}

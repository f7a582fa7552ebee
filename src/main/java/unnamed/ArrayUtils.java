/*
 * Joins array items into one string; cannot be instantiated.
 */
package unnamed;

/**
 * 数组工具
 */
public final class ArrayUtils {

    private ArrayUtils() {
    }

    /** 用 separator 把各项连成一个字符串 */
    public static String join(Object[] array, String separator) {
        // The separator goes only between items: {1, 2, 3} with "," gives "1,2,3". An empty array
        // gives "", and null items appear as "null".
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < array.length; i++) {
            if (i > 0) {
                builder.append(separator);
            }
            builder.append(array[i]);
        }
        return builder.toString();
    }
}

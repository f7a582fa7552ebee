/*
 * Functional mapping from a long value to an int; each implementation decides how the value is
 * narrowed.
 */
package unnamed;

public interface LongToIntConverter {
    int convert(long value);
}

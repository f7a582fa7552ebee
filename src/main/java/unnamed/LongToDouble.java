package unnamed;

/**
 * Represents a function that accepts a long-valued argument and produces a
 * double-valued result.
 *
 * <p>This is a functional interface whose functional method is {@link #toDouble(long)}.
 *
 */
public interface LongToDouble {

    /**
     * Applies this function to the given argument.
     *
     * @param value the function argument
     * @return the function result
     */
    double toDouble(long value);

}

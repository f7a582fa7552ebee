package unnamed;

/**
 * The result that a {@link ResultCallback4} accepts.
 */
public class Result2<T> {
}

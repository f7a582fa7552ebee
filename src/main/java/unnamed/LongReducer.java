package unnamed;

/** Combines two {@code long} values into one. */
public interface LongReducer {
    long applyAsLong(long left, long right);
}

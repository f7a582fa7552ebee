package unnamed;

/** Combines two {@code int} values into one. */
public interface IntReducer {
    int apply(int left, int right);
}

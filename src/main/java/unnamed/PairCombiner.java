package unnamed;

/** Combines an {@code int} key and an {@code int} value into one {@code int}. */
public interface PairCombiner {
    int combine(int key, int value);
}

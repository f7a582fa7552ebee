package unnamed;

/** An operation on one {@code int} value. */
public interface IntSink {
    void accept(int value);
}

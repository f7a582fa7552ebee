package unnamed;

/** The platform's monotonic time source. */
final class MonotonicSource {

    private MonotonicSource() {
    }

    static long nanoTime() {
        return System.nanoTime();
    }
}

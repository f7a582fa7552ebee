/*
 * Consumer of primitive long values, with helpers that build sinks. One helper runs a throwing
 * consumer and passes the value to a fallback sink on any Throwable, and another feeds two sinks
 * in turn.
 */
package unnamed;

public interface LongSink {
    void accept(long j);

    public static class LongSinkHelper {
        private LongSinkHelper() {
        }

        public static LongSink withFallback(final ThrowingLongConsumer<Throwable> consumer, final LongSink fallback) {
            return new LongSink() {
                @Override
                public void accept(long j) {
                    try {
                        consumer.accept(j);
                    } catch (Throwable th) {
                        // The same value goes to the fallback; with a null fallback the error is
                        // dropped silently.
                        LongSink sink = fallback;
                        if (sink != null) {
                            sink.accept(j);
                        }
                    }
                }
            };
        }

        public static LongSink sequence(final LongSink first, final LongSink second) {
            return new LongSink() {
                @Override
                public void accept(long j) {
                    // If the first sink throws, the second one is not called.
                    first.accept(j);
                    second.accept(j);
                }
            };
        }

        /**
         * Errors are dropped, since no fallback sink is given.
         */
        public static LongSink withErrorHandler(ThrowingLongConsumer<Throwable> consumer) {
            return withFallback(consumer, null);
        }
    }
}

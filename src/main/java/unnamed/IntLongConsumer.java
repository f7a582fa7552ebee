/*
 * A callback taking an int and a long, with factories that either split the pair between separate
 * int and long sinks or run two such callbacks one after the other on the same arguments.
 */
package unnamed;

public interface IntLongConsumer {
    void accept(int i, long j);

    public class IntLongConsumers {
        private IntLongConsumers() {
        }

        /**
         * Either sink may be null and is then skipped, so two nulls give a callback that does
         * nothing; the int sink always runs before the long sink.
         */
        public static IntLongConsumer chain(final IntSink intSink, final LongSink longSink) {
            return new IntLongConsumer() {
                @Override
                public void accept(int i, long j) {
                    IntSink intConsumer = intSink;
                    if (intConsumer != null) {
                        intConsumer.accept(i);
                    }
                    LongSink longConsumer = longSink;
                    if (longConsumer != null) {
                        longConsumer.accept(j);
                    }
                }
            };
        }

        /**
         * The first consumer runs before the second; if it throws, the second is not called.
         */
        public static IntLongConsumer andThen(final IntLongConsumer intLongConsumer, final IntLongConsumer intLongConsumer2) {
            return new IntLongConsumer() {
                @Override
                public void accept(int i, long j) {
                    intLongConsumer.accept(i, j);
                    intLongConsumer2.accept(i, j);
                }
            };
        }
    }
}

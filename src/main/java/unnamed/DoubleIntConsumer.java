/*
 * Callback type taking an int and a double, with helpers that split the pair across two
 * single-value consumers or chain two callbacks.
 */
package unnamed;

public interface DoubleIntConsumer {

    class DoubleIntConsumers {
        private DoubleIntConsumers() {
        }

        /**
         * Either consumer may be null and is then skipped; the int sink runs before the double
         * consumer.
         */
        public static DoubleIntConsumer of(final IntSink intSink, final DoubleConsumer doubleConsumer) {
            return new DoubleIntConsumer() {
                @Override
                public void accept(int i, double d) {
                    IntSink intSink2 = intSink;
                    if (intSink2 != null) {
                        intSink2.accept(i);
                    }
                    DoubleConsumer doubleConsumer2 = doubleConsumer;
                    if (doubleConsumer2 != null) {
                        doubleConsumer2.accept(d);
                    }
                }
            };
        }

        /**
         * Neither argument is null-checked; the second callback runs only after the first returns,
         * so an exception from the first skips it.
         */
        public static DoubleIntConsumer andThen(final DoubleIntConsumer doubleIntConsumer, final DoubleIntConsumer doubleIntConsumer2) {
            return new DoubleIntConsumer() {
                @Override
                public void accept(int i, double d) {
                    DoubleIntConsumer doubleIntConsumer3 = doubleIntConsumer;
                    int i2 = i;
                    double d2 = d;
                    doubleIntConsumer3.accept(i2, d2);
                    doubleIntConsumer2.accept(i2, d2);
                }
            };
        }
    }

    void accept(int i, double d);
}

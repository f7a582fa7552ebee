/*
 * Callback2 takes a boolean result. Callbacks.chain returns one that passes it to first, then
 * second. If first throws, second never runs, and null arguments fail only when accept is called.
 */
package unnamed;

public interface Callback2 {
    void accept(boolean result);

    class Callbacks {
        private Callbacks() {}

        /*
         * Chain two callbacks so both receive the same result value.
         */
        public static Callback2 chain(final Callback2 first, final Callback2 second) {
            return new Callback2() {
                @Override
                public void accept(boolean result) {
                    first.accept(result);
                    second.accept(result);
                }
            };
        }
    }
}

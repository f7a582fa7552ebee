/*
 * Producer maps an index and a long to a result. fromLongSource passes source to
 * Checks.checkNotNull when called, then builds a Producer that ignores the index and returns
 * source.apply of the long.
 */
package unnamed;

public interface Producer<R> {
    R produce(int index, long value);

    class Producers {
        private Producers() {}

        /*
         * Create a Producer from a LongSource.
         */
        public static <R> Producer<R> fromLongSource(final LongSource<? extends R> source) {
            Checks.checkNotNull(source);
            return new Producer<R>() {
                @Override
                public R produce(int i, long l) {
                    return source.apply(l);
                }
            };
        }
    }
}

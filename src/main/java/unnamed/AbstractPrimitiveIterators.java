/*
 * Three look-ahead iterators, for int, long and double, share one scheme. The first hasNext call
 * runs computeNext once. Each later next call returns the value already computed and then computes
 * the following one. So hasNext reports on the element after the one just returned.
 */
package unnamed;

import java.util.NoSuchElementException;

/**
 * Primitive iterators that compute their values ahead: {@code computeNext()} sets {@code hasNext} and
 * {@code next}; {@code isInit} is false during the first computation only.
 */
public final class AbstractPrimitiveIterators {

    private AbstractPrimitiveIterators() {
    }

    /**
     * Example: a subclass yielding 1 then 2 sets next=1 on its first computeNext. nextInt returns
     * 1 after computing next=2. The second call returns 2 after computeNext sets hasNext to false,
     * and a third call throws NoSuchElementException.
     */
    public abstract static class AbstractIntIterator extends PrimitiveIterators.IntIterator {
        protected int next;
        protected boolean hasNext, isInit;

        protected abstract void computeNext();

        @Override
        public boolean hasNext() {
            if (!isInit) {
                computeNext();
                isInit = true;
            }
            return hasNext;
        }

        @Override
        public int nextInt() {
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            int result = next;
            // Computing ahead before returning is what keeps hasNext correct right after this
            // call. computeNext must set hasNext to false once the values run out.
            computeNext();
            return result;
        }
    }

    public abstract static class AbstractLongIterator extends PrimitiveIterators.LongIterator {
        protected long next;
        protected boolean hasNext, isInit;

        protected abstract void computeNext();

        @Override
        public boolean hasNext() {
            if (!isInit) {
                computeNext();
                isInit = true;
            }
            return hasNext;
        }

        @Override
        public long nextLong() {
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            long result = next;
            computeNext();
            return result;
        }
    }

    public abstract static class AbstractDoubleIterator extends PrimitiveIterators.DoubleIterator {
        protected double next;
        protected boolean hasNext, isInit;

        protected abstract void computeNext();

        @Override
        public boolean hasNext() {
            if (!isInit) {
                computeNext();
                isInit = true;
            }
            return hasNext;
        }

        @Override
        public double nextDouble() {
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            double result = next;
            computeNext();
            return result;
        }
    }
}

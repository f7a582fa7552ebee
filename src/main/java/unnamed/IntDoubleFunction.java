/*
 * Function taking an int and a double and yielding a double. Factory.adapt drops the int, e.g.
 * applyAsDouble(7, 2.5) returns operator.applyAsDouble(2.5).
 */
package unnamed;

public interface IntDoubleFunction {
    double applyAsDouble(int arg1, double arg2);

    class Factory {
        private Factory() {
        }

        /**
         * 忽略int参数，仅将double参数交给operator。
         */
        public static IntDoubleFunction adapt(final DoubleOperator operator) {
            // Checked when adapting, so a null operator fails here instead of on the first call.
            Preconditions.checkNotNull(operator);
            return new IntDoubleFunction() {
                @Override
                public double applyAsDouble(int arg1, double arg2) {
                    return operator.applyAsDouble(arg2);
                }
            };
        }
    }
}

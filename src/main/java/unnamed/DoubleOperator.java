package unnamed;

/**
 * 对一个 double 值进行运算并返回 double 结果
 */
public interface DoubleOperator {
    double applyAsDouble(double operand);
}

package unnamed;

/** Combines two {@code double} values into one. */
public interface DoubleReducer {
    double apply(double left, double right);
}

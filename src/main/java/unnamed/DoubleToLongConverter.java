package unnamed;

public interface DoubleToLongConverter {
    /**
     * Returns the long representation of {@code doubleValue}.
     */
    public long convert(final double doubleValue);
}

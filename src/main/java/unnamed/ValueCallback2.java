package unnamed;

public interface ValueCallback2<T> {
    T getValue(ValueInterpolator<T> start);
}

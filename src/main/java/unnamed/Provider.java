package unnamed;

public interface Provider<T> {

    /** Invokes {@link Provider} and produces some result. */
    T invoke();
}

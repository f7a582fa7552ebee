package unnamed;

/**
 * Callback that receives one result of unspecified type.
 */
public interface ObjectCallback {
    void onData(Object data);
}

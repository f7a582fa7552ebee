package unnamed;

/**
 * Told when an ad source has finished initialising: whether it succeeded, and why not.
 */
public interface InitCallback {
    void onComplete(boolean success, String message);
}

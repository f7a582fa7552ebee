package unnamed;

/**
 * The load strategy of a position's dispatcher: it starts the chain's load, hears when the chain is ready, when all
 * loaders failed and when the load timed out, and ends or cancels the load.
 */
public interface AdTaskCallback {
    void cancel();

    boolean tryCancel();

    void onShow();

    Runnable asRunnable();

    void completeLoad();

    void onIdle();

    /** Starts the load. */
    default void start() {
        asRunnable().run();
    }

    /** Whether the load is still waiting for its loaders. */
    default boolean isRunning() {
        return tryCancel();
    }

    /** What runs once the load's time is up. */
    default Runnable getTimeoutTask() {
        return this::completeLoad;
    }

    /** The chain has a loaded ad to show. */
    default void onChainReady() {
        onShow();
    }

    /** Every loader of the chain failed. */
    default void onAllFailed() {
        cancel();
    }
}

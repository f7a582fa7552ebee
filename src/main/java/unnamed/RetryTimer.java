package unnamed;

/**
 * The load strategy of a position whose server config has bidding sources: loads like {@link AdLoadController},
 * and when every loader failed it runs the load once more before it gives up.
 */
public class RetryTimer extends AdLoadController {
    private static final int MAX_RETRIES = 1;

    private int retries;

    public RetryTimer(AbstractAdDispatcher dispatcher) {
        super(dispatcher);
    }

    @Override
    public void onAllFailed() {
        if (retries < MAX_RETRIES) {
            retries++;
            start();
        } else {
            cancel();
        }
    }
}

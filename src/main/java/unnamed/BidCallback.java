/*
 * Declares a no-argument callback that is signalled when a bid finishes.
 */
package unnamed;

public interface BidCallback {

    void onBidFinished();
}

/*
 * Routes task callbacks into an AbstractAdDispatcher, setting its flags directly and then
 * restarting it through either startLoad or postLoadCycle, chosen by cacheEnabled. asRunnable
 * hands out doLoad, which records whether a cached top loader or pending delayed work exists.
 * completeLoad and cancel take the same branch with fromCache reset to false. All state lives on
 * the shared dispatcher.
 */
package unnamed;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

public class AdLoadController implements AdTaskCallback {
    private final AbstractAdDispatcher dispatcher;

    public AdLoadController(AbstractAdDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    /**
     * Marks the dispatcher active before branching, so fromCache reflects what is available when
     * the runnable actually runs.
     */
    private void doLoad() {
        this.dispatcher.isActive = true;
        AdLogger.logToFileChunked(this.dispatcher.tag, this.dispatcher.logPrefix + StringDecryptor.decrypt("") + this.dispatcher.logDetail, this.dispatcher.enabled);
        AbstractAdDispatcher dispatcher = this.dispatcher;
        if (dispatcher.cacheEnabled) {
            AdLoader loader = dispatcher.getTopLoader();
            dispatcher.fromCache = loader != null;
            this.dispatcher.startLoad();
        } else {
            dispatcher.fromCache = dispatcher.hasPendingDelayed();
            this.dispatcher.postLoadCycle();
        }
    }


    @Override
    public void cancel() {
        this.dispatcher.clearLoaders(true);
        completeLoad();
    }

    @Override
    public boolean tryCancel() {
        // With a parent controller the timeout is delegated to it; without one the dispatcher is
        // marked as having no fallback and already requested.
        if (this.dispatcher.parentController != null) {
            this.dispatcher.parentController.onTimeout();
        } else {
            this.dispatcher.noFallbackLeft = true;
            this.dispatcher.hasRequested = true;
        }
        // Returns false only when a cancel request is pending, after restarting through
        // completeLoad; otherwise the caller is told to proceed.
        if (this.dispatcher.isCancelRequested()) {
            completeLoad();
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onShow() {
        // isDestroyed acts as a one-shot guard here: setting it before startLoad stops repeated
        // onShow calls from restarting again.
        if (!this.dispatcher.isDestroyed && !this.dispatcher.isChainReady()) {
            AbstractAdDispatcher dispatcher = this.dispatcher; dispatcher.isDestroyed = true;
            AdLogger.logChunkedWarning(this.dispatcher.tag, this.dispatcher.logPrefix + StringDecryptor.decrypt(""));
            this.dispatcher.startLoad();
        }
    }

    @Override
    public Runnable asRunnable() {
        return this::doLoad;
    }

    @Override
    public void completeLoad() {
        // Clearing fromCache first means the restarted cycle never treats itself as cache-backed,
        // unlike doLoad.
        this.dispatcher.fromCache = false;
        if (this.dispatcher.cacheEnabled) {
            this.dispatcher.startLoad();
        } else {
            this.dispatcher.postLoadCycle();
        }
    }

    @Override
    public void onIdle() {

    }
}

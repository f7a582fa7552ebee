/*
 * Decides which loader in a chain of ad loaders is handed to the caller. It weighs the chain's
 * best priced result against a floor price, against the best pair of a parent chain, and against a
 * request chain delivered through Observer events. Loader results arrive through onLoaderFinished,
 * onLoaderFailed and onLoaderFinished2, which route to handleBiddingAd when cacheEnabled is set
 * and to waterfallAd otherwise. Those methods schedule doLoadAds (through startLoad) or
 * runLoadCycle (through postLoadCycle) on a background thread, and both reorder the chain, settle
 * the winner with applyWinner, set isLoading, tell the handler through onLoadFinished and post the
 * loaded or failed callback to the main thread. Client-bidding waits are tracked in loaderStates
 * and timed with delayed messages and runnables on two main-looper handlers, which release clears.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;
import com.xiang.yun.major.adcore.core.XYAdHandler;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public abstract class AbstractAdDispatcher
        extends AdSlotChain
        implements Observer {

    public static final int STATE_NONE = -1;
    /**
     * The what code of the message that sendLoaderMessage posts and that messageHandler matches to
     * mark a bidding wait as elapsed.
     */
    public static final int STATE_READY = 1;
    /**
     * Cap on how many loaders hasUnfinishedChain, isChainReady and getTopLoader walk; entries
     * after the 25th are never examined by those checks.
     */
    private static final int MAX_CHAIN_DEPTH = 25;

    /**
     * Set by markRankingComplete once it has pruned the chain, so that pruning and the loss
     * notices it sends happen at most once per dispatcher.
     */
    private boolean rankingDone = false;
    /**
     * Set when the chosen loader is a client bidder; runLoadCycle then starts that loader's
     * bidding instead of settling, and onDestroy uses it to decide whether the slot is reported
     * ready.
     */
    private boolean needsRefresh;
    /**
     * Set by restartLoading; while true runLoadCycle treats the chain as having no candidate and
     * falls back to currentLoader or reports failure.
     */
    private boolean isSkipped;
    /**
     * Supplied by setTimer and used without a null check by handleBiddingAd, onStart and
     * onTimeout, so it must be set before any loader result or timeout arrives.
     */
    private AdTaskCallback timer;

    /**
     * Head loader polled from the request chain in setRequest; both selection paths compare the
     * chain's candidate price to it and fall back to it when the candidate loses.
     */
    public AdLoader currentLoader;
    /**
     * Client bidder whose bidding runLoadCycle started while waiting to settle; waterfallAd
     * recognises its result and onBiddingTimeout restarts the selection without it.
     */
    private AdLoader pendingBiddingLoader;
    /**
     * Client bidder above the floor whose bidding runLoadCycle started after currentLoader won; if
     * it later loads, waterfallAd caches it and clears this field.
     */
    private AdLoader delayedLoader;
    /**
     * Request chain received in setRequest; it stays null when the event carried no source, which
     * also sets noFallbackLeft.
     */
    public AdController request;

    /**
     * Competing chain whose getBestPair runLoadCycle must beat before any request has arrived;
     * release releases it too.
     */
    public AdSlotChain parentController;
    /**
     * True once a result has been settled or a bidding wait is under way; both selection methods
     * return early while it is set, and only restartLoading clears it.
     */
    public boolean isLoading;
    public boolean hasRequested;
    /**
     * True when no request arrived or the request chain had no loader to poll; an empty selection
     * then ends in notifyLoadFailed instead of falling back to currentLoader.
     */
    public boolean noFallbackLeft;
    public boolean isDestroyed = false;
    /**
     * When true, incoming results trigger a fresh selection through handleActiveResult, and the
     * readiness checks that would otherwise make the selection wait are bypassed.
     */
    public boolean isActive;
    /**
     * Set when a bidding wait times out; a pending bidder's late successful result is then only
     * added to pendingLoaders rather than settled.
     */
    public boolean showPending;

    /**
     * Carries the delayed bidding and timeout runnables; several paths call
     * removeCallbacksAndMessages(null), which cancels every pending runnable at once, including
     * the timer task onTimeout reposts.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * For client bidders whose bidding handleBiddingAd started: false while the wait runs, true
     * once the STATE_READY message fires; no key means no wait was started for that loader.
     */
    private final Map<AdLoader, Boolean> loaderStates = new HashMap<>();

    // The chain's record, read by the load strategy when it starts the load: the same buffer as debugLog
    public final StringBuffer logDetail = debugLog;

    /**
     * Floor stored by applyFloorPrice; the initial -1 means none, and doLoadAds only applies it
     * when it is zero or more.
     */
    private double floorPrice = -1;

    /**
     * Fires timestamp milliseconds after sendLoaderMessage; marking the loader true lets
     * isChainReady count it as finished and lets handleBiddingAd cache it once it loads.
     */
    public final Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == STATE_READY) {
                final AdLoader entry = (AdLoader) msg.obj;
                getLoaderStates(AbstractAdDispatcher.this).put(entry, true);
                AdLogger.logToFileChunked(
                        tag,
                        logPrefix + StringDecryptor.decrypt("") + entry.getSource().getSourceType() + StringDecryptor.decrypt("") + entry.getPositionId() + StringDecryptor.decrypt(""),
                        enabled
                );
            }
        }
    };

    public AbstractAdDispatcher(AdLoadParams adConfig) {
        super(adConfig);
    }

    /**
     * Settles the chain after applyFloorPrice reinserted its top loader, using the same sequence
     * as the end of runLoadCycle: notify a bidding head of the switch, select it, report slot
     * state, apply the winner and post the loaded callback.
     */
    private void startNextLoader() {
        final AdLoader head = pollAvailableLoader();
        if (head != null) {
            if (head.isBidding() || head.isServerBidding()) {
                onLoaderSwitched(head, currentLoader);
            }
            head.onSelected();
        }
        AdLogger.logToFileChunked(tag, logPrefix + StringDecryptor.decrypt("") + (head != null ? (StringDecryptor.decrypt("") + head.getLoaderName() + StringDecryptor.decrypt("") + head.getPositionId() + StringDecryptor.decrypt("") + head.getEcpm() + StringDecryptor.decrypt("")) : ""), enabled);
        AdLogger.logToFileChunked(tag, logPrefix + StringDecryptor.decrypt(""), enabled);
        // Reports the slot state before applyWinner runs, while isLoading still holds its earlier
        // value.
        onDestroy();
        applyWinner(head);
        // Polled again only for logging, because applyWinner may have swapped the head for a
        // pooled ad.
        final AdLoader afterHead = pollAvailableLoader();
        AdLogger.logToFileChunked(tag, logPrefix + StringDecryptor.decrypt("") + (afterHead != null ? (StringDecryptor.decrypt("") + afterHead.getLoaderName() + StringDecryptor.decrypt("") + afterHead.getPositionId() + StringDecryptor.decrypt("") + afterHead.getEcpm() + StringDecryptor.decrypt("")) : ""), enabled);
        ThreadUtils2.runOnMain(AbstractAdDispatcher.this::notifyLoadedAd);
        // From here on, further selection triggers return early until restartLoading clears the
        // flag.
        isLoading = true;
        if (adHandler != null) {
            adHandler.onLoadFinished(cacheKey);
        }
        final AdLoader current = pollAvailableLoader();
        AdLogger.logToFileChunked(tag, logPrefix + StringDecryptor.decrypt("") + (current != null ? current.getPositionId() : "") + StringDecryptor.decrypt(""), enabled);
    }

    /**
     * Stores the request, takes its head as the fallback loader, and then runs the selection that
     * matches cacheEnabled, unless the dispatcher is neither active nor holding a valid chain, in
     * which case it only logs and waits for a later result.
     */
    private void setRequest(AdController controller) {
        this.request = controller;
        this.hasRequested = true;
        if (controller == null) {
            noFallbackLeft = true;
        } else {
            // Polling here is what makes currentLoader the fallback; noFallbackLeft follows
            // directly from whether that poll returned a loader.
            currentLoader = controller.pollAvailableLoader();
            noFallbackLeft = currentLoader == null;
        }

        final boolean hasPriority = hasValidChain();
        if (!isActive && !hasPriority) {
            AdLogger.logToFileChunked(tag, logPrefix + StringDecryptor.decrypt(""), enabled);
        } else if (cacheEnabled) {
            startLoad();
        } else {
            postLoadCycle();
        }
    }

    /**
     * Waterfall selection. It picks the highest priced showable loader, checks it against the
     * parent chain when no request exists, applies the handler's floor, chooses between the
     * candidate and currentLoader with a runner-up, then either starts a pending client bid or
     * settles the winner and reports it.
     */
    private void runLoadCycle() {
        // Already settled: if the chain's available head is no longer currentLoader, currentLoader
        // goes back into its owner chain's cache and that owner's handler is told its load
        // finished.
        if (isLoading) {
            if (currentLoader != null) {
                final AdLoader peek = pollAvailableLoader();
                if (peek == null || peek != currentLoader) {
                    if (currentLoader.getOwnerChain() != null) {
                        currentLoader.getOwnerChain().cacheLoader(cacheKey, currentLoader);
                        if (currentLoader.getAdHandler() != null) {
                            currentLoader.getAdHandler().onLoadFinished(cacheKey);
                        }
                    }
                }
            }
            return;
        }

        if (!isActive) {
            // Not active: without a pending show or a valid chain there is nothing to decide yet,
            // so a later result reruns this method.
            if (!showPending && !hasValidChain()) {
                AdLogger.logToFileChunked(tag, logPrefix + StringDecryptor.decrypt(""), enabled);
                return;
            }
        }

        AdLogger.logPlain(tag, logPrefix + StringDecryptor.decrypt(""));
        boolean shouldNotify = false;
        AdLoader nextCandidate = null;
        final AdLoader candidate = isSkipped ? null : findBestCandidate();
        if (candidate != null) {
            AdLogger.logPlain(tag, logPrefix + StringDecryptor.decrypt("") + (candidate.getPositionId() + StringDecryptor.decrypt("") + candidate.getEcpm()));
        } else {
            AdLogger.logPlain(tag, logPrefix + StringDecryptor.decrypt(""));
        }
        // Before a request arrives, the candidate must beat the parent chain. Example: candidate
        // 5.0 against a parent head at 4.0 notifies, with the parent head as runner-up. A
        // candidate at 3.0 against an unloaded parent head at 4.0 and a parent request at 2.5
        // notifies with the request as runner-up, but with the request at 3.5 it returns. A loaded
        // parent head priced above the candidate also returns.
        if (!hasRequested) {
            AdLogger.logToFileChunked(tag, logPrefix + StringDecryptor.decrypt(""), enabled);
            if (candidate != null && parentController != null) {
                // The pair is read without a null check, so getBestPair must always return a pair;
                // either half may be null.
                final AdPair adPair = parentController.getBestPair();
                final AdLoader parentHead = adPair.first;
                final AdLoader parentRequest = adPair.second;
                final double candidatePrice = candidate.getEffectiveEcpm();

                if (parentHead != null) {
                    final double parentPrice = parentHead.getEffectiveEcpm();
                    AdLogger.logPlain(tag, logPrefix + StringDecryptor.decrypt("") + (parentHead.getPositionId() + StringDecryptor.decrypt("") + parentPrice));
                    if (candidatePrice >= parentPrice) {
                        AdLogger.logPlain(tag, logPrefix + StringDecryptor.decrypt(""));
                        shouldNotify = true;
                        nextCandidate = parentHead;
                    } else if (!parentHead.loadSucceeded) {
                        shouldNotify = true;
                        if (parentRequest == null) {
                            AdLogger.logPlain(tag, logPrefix + StringDecryptor.decrypt(""));
                            nextCandidate = null;
                        } else {
                            final double parentRequestPrice = parentRequest.getEffectiveEcpm();
                            AdLogger.logPlain(tag, logPrefix + StringDecryptor.decrypt("") + (parentRequest.getPositionId() + StringDecryptor.decrypt("") + parentRequestPrice));
                            if (candidatePrice >= parentRequestPrice) {
                                AdLogger.logPlain(tag, logPrefix + StringDecryptor.decrypt(""));
                                nextCandidate = parentRequest;
                            } else {
                                nextCandidate = null;
                                shouldNotify = false;
                            }
                        }
                    }
                } else if (parentRequest != null) {
                    final double parentRequestPrice = parentRequest.getEffectiveEcpm();
                    AdLogger.logPlain(tag, logPrefix + StringDecryptor.decrypt("") + (parentRequest.getPositionId() + StringDecryptor.decrypt("") + parentRequestPrice));
                    if (candidatePrice >= parentRequestPrice) {
                        AdLogger.logPlain(tag, logPrefix + StringDecryptor.decrypt(""));
                        shouldNotify = true;
                        nextCandidate = parentRequest;
                    }
                }
            }
            // No request and the parent was not beaten: nothing is chosen now, and a later result
            // or the request event reruns the selection.
            if (!shouldNotify) {
                return;
            }
        }

        if (candidate != null) {
            AdLogger.logToFileChunked(tag, logPrefix + StringDecryptor.decrypt(""), enabled);
            // Floor check. When the floor is disabled, or enabled with no floor price set, the
            // candidate passes. Example: floor 2.0 and candidate ecpm 1.5 takes the below-floor
            // branch, which discards the chain and keeps only currentLoader.
            boolean shouldReset = !adHandler.isFloorEnabled();
            if (adHandler.isFloorEnabled()) {
                final Double p = adHandler.getFloorPrice();
                if (p == null || candidate.getEcpm() >= p) {
                    AdLogger.logToFileChunked(tag, logPrefix + StringDecryptor.decrypt("") + adHandler.getFloorPrice(), enabled);
                    shouldReset = true;
                } else {
                    AdLogger.logToFileChunked(tag, logPrefix + StringDecryptor.decrypt("") + candidate.adPositionName + StringDecryptor.decrypt("") + adHandler.getFloorPrice() + StringDecryptor.decrypt(""), enabled);
                    // The walk starts at the candidate itself, so only it and the loaders after it
                    // get a loss notice: client bidders always, other bidders only if they loaded
                    // successfully.
                    AdLoader head = candidate;
                    while (head != null) {
                        if (head.isBidding()) {
                            if (head.isClientBidding()) {
                                head.notifyBidLoss(candidate);
                            } else if (head.loadFinished && head.loadSucceeded) {
                                head.notifyBidLoss(candidate);
                            }
                        }
                        head = head.getNext();
                    }
                    // The chain is emptied without reporting, and currentLoader, taken from its
                    // owner chain, becomes its only entry.
                    clearLoaders(false);
                    fromCache = true;
                    needsRefresh = false;
                    if (currentLoader != null) {
                        AdSlotChain controller = currentLoader.getOwnerChain();
                        if (controller != null) {
                            debugLog.append(StringDecryptor.decrypt(""));
                            controller.removeLoader(currentLoader, false);
                        }
                        insertLoader(currentLoader);
                    }
                }
            }
            if (shouldReset) {
                // Reaching here without notifying implies a request exists, since the no-request
                // case returned above; with noFallbackLeft false, setRequest polled a non-null
                // currentLoader.
                if (!shouldNotify && (!hasRequested || !noFallbackLeft)) {
                    AdLogger.logToFileChunked(tag, logPrefix + StringDecryptor.decrypt("") + candidate.getEcpm() + StringDecryptor.decrypt("") + currentLoader.getEcpm(), enabled);
                    // Candidate wins, and the runner-up is the higher of the next best loader and
                    // currentLoader. Example: candidate 6, currentLoader 3 and next best 4 gives
                    // runner-up 4; with next best 2 the runner-up is currentLoader.
                    if (candidate.getEcpm() >= currentLoader.getEcpm()) {
                        AdLogger.logToFileChunked(tag, logPrefix + StringDecryptor.decrypt(""), enabled);
                        final AdLoader secondBest = findNextCandidate(candidate);
                        AdLoader higherPrice;
                        if (secondBest != null && secondBest.getEcpm() > currentLoader.getEcpm()) {
                            higherPrice = secondBest;
                        } else {
                            higherPrice = currentLoader;
                        }
                        candidate.setRunnerUp(higherPrice);
                        if (candidate.isBidding() && candidate.isClientBidding()) {
                            needsRefresh = true;
                        }
                        insertLoader(candidate);
                    } else {
                        AdLogger.logToFileChunked(tag, logPrefix + StringDecryptor.decrypt(""), enabled);
                        fromCache = true;
                        if (adHandler.isFloorEnabled() && adHandler.getFloorPrice() != null && candidate.getEffectiveEcpm() >= adHandler.getFloorPrice()) {
                            AdLogger.logToFileChunked(tag, logPrefix + StringDecryptor.decrypt("") + adHandler.getFloorPrice(), enabled);
                            debugLog.append(StringDecryptor.decrypt(""));
                            removeLoader(candidate, false);
                            candidate.setRunnerUp(null);
                            if (candidate.isClientBidding()) {
                                if (!candidate.loadSucceeded) {
                                    isLoading = true;
                                    delayedLoader = candidate;
                                    // If the bid has not completed after timestamp milliseconds,
                                    // onDelayElapsed restarts the selection without this
                                    // candidate.
                                    mainHandler.postDelayed(() -> onDelayElapsed(candidate), timestamp);
                                    ((BaseAdAdapter) candidate).startBidding();
                                }
                            } else if (candidate.loadSucceeded) {
                                AdLogger.logToFileChunked(tag, logPrefix + StringDecryptor.decrypt(""), enabled);
                                cacheLoader(cacheKey, candidate);
                                recordSuccess(candidate);
                            }
                        }
                        if (currentLoader != null) {
                            final AdSlotChain controller = currentLoader.getOwnerChain();
                            if (controller != null) {
                                debugLog.append(StringDecryptor.decrypt(""));
                                controller.removeLoader(currentLoader, false);
                            }
                        }
                        insertLoader(currentLoader);
                    }
                } else {
                    // Reached when the parent comparison notified or no fallback exists. The
                    // parent's loader is kept as runner-up only if it finished and is priced
                    // strictly above the next best. Example: parent 4 and next best 4 gives the
                    // next best.
                    if (shouldNotify) {
                        AdLogger.logToFileChunked(tag, logPrefix + StringDecryptor.decrypt(""), enabled);
                    }
                    if (hasRequested && noFallbackLeft) {
                        AdLogger.logToFileChunked(tag, logPrefix + StringDecryptor.decrypt(""), enabled);
                    }
                    final AdLoader fallback = findNextCandidate(candidate);
                    if (nextCandidate == null || !nextCandidate.loadFinished || (fallback != null && !(nextCandidate.getEcpm() > fallback.getEcpm()))) {
                        nextCandidate = fallback;
                    }
                    candidate.setRunnerUp(nextCandidate);
                    if (candidate.isBidding() && candidate.isClientBidding()) {
                        needsRefresh = true;
                    }
                    insertLoader(candidate);
                }
            }
        } else {
            // No showable candidate: fail when there is no fallback, otherwise settle on
            // currentLoader as the only entry.
            AdLogger.logToFileChunked(tag, logPrefix + StringDecryptor.decrypt(""), enabled);
            if (noFallbackLeft) {
                notifyLoadFailed();
                return;
            }
            AdLogger.logToFileChunked(tag, logPrefix + StringDecryptor.decrypt("") + adType, enabled);
            fromCache = true;
            if (currentLoader != null) {
                final AdSlotChain controller = currentLoader.getOwnerChain();
                if (controller != null) {
                    debugLog.append(StringDecryptor.decrypt(""));
                    controller.removeLoader(currentLoader, false);
                }
            }
            insertLoader(currentLoader);
        }

        // Prunes the chain to its first loaded entry once; this only takes effect when fromCache
        // is set, because getLoadedHead returns null otherwise.
        markRankingComplete();

        // The chosen loader is a client bidder. If the first loaded entry has not loaded yet, its
        // bidding starts with onBiddingTimeout as the deadline, and the method returns so that
        // waterfallAd settles the result when it arrives.
        if (needsRefresh) {
            AdLogger.logToFileChunked(tag, logPrefix + StringDecryptor.decrypt(""), enabled);
            final AdLoader oldest = getLoadedHead();
            if (oldest == null) {
                if (!fromCache) {
                    AdLogger.logInfo(tag, logPrefix + StringDecryptor.decrypt(""));
                }
            } else {
                oldest.onSelected();
            }
            if (oldest instanceof BaseAdAdapter && oldest.isBidding() && oldest.isClientBidding() && !oldest.loadSucceeded) {
                AdLogger.logToFileChunked(tag, logPrefix + StringDecryptor.decrypt(""), enabled);
                pendingBiddingLoader = oldest;
                isLoading = true;
                mainHandler.postDelayed(this::onBiddingTimeout, timestamp);
                ((BaseAdAdapter) pendingBiddingLoader).startBidding();
                pendingBiddingLoader.loadTiming.setBidStartTime(SystemClock.uptimeMillis());
                return;
            }
        }

        // Final settle: notify a bidding winner of the switch, select it, report slot state, apply
        // the winner (pooled swap or fill), post the loaded callback and block further selection.
        final AdLoader winner = pollAvailableLoader();
        if (winner != null) {
            if (winner.isBidding() || winner.isServerBidding()) {
                onLoaderSwitched(winner, currentLoader);
            }
            winner.onSelected();
        }
        onDestroy();
        AdLogger.logToFileChunked(tag, logPrefix + StringDecryptor.decrypt("") + (winner != null ? (StringDecryptor.decrypt("") + winner.getLoaderName() + StringDecryptor.decrypt("") + winner.getPositionId() + StringDecryptor.decrypt("") + winner.getEcpm() + StringDecryptor.decrypt("")) : ""), enabled);
        AdLogger.logToFileChunked(tag, logPrefix + StringDecryptor.decrypt(""), enabled);
        applyWinner(winner);
        final AdLoader afterWinner = pollAvailableLoader();
        AdLogger.logToFileChunked(tag, logPrefix + StringDecryptor.decrypt("") + (afterWinner != null ? (StringDecryptor.decrypt("") + afterWinner.getLoaderName() + StringDecryptor.decrypt("") + afterWinner.getPositionId() + StringDecryptor.decrypt("") + afterWinner.getEcpm() + StringDecryptor.decrypt("")) : ""), enabled);
        ThreadUtils2.runOnMain(AbstractAdDispatcher.this::notifyLoadedAdAsync);
        isLoading = true;
        if (adHandler != null) {
            adHandler.onLoadFinished(cacheKey);
        }
    }

    /**
     * Loaded callback used by waterfallAd once a pending bidder wins: appends the winner's details
     * to the handler's trace, then tells the dispatcher the ad loaded.
     */
    private void reportLoaded() {
        if (adHandler != null) {
            final AdLoader adapter = pollAvailableLoader();
            if (adapter != null) {
                adHandler.appendTrace(StringDecryptor.decrypt("") + adapter.getSource().getSourceType());
                adHandler.appendTrace(StringDecryptor.decrypt("") + adapter.getAdId());
                adHandler.appendTrace(StringDecryptor.decrypt("") + adapter.getStatusMessage());
                adHandler.appendTrace(StringDecryptor.decrypt("") + adHandler.getTraceId());
                adHandler.appendTrace(StringDecryptor.decrypt("") + adapter.getPositionId());
            }
        }
        if (dispatcher != null) {
            final AdLoader adapter = pollAvailableLoader();
            AdLogger.logToFileChunked(tag, logPrefix + StringDecryptor.decrypt("") + (adapter != null ? adapter.getPositionId() : "") + StringDecryptor.decrypt(""), enabled);
            dispatcher.onAdLoaded();
        }
    }

    // 链路中的广告都已结束且都未成功时返回 true
    private boolean hasUnfinishedChain() {
        // An empty chain returns true, and so does a chain whose first 25 entries all failed,
        // whatever follows them.
        AdLoader loader = headLoader;
        int count = MAX_CHAIN_DEPTH;
        while (loader != null && count > 0) {
            if (!loader.loadFinished) {
                return false;
            }
            if (loader.loadSucceeded) {
                return false;
            }
            count--;
            loader = loader.getNext();
        }
        if (count == 0 && AdLogger.isLoggingEnabled()) {
            String message = logPrefix + StringDecryptor.decrypt("");
            new Throwable();
        }
        return true;
    }

    /**
     * Slot readiness check used by onDestroy on the cache path. The slot is reported ready only
     * when the dispatcher is active or every loader finished, and also there is no parent, the
     * request was received empty, or the request chain is itself valid or ready.
     */
    private void updateBidState() {
        AdLogger.logChunkedWarning(tag, logPrefix + StringDecryptor.decrypt(""));
        final boolean isIdle = isActive || isChainReady();
        final boolean isOrphaned = parentController == null
                || (hasRequested && (request == null))
                || (request != null && (request.hasValidChain() || request.ready));
        AdLogger.logChunkedWarning(tag, logPrefix + StringDecryptor.decrypt("") + isIdle + StringDecryptor.decrypt("") + isOrphaned);
        if (isIdle && isOrphaned) {
            getAdHandler().onSlotReady(slotId);
            AdLogger.logChunkedWarning(tag, logPrefix + StringDecryptor.decrypt(""));
        }
    }

    /**
     * Stores the floor, but acts on it only when nothing is settled, the dispatcher is not active
     * and every loader finished. Example: floor 2.0 with top loader 2.5 reinserts that loader and
     * settles it through startNextLoader; with top 1.8, or with a negative floor, it only logs.
     */
    private void applyFloorPrice(final double floor) {
        floorPrice = floor;
        if (isLoading) {
            AdLogger.logChunkedWarning(tag, logPrefix + StringDecryptor.decrypt("") + floor + StringDecryptor.decrypt(""));
        } else if (isActive) {
            AdLogger.logChunkedWarning(tag, logPrefix + StringDecryptor.decrypt("") + floor + StringDecryptor.decrypt(""));
        } else if (!isChainReady()) {
            AdLogger.logChunkedWarning(tag, logPrefix + StringDecryptor.decrypt("") + floor + StringDecryptor.decrypt(""));
        } else {
            final AdLoader head = getTopLoader();
            if (head != null) {
                if (head.getEcpm() >= floor && floor >= 0) {
                    AdLogger.logChunkedWarning(tag, logPrefix + StringDecryptor.decrypt("") + floor + StringDecryptor.decrypt("") + head.getEcpm() + StringDecryptor.decrypt(""));
                    insertLoader(head);
                    startNextLoader();
                } else {
                    AdLogger.logChunkedWarning(tag, logPrefix + StringDecryptor.decrypt("") + floor + StringDecryptor.decrypt("") + head.getEcpm() + StringDecryptor.decrypt(""));
                }
            } else {
                AdLogger.logChunkedWarning(tag, logPrefix + StringDecryptor.decrypt("") + floor + StringDecryptor.decrypt(""));
            }
        }
    }

    /**
     * Keeps only the first loaded entry. Every other bidding loader is told it lost to that entry
     * (client bidders always, others only if loaded), then the chain is cleared without reporting
     * and rebuilt with that single entry.
     */
    private void markRankingComplete() {
        if (rankingDone) {
            return;
        }
        AdLogger.logPlain(tag, logPrefix + StringDecryptor.decrypt(""));
        if (headLoader == null) {
            return;
        }
        final AdLoader target = getLoadedHead();
        if (target == null) {
            return;
        }
        AdLoader cursor = headLoader;
        while (cursor != null) {
            if (cursor != target && cursor.isBidding()) {
                if (cursor.isClientBidding()) {
                    cursor.notifyBidLoss(target);
                } else if (cursor.loadFinished && cursor.loadSucceeded) {
                    cursor.notifyBidLoss(target);
                }
            }
            cursor = cursor.getNext();
        }
        clearLoaders(false);
        insertLoader(target);
        AdLogger.logPlain(tag, logPrefix + StringDecryptor.decrypt(""));
        rankingDone = true;
    }

    /**
     * Loaded callback posted by startNextLoader: traces the available head's source, id, status
     * and position before notifying the dispatcher.
     */
    private void notifyLoadedAd() {
        AdLoader adapter = pollAvailableLoader();
        if (adHandler != null && adapter != null) {
            adHandler.appendTrace(StringDecryptor.decrypt("") + adapter.getSource().getSourceType());
            adHandler.appendTrace(StringDecryptor.decrypt("") + adapter.getAdId());
            adHandler.appendTrace(StringDecryptor.decrypt("") + adapter.getStatusMessage());
            adHandler.appendTrace(StringDecryptor.decrypt("") + adHandler.getTraceId());
            adHandler.appendTrace(StringDecryptor.decrypt("") + adapter.getPositionId());
        }
        AdLogger.logToFileChunked(tag, logPrefix + StringDecryptor.decrypt("") + (adapter != null ? adapter.getPositionId() : "") + StringDecryptor.decrypt(""), enabled);
        if (dispatcher != null) {
            dispatcher.onAdLoaded();
        }
    }

    /**
     * Same report as notifyLoadedAd, posted by runLoadCycle after it settles.
     */
    private void notifyLoadedAdAsync() {
        AdLoader adapter = pollAvailableLoader();
        if (adHandler != null && adapter != null) {
            adHandler.appendTrace(StringDecryptor.decrypt("") + adapter.getSource().getSourceType());
            adHandler.appendTrace(StringDecryptor.decrypt("") + adapter.getAdId());
            adHandler.appendTrace(StringDecryptor.decrypt("") + adapter.getStatusMessage());
            adHandler.appendTrace(StringDecryptor.decrypt("") + adHandler.getTraceId());
            adHandler.appendTrace(StringDecryptor.decrypt("") + adapter.getPositionId());
        }
        AdLogger.logToFileChunked(tag, logPrefix + StringDecryptor.decrypt("") + (adapter != null ? adapter.getPositionId() : "") + StringDecryptor.decrypt(""), enabled);
        if (dispatcher != null) {
            dispatcher.onAdLoaded();
        }
    }

    /**
     * Runs on the main thread, posted by update when a price event arrives.
     */
    private void onPriceEvent(AdEvent2 event) {
        applyFloorPrice(event.price);
    }

    /**
     * Drops the given loader (null is allowed) and runs the selection again from scratch with
     * isLoading and fromCache cleared. isSkipped stays set, so a later runLoadCycle falls back to
     * currentLoader instead of picking a candidate.
     */
    private void restartLoading(final AdLoader loader) {
        if (loader != null) {
            debugLog.append(StringDecryptor.decrypt(""));
            unlinkLoader(loader);
        }
        isLoading = false;
        fromCache = false;
        isSkipped = true;
        if (cacheEnabled) {
            startLoad();
        } else {
            postLoadCycle();
        }
    }

    /**
     * Success callback used by notifyLoadFailed when a loader is still available after the pool
     * fill.
     */
    private void notifyLoaded(final AdLoader loader) {
        AdLogger.logToFileChunked(tag, logPrefix + StringDecryptor.decrypt("") + loader.getPositionId() + StringDecryptor.decrypt(""), enabled);
        if (dispatcher != null) {
            dispatcher.onAdLoaded();
        }
    }

    /**
     * Cache-path selection. Without a request it proceeds only when the best loaded loader meets
     * floorPrice; with a request, currentLoader is kept if it outprices the candidate. Otherwise
     * it waits for every loader to finish, picks between the top loaded loader and currentLoader,
     * and hands over to startNextLoader.
     */
    private void doLoadAds() {
        if (isLoading) {
            AdLogger.logPlain(tag, logPrefix + StringDecryptor.decrypt(""));
            // Already settled: only repeats the finished notice to the handler.
            if (getAdHandler() != null) {
                getAdHandler().onLoadFinished(cacheKey);
            }
            return;
        }

        if (!isActive) {
            if (!hasValidChain()) {
                AdLogger.logToFileChunked(tag, logPrefix + StringDecryptor.decrypt(""), enabled);
                return;
            }
        }
        AdLogger.logPlain(tag, logPrefix + StringDecryptor.decrypt(""));
        // The candidate may be a client bidder that has only a price, while current is the highest
        // priced loader that actually loaded.
        final AdLoader candidate = findBestCandidate();
        final AdLoader current = getTopLoader();
        if (current != null) {
            AdLogger.logPlain(tag, logPrefix + StringDecryptor.decrypt("") + (current.getPositionId() + StringDecryptor.decrypt("") + current.getEcpm()));
        } else {
            AdLogger.logPlain(tag, logPrefix + StringDecryptor.decrypt(""));
        }
        boolean shouldReset = false;
        boolean shouldRetain = false;
        if (!hasRequested) {
            AdLogger.logChunkedWarning(tag, logPrefix + StringDecryptor.decrypt(""));
            // Example: with floorPrice still at -1, or with current at 1.5 against a floor of 2.0,
            // the method returns and waits for a price event or a request.
            if (floorPrice >= 0 && current != null) {
                final double currentPrice = current.getEcpm();
                if (currentPrice >= floorPrice) {
                    AdLogger.logPlain(tag, logPrefix + StringDecryptor.decrypt("") + currentPrice + StringDecryptor.decrypt("") + floorPrice + StringDecryptor.decrypt(""));
                    shouldReset = true;
                }
            }
            if (!shouldReset) {
                AdLogger.logChunkedWarning(tag, logPrefix + StringDecryptor.decrypt(""));
                return;
            }
        } else {
            // currentLoader is read here only when noFallbackLeft is false, that is, when
            // setRequest polled a loader.
            shouldRetain = candidate != null && !noFallbackLeft && currentLoader.getEffectiveEcpm() > candidate.getEcpm();
            if (shouldRetain) {
                AdLogger.logToFileChunked(tag, logPrefix + StringDecryptor.decrypt("") + currentLoader.getEffectiveEcpm() + StringDecryptor.decrypt("") + candidate.getEcpm() + StringDecryptor.decrypt(""), enabled);
            } else if (candidate == null) {
                AdLogger.logChunkedWarning(tag, logPrefix + StringDecryptor.decrypt(""));
            }
        }
        if (shouldRetain) {
            AdLogger.logToFileChunked(tag, logPrefix + StringDecryptor.decrypt("") + currentLoader.getEffectiveEcpm() + StringDecryptor.decrypt("") + candidate.getEcpm() + StringDecryptor.decrypt(""), enabled);
            fromCache = true;
            final AdSlotChain controller = currentLoader.getOwnerChain();
            if (controller != null) {
                debugLog.append(StringDecryptor.decrypt(""));
                controller.removeLoader(currentLoader, false);
            }
            insertLoader(currentLoader);
        } else if (shouldReset) {
            // A client-bidding current makes needsRefresh true, and pendingBiddingLoader is then
            // recorded below.
            if (current.isBidding() && current.isClientBidding()) {
                needsRefresh = true;
            }
            insertLoader(current);
        } else {
            // Without an active state, wait until every loader has finished or its bidding wait
            // has fired.
            if (!isChainReady() && !isActive) {
                AdLogger.logToFileChunked(tag, logPrefix + StringDecryptor.decrypt(""), enabled);
                return;
            }
            if (current != null) {
                AdLogger.logToFileChunked(tag, logPrefix + StringDecryptor.decrypt(""), enabled);
                if (!hasRequested || !noFallbackLeft) {
                    AdLogger.logToFileChunked(tag, logPrefix + StringDecryptor.decrypt("") + current.getEcpm() + StringDecryptor.decrypt("") + currentLoader.getEcpm(), enabled);
                    if (current.getEcpm() >= currentLoader.getEcpm()) {
                        AdLogger.logToFileChunked(tag, logPrefix + StringDecryptor.decrypt(""), enabled);
                        if (current.isBidding() && current.isClientBidding()) {
                            needsRefresh = true;
                        }
                        insertLoader(current);
                    } else {
                        AdLogger.logToFileChunked(tag, logPrefix + StringDecryptor.decrypt(""), enabled);
                        fromCache = true;
                        if (currentLoader != null) {
                            final AdSlotChain controller = currentLoader.getOwnerChain();
                            if (controller != null) {
                                debugLog.append(StringDecryptor.decrypt(""));
                                controller.removeLoader(currentLoader, false);
                            }
                        }
                        insertLoader(currentLoader);
                    }
                } else {
                    AdLogger.logToFileChunked(tag, logPrefix + StringDecryptor.decrypt(""), enabled);
                    if (current.isBidding() && current.isClientBidding()) {
                        needsRefresh = true;
                    }
                    insertLoader(current);
                }
            } else {
                AdLogger.logToFileChunked(tag, logPrefix + StringDecryptor.decrypt(""), enabled);
                if (noFallbackLeft) {
                    notifyLoadFailed();
                    return;
                }
                AdLogger.logToFileChunked(tag, logPrefix + StringDecryptor.decrypt("") + adType, enabled);
                fromCache = true;
                if (currentLoader != null) {
                    final AdSlotChain controller = currentLoader.getOwnerChain();
                    if (controller != null) {
                        debugLog.append(StringDecryptor.decrypt(""));
                        controller.removeLoader(currentLoader, false);
                    }
                }
                insertLoader(currentLoader);
            }
        }
        // fromCache is set only when a loaded loader exists, which also decides whether
        // getLoadedHead can return one here.
        if (needsRefresh) {
            fromCache = getTopLoader() != null;
            AdLoader best = getLoadedHead();
            if (best instanceof BaseAdAdapter) {
                if (best.isBidding() && best.isClientBidding()) {
                    pendingBiddingLoader = best;
                }
            }
        }
        startNextLoader();
    }

    /**
     * True when every loader finished without success and no client bidder holds a bid price; an
     * empty chain counts as finished. waterfallAd uses this to clear the chain and restart the
     * timer.
     */
    private boolean isChainFinished() {
        AdLoader loader = headLoader;
        while (loader != null) {
            if (loader.isBidding() && loader.isClientBidding() && loader.hasBidPrice()) {
                return false;
            }
            if (!loader.loadFinished) {
                return false;
            }
            if (loader.loadSucceeded) {
                return false;
            }
            loader = loader.getNext();
        }
        return true;
    }

    /**
     * The message carries the loader as its object, so messageHandler.removeMessages(STATE_READY,
     * adapter) can cancel exactly this loader's wait.
     */
    private void sendLoaderMessage(final AdLoader loader) {
        final Message message = Message.obtain(messageHandler, STATE_READY, loader);
        messageHandler.sendMessageDelayed(message, timestamp);
    }

    /**
     * Static accessor that messageHandler uses to reach loaderStates from its anonymous subclass;
     * it hands back the live map, not a copy.
     */
    public static Map getLoaderStates(AbstractAdDispatcher dispatcher) {
        return dispatcher.loaderStates;
    }

    /**
     * The delayed bid of the candidate started in runLoadCycle did not finish in time: mark the
     * show as pending and rerun the selection without that candidate.
     */
    private void onDelayElapsed(final AdLoader adapter) {
        showPending = true;
        AdLogger.logToFileChunked(tag, logPrefix + StringDecryptor.decrypt(""), enabled);
        restartLoading(adapter);
    }

    /**
     * Called after each failure and in onLoaderFinished2, after the result has already been
     * routed.
     */
    private void markReady(AdLoader loader) {
        loader.setReady(true);
    }

    /**
     * Failure callback posted by notifyLoadFailed when nothing is available: records a trace entry
     * and reports the failure to the dispatcher.
     */
    private void notifyNoFill() {
        if (adHandler != null) {
            adHandler.appendTrace(StringDecryptor.decrypt(""));
        }
        AdLogger.logToFileChunked(tag, logPrefix + StringDecryptor.decrypt(""), enabled);
        if (dispatcher != null) {
            dispatcher.onAdFailed(StringDecryptor.decrypt(""));
        }
    }

    /**
     * Copies the request chain's own log into this chain's log; a null controller or a null log
     * adds nothing.
     */
    private void appendRequestLog(AdController controller) {
        final StringBuffer requestLogs = controller != null
                ? controller.getRequestLog()
                : null;
        if (requestLogs != null) {
            debugLog.append(StringDecryptor.decrypt(""));
            debugLog.append(requestLogs);
            debugLog.append(StringDecryptor.decrypt(""));
        }
    }

    /**
     * Next best loader other than the excluded one. A client bidder with a price that beats the
     * best loaded loader seen so far is returned at once; otherwise the highest priced loaded
     * loader wins. Example: a loaded loader at 3 followed by a bidder at 4 returns the bidder, but
     * with the bidder at 2 the loaded one is returned. Loaders without a price are ignored.
     */
    private AdLoader findNextCandidate(AdLoader excludeLoader) {
        AdLoader loader = headLoader;
        if (loader == null) {
            return null;
        }
        AdLoader result = null;
        while (loader != null) {
            if (loader != excludeLoader) {
                if (loader.isBidding() && loader.isClientBidding()) {
                    if (result == null && loader.bidPrice != null) {
                        return loader;
                    } else if (loader.bidPrice != null && loader.bidPrice > result.bidPrice) {
                        return loader;
                    }
                }
                if (loader.loadFinished && loader.loadSucceeded) {
                    if (result == null && loader.bidPrice != null) {
                        result = loader;
                    } else if (loader.bidPrice != null && loader.bidPrice > result.bidPrice) {
                        result = loader;
                    }
                }
            }
            loader = loader.getNext();
        }
        return result;
    }

    /**
     * Highest bidPrice among showable loaders; on a tie the earlier loader is kept, and loaders
     * whose bidPrice is null are never chosen.
     */
    private AdLoader findBestCandidate() {
        AdLoader loader = headLoader;
        if (loader == null) {
            return null;
        }
        AdLoader result = null;
        while (loader != null) {
            if (canShow(loader)) {
                if (result == null && loader.bidPrice != null) {
                    result = loader;
                } else if (loader.bidPrice != null && loader.bidPrice > result.bidPrice) {
                    result = loader;
                }
            }
            loader = loader.getNext();
        }
        return result;
    }

    /**
     * The bidding wait started by runLoadCycle expired: mark the show as pending and restart
     * without the pending bidder.
     */
    private void onBiddingTimeout() {
        showPending = true;
        AdLogger.logToFileChunked(tag, logPrefix + StringDecryptor.decrypt(""), enabled);
        restartLoading(pendingBiddingLoader);
    }

    /**
     * Cache-path result handler. A loader that loaded after its bid wait fired, or any bidding
     * loader while active, is moved out and cached. Otherwise it applies the handler floor, may
     * start a client bid with a delayed ready message, then promotes the top loaded loader and
     * starts doLoadAds once every loader is done, or signals the timer when all failed.
     */
    public void handleBiddingAd(AdLoader adapter) {
        if (isDestroyed()) {
            return;
        }
        final Boolean isReady = loaderStates.get(adapter);
        if (adapter.loadSucceeded) {
            // A loaded client bidder whose wait already fired, or any bidding loader once the
            // dispatcher is active, is taken out of the chain and cached instead of competing
            // here.
            boolean shouldSwitch = (adapter.isClientBidding() && isReady != null && isReady)
                    || ((adapter.isBidding() || adapter.isServerBidding()) && isActive);
            if (shouldSwitch) {
                AdLogger.logInfo(tag, tag + StringDecryptor.decrypt("") + adapter.getPositionId());
                if (adapter.isClientBidding() && isReady != null && isReady) {
                    loaderStates.remove(adapter);
                }
                debugLog.append(StringDecryptor.decrypt(""));
                unlinkLoader(adapter);
                cacheLoader(cacheKey, adapter);
                if (isLoading && adHandler != null) {
                    adHandler.onLoadFinished(cacheKey);
                }
                return;
            }
        }

        if (isActive) {
            // Active, and a client bidder that had a price but never completed its wait: its end
            // times are stamped and a failure is reported before the selection reruns.
            if (adapter.isClientBidding() && adapter.hasBidPrice() && !loaderStates.containsKey(adapter)) {
                final long now = SystemClock.uptimeMillis();
                adapter.getStatisticsAdBean().setLoadEndTime(now);
                if (adapter.isClientBidding()) {
                    adapter.getStatisticsAdBean().setBidEndTime(now);
                }
                AdLogger.logToFileChunked(tag, logPrefix + StringDecryptor.decrypt(""), enabled);
                EventTracker3.reportFailure(adapter.getStatisticsAdBean(), 511, StringDecryptor.decrypt(""));
            } else {
                AdLogger.logToFileChunked(tag, logPrefix + StringDecryptor.decrypt(""), enabled);
            }
            handleActiveResult();
        } else {
            // A bidding loader below the handler's floor is turned into a failure and flagged
            // belowFloor, which also makes canShow reject it even if it holds a bid price.
            if (adHandler.isFloorEnabled() && adapter.isBidding()) {
                final Double p = adHandler.getFloorPrice();
                if (p != null && adapter.getEcpm() < p) {
                    adapter.setLoadResult(false);
                    adapter.belowFloor = true;
                }
            }
            // Chain now valid: all pending runnables are cancelled and the timer is told the chain
            // is ready.
            if (hasValidChain()) {
                mainHandler.removeCallbacksAndMessages(null);
                timer.onChainReady();
            }
            // First result from an unloaded client bidder above the floor: record the wait as
            // open, post the ready message and start its bidding; its next result comes back here
            // with a loaderStates entry.
            if (!loaderStates.containsKey(adapter) && adapter instanceof BaseAdAdapter) {
                if (adapter.isBidding() && adapter.isClientBidding() && !adapter.loadSucceeded) {
                    if (!adapter.belowFloor) {
                        loaderStates.put(adapter, false);
                        sendLoaderMessage(adapter);
                        AdLogger.logChunkedWarning(tag, logPrefix + StringDecryptor.decrypt("") + adapter.getLoaderName() + StringDecryptor.decrypt("") + adapter.getPositionId() + StringDecryptor.decrypt(""));
                        ((BaseAdAdapter) adapter).startBidding();
                        adapter.loadTiming.setBidStartTime(SystemClock.uptimeMillis());
                        return;
                    }
                }
            }
            AdLogger.logChunkedWarning(tag, logPrefix + StringDecryptor.decrypt("") + adapter.getLoaderName() + StringDecryptor.decrypt("") + adapter.getPositionId() + StringDecryptor.decrypt(""));
            // Any open wait for this loader ends here, so a late STATE_READY message cannot mark
            // it again.
            messageHandler.removeMessages(STATE_READY, adapter);
            loaderStates.remove(adapter);
            if (canShow(adapter)) {
                // A loaded, showable loader is reported, then taken out of the chain and cached.
                if (adapter.loadSucceeded) {
                    recordSuccess(adapter);
                    debugLog.append(StringDecryptor.decrypt(""));
                    removeLoader(adapter, false);
                    cacheLoader(cacheKey, adapter);
                    debugLog.append(StringDecryptor.decrypt(""));
                    detachLoader(adapter);
                }
                final AdLoader current = getTopLoader();
                if (current != null) {
                    // The top loaded loader is bound to this dispatcher and, unless a result is
                    // already settled, moved to its insert position.
                    current.bindDispatcher(this);
                    AdLogger.logToFileChunked(tag, logPrefix + StringDecryptor.decrypt("") + current.getPositionId() + StringDecryptor.decrypt("") + current.getEcpm(), enabled);
                    if (!isLoading) {
                        debugLog.append(StringDecryptor.decrypt(""));
                        removeLoader(current, false);
                        insertLoader(current);
                    }
                }
                // Once every loader is done, pending runnables are cancelled and doLoadAds runs;
                // fromCache is set only when a top loaded loader exists.
                if (isChainReady()) {
                    mainHandler.removeCallbacksAndMessages(null);
                    if (current != null) {
                        fromCache = true;
                        AdLogger.logToFileChunked(tag, logPrefix + current.getPositionId() + StringDecryptor.decrypt("") + current.getSource().getSourceType() + StringDecryptor.decrypt("") + current.getOwnerChain(), enabled);
                    }
                    startLoad();
                } else {
                    AdLogger.logToFileChunked(tag, logPrefix + StringDecryptor.decrypt(""), enabled);
                }
            } else if (isChainReady() && getTopLoader() != null) {
                mainHandler.removeCallbacksAndMessages(null);
                fromCache = true;
                startLoad();
            } else {
                // All loaders finished and failed: cancel pending runnables and let the timer
                // handle the failure.
                if (hasUnfinishedChain()) {
                    mainHandler.removeCallbacksAndMessages(null);
                    AdLogger.logToFileChunked(tag, logPrefix + StringDecryptor.decrypt(""), enabled);
                    timer.onAllFailed();
                }
            }
        }
    }

    /**
     * Waterfall result handler. It first resolves a pending bidder started by runLoadCycle, then a
     * delayed candidate. After that, an active dispatcher reruns the selection, a showable result
     * is promoted and triggers runLoadCycle once the chain is valid, and a chain where all loaders
     * failed is cleared and the timer restarted.
     */
    public void waterfallAd(AdLoader adapter) {
        if (isDestroyed()) {
            return;
        }

        if (pendingBiddingLoader != null && adapter == pendingBiddingLoader) {
            // The wait already timed out and the selection moved on, so a successful late bid is
            // only queued.
            if (showPending) {
                AdLogger.logToFileChunked(tag, logPrefix + StringDecryptor.decrypt(""), enabled);
                if (adapter.isBidding() && adapter.isClientBidding() && adapter.loadSucceeded) {
                    pendingLoaders.add(adapter);
                }
                return;
            }
            if (adapter.isBidding() && adapter.isClientBidding()) {
                mainHandler.removeCallbacksAndMessages(null);
                // The pending bidder loaded: it is reported and settled directly here, because
                // runLoadCycle returned before settling.
                if (adapter.loadSucceeded) {
                    recordSuccess(adapter);
                    onLoaderSwitched(adapter, currentLoader);
                    final AdLoader head = pollAvailableLoader();
                    AdLogger.logToFileChunked(tag, logPrefix + StringDecryptor.decrypt("") + (head != null ? (StringDecryptor.decrypt("") + head.getLoaderName() + StringDecryptor.decrypt("") + head.getPositionId() + StringDecryptor.decrypt("") + head.getEcpm() + StringDecryptor.decrypt("")) : ""), enabled);
                    AdLogger.logToFileChunked(tag, logPrefix + StringDecryptor.decrypt(""), enabled);
                    applyWinner(head);
                    final AdLoader priceBest = pollAvailableLoader();
                    AdLogger.logToFileChunked(tag, logPrefix + StringDecryptor.decrypt("") + (priceBest != null ? (StringDecryptor.decrypt("") + priceBest.getLoaderName() + StringDecryptor.decrypt("") + priceBest.getPositionId() + StringDecryptor.decrypt("") + priceBest.getEcpm() + StringDecryptor.decrypt("")) : ""), enabled);
                    ThreadUtils2.runOnMain(AbstractAdDispatcher.this::reportLoaded);
                    isLoading = true;
                    if (adHandler != null) {
                        adHandler.onLoadFinished(cacheKey);
                    }
                    return;
                } else {
                    AdLogger.logPlain(tag, logPrefix + StringDecryptor.decrypt("") + pendingBiddingLoader.getPositionId());
                    AdLogger.logToFileChunked(tag, logPrefix + StringDecryptor.decrypt("") + pendingBiddingLoader.getPositionId(), enabled);
                    // The pending bidder failed: the selection reruns without it.
                    restartLoading(pendingBiddingLoader);
                }
            }
        }
        // After a delayed candidate resolves, the method ends without further selection; a failed
        // one is only logged, and its delay runnable later restarts the selection.
        if (delayedLoader != null && adapter == delayedLoader) {
            if (adapter.loadSucceeded) {
                mainHandler.removeCallbacksAndMessages(null);
                cacheLoader(cacheKey, adapter);
                delayedLoader = null;
                AdLogger.logToFileChunked(tag, logPrefix + StringDecryptor.decrypt(""), enabled);
            } else {
                AdLogger.logToFileChunked(tag, logPrefix + StringDecryptor.decrypt(""), enabled);
            }
        } else if (isActive) {
            if (adapter.isClientBidding() && adapter.hasBidPrice() && !adapter.loadFinished) {
                final long now = SystemClock.uptimeMillis();
                adapter.getStatisticsAdBean().setLoadEndTime(now);
                if (adapter.isClientBidding()) {
                    adapter.getStatisticsAdBean().setBidEndTime(now);
                }
                AdLogger.logToFileChunked(tag, logPrefix + StringDecryptor.decrypt(""), enabled);
                EventTracker3.reportFailure(adapter.getStatisticsAdBean(), 511, StringDecryptor.decrypt(""));
            } else {
                AdLogger.logToFileChunked(tag, logPrefix + StringDecryptor.decrypt(""), enabled);
            }
            handleActiveResult();
        } else if (canShow(adapter)) {
            if (adapter.loadSucceeded) {
                recordSuccess(adapter);
            }
            // The best showable loader is moved to its insert position before runLoadCycle ranks
            // the chain.
            final AdLoader best = findBestCandidate();
            if (best != null) {
                AdLogger.logToFileChunked(tag, logPrefix + StringDecryptor.decrypt(""), enabled);
                debugLog.append(StringDecryptor.decrypt(""));
                removeLoader(best, false);
                insertLoader(best);
            }
            if (hasValidChain()) {
                mainHandler.removeCallbacksAndMessages(null);
                if (best != null) {
                    fromCache = true;
                    AdLogger.logToFileChunked(tag, logPrefix + best.getPositionId() + StringDecryptor.decrypt("") + best.getSource().getSourceType(), enabled);
                }
                postLoadCycle();
            } else {
                AdLogger.logToFileChunked(tag, logPrefix + StringDecryptor.decrypt(""), enabled);
            }
        } else {
            // Result not showable: rerun the selection if another showable loader exists;
            // otherwise, if nothing can still succeed, clear the chain with reporting and restart
            // the timer.
            if (hasValidChain() && hasPendingDelayed()) {
                mainHandler.removeCallbacksAndMessages(null);
                fromCache = true;
                postLoadCycle();
            } else if (isChainFinished()) {
                mainHandler.removeCallbacksAndMessages(null);
                AdLogger.logToFileChunked(tag, logPrefix + StringDecryptor.decrypt(""), enabled);
                clearLoaders(true);
                onStart();
            }
        }
    }

    /**
     * Runs doLoadAds on a background thread, so the caller returns before the selection happens.
     */
    public void startLoad() {
        ThreadUtils2.runAsync(AbstractAdDispatcher.this::doLoadAds, false);
    }

    /**
     * Records the result in the chain log, routes it to the path that matches cacheEnabled, then
     * reports slot state through onDestroy.
     */
    @Override
    public void onLoaderFinished(AdLoader adapter) {
        AdLogger.logToFileChunked(tag, logPrefix + StringDecryptor.decrypt("") + adapter.getPriority() + StringDecryptor.decrypt("") + adapter.getPositionId() + StringDecryptor.decrypt(""), enabled);
        debugLog.append(StringDecryptor.decrypt(""))
                .append(adapter.getPositionId()).append(StringDecryptor.decrypt(""))
                .append(adapter.getStatusMessage()).append(StringDecryptor.decrypt(""));
        if (cacheEnabled) {
            handleBiddingAd(adapter);
        } else {
            waterfallAd(adapter);
        }
        onDestroy();
    }

    /**
     * Same routing as onLoaderFinished, but the loader is also marked ready once routing and slot
     * reporting are done.
     */
    @SuppressLint("DefaultLocale")
    @Override
    public void onLoaderFailed(AdLoader adapter) {
        AdLogger.logToFileChunked(tag, String.format(StringDecryptor.decrypt(""), logPrefix, adapter.getPriority(), adapter.bidPrice, adapter.getPositionId(), adapter.getSource().getSourceType()), enabled);
        debugLog.append(StringDecryptor.decrypt("")).append(adapter.getPositionId()).append(StringDecryptor.decrypt("")).append(adapter.getStatusMessage()).append(StringDecryptor.decrypt(""));
        if (cacheEnabled) {
            handleBiddingAd(adapter);
        } else {
            waterfallAd(adapter);
        }
        onDestroy();
        markReady(adapter);
    }

    public void setParentController(AdSlotChain parent) {
        this.parentController = parent;
    }

    public AdSlotChain getParentController() {
        return parentController;
    }

    @Override
    public void release() {
        super.release();
        if (parentController != null) {
            parentController.release();
        }
        mainHandler.removeCallbacksAndMessages(null);
        messageHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 是否可展示（出价广告需等待返价，瀑布流已加载）
     *
     * @param adapter 广告条目
     * @return 是否可展示
     */
    public boolean canShow(final AdLoader adapter) {
        // Example: a client bidder holding a bid price and not below the floor is showable before
        // it has loaded; any other loader is showable only once it loaded successfully.
        if (adapter.isBidding() && adapter.isClientBidding() && adapter.hasBidPrice()) {
            if (!adapter.belowFloor) {
                return true;
            }
        }
        return adapter.loadFinished && adapter.loadSucceeded;
    }

    /**
     * 获取首个已加载的广告（仅在使用缓存时有效）
     * @return 首个已加载广告
     */
    public AdLoader getLoadedHead() {
        if (fromCache && headLoader != null) {
            return headLoader.getFirstLoaded();
        }
        return null;
    }

    /**
     * 超时处理：上报不同状态数据
     */
    @Override
    public void onTimeout() {
        // Queued late bids are dropped even when the timer has already stopped and nothing else is
        // done.
        pendingLoaders.clear();

        if (!timer.isRunning()) {
            return;
        }

        AdLoader loader = headLoader;

        AdLogger.logPlain(tag, logPrefix + StringDecryptor.decrypt("") + (cacheEnabled ? StringDecryptor.decrypt("") : StringDecryptor.decrypt("")));
        // Every loader is told about the timeout, and the handler receives one slot-timeout call
        // per loader in the chain.
        while (loader != null) {
            String state = StringDecryptor.decrypt("");
            if (loader.isServerBidding()) {
                state = StringDecryptor.decrypt("");
            } else if (loader.isClientBidding()) {
                state = StringDecryptor.decrypt("");
            } else if (loader.isBidding()) {
                state = StringDecryptor.decrypt("");
            }
            AdLogger.logToFileChunked(
                    tag,
                    logPrefix + StringDecryptor.decrypt("") + loader.getPriority() + StringDecryptor.decrypt("") + loader.getPositionId() +
                            StringDecryptor.decrypt("") + loader.getSource().getSourceType() + StringDecryptor.decrypt("") + state + StringDecryptor.decrypt(""),
                    enabled
            );
            loader.handleTimeout();
            getAdHandler().onSlotTimeout(slotId);
            loader = loader.getNext();
        }
        // The timer's task is reposted after timestamp milliseconds, so the timeout repeats until
        // something cancels the handler's runnables.
        mainHandler.postDelayed(timer.getTimeoutTask(), timestamp);
        new XYAdHandler.TimeoutReporter(adHandler).report();
    }

    /**
     * 获取链路中已加载成功且出价最高的广告（最多检查25个）
     * @return 出价最高的广告，没有时为 null
     */
    public AdLoader getTopLoader() {
        AdLoader loader = headLoader;
        if (loader == null) {
            return null;
        }
        int count = MAX_CHAIN_DEPTH;
        AdLoader result = null;
        while (loader != null && count > 0) {
            // Bidders that hold only a price are excluded by the loaded check; on a tie the
            // earlier loader is kept.
            if (canShow(loader) && loader.loadFinished && loader.loadSucceeded) {
                if (result == null && loader.bidPrice != null) {
                    result = loader;
                } else if (loader.bidPrice != null && loader.bidPrice > result.bidPrice) {
                    result = loader;
                }
            }
            count--;
            loader = loader.getNext();
        }
        if (count == 0 && AdLogger.isLoggingEnabled()) {
            String message = logPrefix + StringDecryptor.decrypt("");
            new Throwable();
        }
        return result;
    }

    /**
     * Reports whether the slot is ready, despite its name; it is called after each result and from
     * the settle sequences. On the cache path it defers to updateBidState. On the waterfall path
     * it requires a received request with a valid chain, or an active state, before the slot is
     * reported ready.
     */
    @Override
    public void onDestroy() {
        if (cacheEnabled) {
            updateBidState();
            return;
        }
        if (request != null) {
            if (!hasRequested) {
                AdLogger.logChunkedWarning(tag, logPrefix + StringDecryptor.decrypt(""));
                return;
            }
            if (!request.hasValidChain()) {
                AdLogger.logChunkedWarning(tag, logPrefix + StringDecryptor.decrypt(""));
                return;
            }
        } else if (!hasRequested && !isActive) {
            AdLogger.logChunkedWarning(tag, logPrefix + StringDecryptor.decrypt(""));
            return;
        }
        // The slot is reported ready directly only while a client bid is refreshing, a result is
        // settled and a loader is available; otherwise it is reported only when active or the
        // chain is valid, and never while a refresh is still running without a skip.
        if (!needsRefresh || !isLoading || pollAvailableLoader() == null) {
            if (needsRefresh && !isSkipped) {
                AdLogger.logChunkedWarning(tag, logPrefix + StringDecryptor.decrypt(""));
            } else if (isActive || hasValidChain()) {
                AdLogger.logChunkedWarning(tag, logPrefix + StringDecryptor.decrypt(""));
                getAdHandler().onSlotReady(slotId);
            } else {
                AdLogger.logChunkedWarning(tag, logPrefix + StringDecryptor.decrypt(""));
            }
            return;
        }
        AdLogger.logChunkedWarning(tag, logPrefix + StringDecryptor.decrypt(""));
        getAdHandler().onSlotReady(slotId);
    }

    @Override
    public AdLoader nextLoader(boolean isFinal) {
        if (fromCache) {
            if (headLoader != null) {
                return headLoader.getNextAvailable();
            }
            if (!isFinal) {
                return null;
            }
            final AdLoader nexts = pollLoader(false);
            if (nexts != null) {
                AdLogger.logToFileChunked(tag, logPrefix + StringDecryptor.decrypt("") + nexts.getPositionId(), enabled);
                insertLoader(nexts);
                return pollAvailableLoader();
            }
        }
        return null;
    }

    /**
     * 结束加载：有可用广告时回调加载成功，否则回调加载失败
     */
    public void notifyLoadFailed() {
        // onDestroy runs first, and applyWinner(null) lets the pool fill the slot, so a pooled ad
        // can still turn a failure into success; finished is set only in that case.
        onDestroy();
        applyWinner(null);
        final AdLoader loader = pollAvailableLoader();
        if (loader != null) {
            finished = true;
            AdLogger.logToFileChunked(tag, logPrefix + StringDecryptor.decrypt(""), enabled);
            ThreadUtils2.runOnMain(() -> notifyLoaded(loader));
        } else {
            AdLogger.logToFileChunked(tag, logPrefix + StringDecryptor.decrypt("") + adType, enabled);
            AdLogger.logToFileChunked(tag, logPrefix + StringDecryptor.decrypt(""), enabled);
            ThreadUtils2.runOnMain(AbstractAdDispatcher.this::notifyNoFill);
        }
        // Set on both outcomes, so no later result can start another selection.
        isLoading = true;
        if (adHandler != null) {
            adHandler.onLoadFinished(cacheKey);
        }
    }

    @Override
    public void onStart() {
        // Needs setTimer to have run first.
        timer.start();
    }

    /**
     * Background counterpart of startLoad for the waterfall path.
     */
    public void postLoadCycle() {
        ThreadUtils2.runAsync(AbstractAdDispatcher.this::runLoadCycle, false);
    }

    /**
     * True when any showable loader with a bid price exists; waterfallAd uses it to decide whether
     * rerunning the selection can succeed.
     */
    public boolean hasPendingDelayed() {
        return findBestCandidate() != null;
    }

    public void setTimer(AdTaskCallback timer) {
        this.timer = timer;
        // closed is derived from the timer's concrete type each time a timer is set.
        this.closed = timer instanceof ClockTimer || timer instanceof RetryTimer;
    }

    /**
     * A loader counts as done if it finished or it is a client bidder whose wait fired; an empty
     * chain is ready, and entries after the 25th are not checked.
     */
    public boolean isChainReady() {
        AdLoader loader = headLoader;
        int count = MAX_CHAIN_DEPTH;
        while (loader != null && count > 0) {
            final Boolean state = loaderStates.get(loader);
            if (loader.loadFinished || (loader.isClientBidding() && Boolean.TRUE.equals(state))) {
                count--;
                loader = loader.getNext();
            } else {
                return false;
            }
        }
        if (count == 0 && AdLogger.isLoggingEnabled()) {
            String message = logPrefix + StringDecryptor.decrypt("");
            new Throwable();
        }
        return true;
    }

    /**
     * Finishes the loader itself, zeroing its price first when the dispatcher is already active so
     * it cannot outbid the settled choice, then routes the result; unlike the other result
     * callbacks it does not call onDestroy.
     */
    public void onLoaderFinished2(AdLoader adapter) {
        if (isActive) {
            adapter.setEcpm(0);
        }
        adapter.finishLoad();
        markReady(adapter);
        if (cacheEnabled) {
            handleBiddingAd(adapter);
        } else {
            waterfallAd(adapter);
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // Only AdEvent2 arguments matter; the three event types are matched by their decrypted
        // names, and any other type is ignored.
        if (!(arg instanceof AdEvent2)) {
            return;
        }
        AdEvent2 event = (AdEvent2) arg;
        String type = event.type;
        if (StringDecryptor.decrypt("").equals(type)) {
            AdLogger.logChunkedWarning(tag, logPrefix + StringDecryptor.decrypt(""));
            // A reload event reruns the selection on the matching path and then reports slot
            // state.
            if (cacheEnabled) {
                startLoad();
            } else {
                postLoadCycle();
            }
            onDestroy();
        } else if (StringDecryptor.decrypt("").equals(type)) {
            appendRequestLog(event.source);
            // The request event copies the request's log before setRequest starts the selection.
            setRequest(event.source);
        } else if (StringDecryptor.decrypt("").equals(type)) {
            AdLogger.logChunkedWarning(tag, logPrefix + StringDecryptor.decrypt("") + event.price);
            // The price is applied on the main thread, after this method has returned.
            ThreadUtils2.runOnMain(() -> onPriceEvent(event));
        }
    }

    // Released: results that come in afterwards are dropped
    public boolean isDestroyed() {
        return released;
    }

    // A loader loaded: reported to the handler as for the other chains
    public void recordSuccess(AdLoader loader) {
        reportRequestDone(loader);
    }

    // Takes the loader out of the chain (its owner chain, if another)
    public void unlinkLoader(AdLoader loader) {
        detachLoader(loader);
    }

    // The chosen loader is final: swapped for a better pooled ad if there is one (none chosen: filled from the pool)
    public void applyWinner(AdLoader winner) {
        tryReplaceLoader(winner);
    }

    // A result came in after the load strategy made the dispatcher active: run the selection again
    private void handleActiveResult() {
        if (cacheEnabled) {
            startLoad();
        } else {
            postLoadCycle();
        }
    }

    // Timed out with every loader already finished: nothing to wait for, the load can end now
    public boolean isCancelRequested() {
        return isChainReady();
    }

    // The waterfall chain this dispatcher took its request from (its status stands for the dispatcher's)
    public AdSlotChain getInnerSlot() {
        return request;
    }

    /**
     * Called with the selected loader first and currentLoader second, only when the selected
     * loader bids, just before it is told it was selected.
     */
    public abstract void onLoaderSwitched(final AdLoader oldEntry, final AdLoader newEntry);
}

/*
 * Runs one tier of an ad waterfall. Loader callbacks go into handleLoader. There, a successful
 * loader is delivered at once through notifyLoader if isChainReadyUpTo allows it and nothing was
 * handled yet. Otherwise the loader is cached, and the highest-ecpm one is kept as
 * preferredLoader. Failures go to tryPreferred, which can still deliver preferredLoader or fall
 * back through onStart. A main-thread timer set by scheduleTimeout runs onTimeoutLoad, which sets
 * ready and serves a cached or pending loader. Tiers link through parent: onStart hands over to
 * parent.onTimeout, nextLoader falls through to the parent, and resolvePair prefers an ancestor's
 * pair.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;
import com.xiang.yun.major.adcore.core.XYAdHandler;

import java.util.Observer;

    /**
     * One tier's controller. handled, preferredLoader, ready and fromCache together decide whether
     * a loader that arrives is delivered, parked in the cache or added late, so every path below
     * reads and sets them.
     */
    public abstract class AdController extends AdSlotChain {
        /**
         * Created lazily by addObserver. While it has observers, onDestroy, onStart, finishChain
         * and notifyLoader send AdEvent2 events through it instead of dispatching results
         * themselves.
         */
        public AdObservable observable;
        public volatile boolean cancelled = false;
        /**
         * Set to true once notifyLoader or finishChain has delivered a result. handleLoader and
         * tryPreferred check it so a tier never delivers twice.
         */
        public boolean handled;
        public final AdPair pair = new AdPair();
        /**
         * Bound to the main looper, so the runnable from scheduleTimeout runs on the main thread.
         * removeCallbacksAndMessages(null) drops every pending post, and with it the timeout.
         */
        public final Handler mainHandler = new Handler(Looper.getMainLooper());
        /**
         * -1 means unset; onStart sends a price event only when the value is >= 0. onTimeout sets
         * it to the bid price of the last loader in the chain.
         */
        public double lastPrice = -1.0;
        /**
         * 优先广告（最优价格未加载完成）
         */
        public AdLoader preferredLoader;
        /** 已有可展示的广告并已回调加载成功 */
        public boolean resultReady;

        public AdController(AdLoadParams mParams) {
            super(mParams);
        }

        /**
         * Hook that tryPreferred calls before clearLoaders(true); it does nothing here.
         */
        public void clearState() {
        }


        /**
         * 补充其他广告源 比较出优先的广告，则强制结束
         */
        public void tryPreferred(AdLoader adLoader) {
            //未执行完其实广告 最优广告顺序加载完成 最优广告比当前广告优先
            if (preferredLoader != null && !handled && isChainReadyUpTo(preferredLoader)) {
                // Cancels the pending timeout so that onTimeoutLoad cannot deliver a second result
                // after this one.
                mainHandler.removeCallbacksAndMessages(null);
                fromCache = true;
                AdLogger.logToFileChunked(tag,  logPrefix + StringDecryptor.decrypt("") + preferredLoader.getSourceName() +
                        StringDecryptor.decrypt("")+preferredLoader.getPositionId()+
                        StringDecryptor.decrypt("")+preferredLoader.getPositionId(),
                        enabled);
                insertLoader(preferredLoader);
                notifyLoader(preferredLoader);
                handled = true;
            }
            else {
                // Every loader has finished and none succeeded into preferredLoader. The tier
                // clears itself and falls back.
                if (isAllLoaded() && preferredLoader == null) {
                    mainHandler.removeCallbacksAndMessages(null);
                    fromCache = false;
                    clearState();
                    clearLoaders(true);
                    // ready is set only by onTimeoutLoad, which has already started its own
                    // fallback, so onStart is skipped to avoid running it twice.
                    if (!ready){
                        AdLogger.logToFileChunked(tag, logPrefix + StringDecryptor.decrypt(""), enabled);
                        onStart();
                    }
                }
                // Runs in both sub-cases of the else branch, including when nothing was cleared.
                tryFinish();
            }
        }



        /**
         * Strictly greater, so a tie keeps the current holder. For example, with 3.0 against 3.0
         * handleLoader leaves preferredLoader unchanged.
         */
        public boolean isBetter(AdLoader loader, AdLoader other) {
            return loader.getEcpm() > other.getEcpm();
        }

        /**
         * Walks from headLoader and stops at the first loader that has not finished. pair.current
         * is never reset, so it keeps its value across calls. For example, with A failed and B
         * succeeded and not pending, current goes A, then B, and stays B at C because B succeeded.
         */
        public void refreshPair() {
            for (AdLoader loader = headLoader; loader != null && loader.loadFinished; loader = loader.getNextLoader()) {

                if (pair.current != null) {
                    // 当前选中的广告未加载成功且 loader 不在等待中时，替换为 loader
                    if (!pair.current.loadSucceeded && !loader.isPending()) {
                        pair.current = loader;
                    }
                } else {
                    pair.current = loader;
                }
            }
            // next is chosen in this order: preferredLoader, then current's successor, then the
            // parent's headLoader. If none of these exist, pair.next keeps its old value.
            if (pair.current != null) {
                if (preferredLoader != null) {
                    pair.next = preferredLoader;
                }
                else {
                    AdLoader adLoader = pair.current.getNextLoader();
                    if (adLoader != null) {
                        pair.next = adLoader;
                    } else {
                        if (null != parent && null != parent.headLoader) {
                            pair.next = parent.headLoader;
                        }
                    }
                }
            }
        }

        @Override
        public AdPair createConfig() {
            return resolvePair();
        }

        @Override
        public void onLoaderFinished(AdLoader adLoader) {
            AdLogger.logToFileChunked(tag, logPrefix + StringDecryptor.decrypt("")+adLoader.getSourceName()+StringDecryptor.decrypt("")+adLoader.getPositionId()+StringDecryptor.decrypt(""),
                    enabled);
            debugLog.append(StringDecryptor.decrypt("")).
                    append(adLoader.getDebugTag()).append(StringDecryptor.decrypt("")).
                    append(StringDecryptor.decrypt("")).append(adLoader.getPositionId()).append(StringDecryptor.decrypt("")).
                    append(adLoader.getEcpm()).append(StringDecryptor.decrypt(""));
            handleLoader(adLoader);
            onDestroy();
        }

        @Override
        public void onLoaderFailed(AdLoader adLoader) {
            AdLogger.logToFileChunked(tag, logPrefix + StringDecryptor.decrypt("")+adLoader.getSourceName()+StringDecryptor.decrypt("")+adLoader.getPositionId()+StringDecryptor.decrypt("")+adLoader.getBidPrice(),
                    enabled);
            debugLog.append(StringDecryptor.decrypt("")).
                    append(adLoader.getDebugTag()).append(StringDecryptor.decrypt("")).
                    append(StringDecryptor.decrypt("")).append(adLoader.getPositionId()).append(StringDecryptor.decrypt("")).
                    append(adLoader.getEcpm()).append(StringDecryptor.decrypt(""));
            handleLoader(adLoader);
            onDestroy();
        }

        /**
         * Routes a finished loader. When the chain is empty, only a successful loader that has not
         * been used is moved to the cache. Otherwise the result depends on success, ready and
         * handled.
         */
        public void handleLoader(AdLoader adLoader) {
            if (isEmpty()) {
                AdLogger.logToFileChunked(tag, logPrefix + StringDecryptor.decrypt(""), enabled);
                // A failed or already used loader is dropped here without a pair refresh.
                if (adLoader.loadSucceeded && !adLoader.isUsed()) {
                    detachLoader(adLoader);
                    cacheLoader(cacheKey, adLoader);
                    if (isHandlerReady())
                        adHandler.notifyCacheUpdated(cacheKey);
                }
                return;
            }
            // 重新计算最优与次优广告
            refreshPair();
            debugLog.append(StringDecryptor.decrypt(""));
            debugLog.append(adLoader.getPositionId());
            debugLog.append(StringDecryptor.decrypt(""));
            debugLog.append(adLoader.getEcpm());
            debugLog.append(StringDecryptor.decrypt(""));
            if (adLoader.loadSucceeded) {
                reportRequestDone(adLoader);

                // After the timeout has set ready, a late success is only stored through addLoader
                // and is not delivered.
                if (ready) {
                    addLoader(adLoader);
                    return;
                }
                boolean adLoaderReady = isChainReadyUpTo(adLoader);

                // 本次请求的最优广告位
                if ((!handled && adLoaderReady)) {
                    mainHandler.removeCallbacksAndMessages(null);
                    fromCache = true;
                    debugLog.append(StringDecryptor.decrypt(""));
                    detachLoader(adLoader);
                    cacheLoader(cacheKey, adLoader);
                    insertLoader(adLoader);
                    AdLogger.logToFileChunked(tag, logPrefix + StringDecryptor.decrypt("")+adLoader.getSourceName()+StringDecryptor.decrypt("")+
                            adLoader.getPositionId() +StringDecryptor.decrypt("")+adLoader.getPositionId(), enabled);
                    preferredLoader = adLoader;
                    notifyLoader(adLoader);
                    handled = true;
                } else {
                    // The loader cannot be delivered yet. It is kept as preferred if it beats the
                    // current one by ecpm, and it is cached either way so that tryPreferred or a
                    // later poll can reach it.
                    if (preferredLoader == null || isBetter(adLoader, preferredLoader))
                        preferredLoader = adLoader;
                    AdLogger.logToFileChunked(tag,  logPrefix + StringDecryptor.decrypt("")+ adLoader.getSourceName()+StringDecryptor.decrypt("")+
                            adLoader.getPositionId()+StringDecryptor.decrypt("")+adLoader.getPositionId(), enabled);
                    debugLog.append(StringDecryptor.decrypt(""));
                    detachLoader(adLoader);
                    cacheLoader(cacheKey, adLoader);
                }

            } else {
                AdLogger.logToFileChunked(tag, logPrefix + StringDecryptor.decrypt("")+ adLoader.getSourceName()+StringDecryptor.decrypt("")+
                        adLoader.getPositionId()+StringDecryptor.decrypt("")+adLoader.getPositionId(), enabled);
                // Once ready is set, a failure changes nothing, because onTimeoutLoad has already
                // chosen a result.
                if (ready) {
                    AdLogger.logToFileChunked(tag, logPrefix + StringDecryptor.decrypt(""),
                            enabled);
                    return;
                }
                // A failure may have been what blocked the preferred loader, so tryPreferred
                // checks again.
                tryPreferred(adLoader);
            }
        }

        public boolean hasObservers() {
            return observable != null && observable.countObservers() > 0;
        }

        @Override
        public void onTimeout() {
            pendingLoaders.clear();
            if (isEmpty()) {
                onStart();
                return;
            }
            for (AdLoader adLoader = headLoader; adLoader != null; ) {
                AdLogger.logToFileChunked(tag,logPrefix + StringDecryptor.decrypt("") +adLoader.getSourceName() +
                        StringDecryptor.decrypt("")+adLoader.getPositionId() +StringDecryptor.decrypt("")+adLoader.getSource().getSourceType()+StringDecryptor.decrypt(""),
                        enabled);
                debugLog.append(StringDecryptor.decrypt(""))
                        .append(getTypeIndex()).append(StringDecryptor.decrypt(""));
                adLoader.markTimeout();
                getAdHandler().onLoaderTimeout(slotId);
                AdLoader next = adLoader.getNextLoader();
                if (next == null)
                    lastPrice = adLoader.getBidPrice();
                adLoader = next;
            }
            scheduleTimeout();
            pair.next = headLoader;
        }

        /**
         * Returns something only when fromCache is set. With a head, it returns the head's
         * available loader or null, without polling. Without a head, and only if allowRequest is
         * true, it polls the cache, inserts the result and recurses once into the head branch.
         */
        public AdLoader takeLoader(boolean allowRequest) {
            if (fromCache) {
                AdLoader local = headLoader;
                if (local != null) {
                    AdLoader target = local.getAvailableLoader();
                    if (target != null) {
                        return target;
                    }
                } else {
                    if (!allowRequest) {
                        return null;
                    }
                    AdLoader adLoader = pollLoader(false);
                    if (adLoader != null) {
                        AdLogger.logToFileChunked(tag, logPrefix + StringDecryptor.decrypt("") + adLoader.getPositionId(), enabled);
                        fromCache = true;
                        insertLoader(adLoader);
                        return takeLoader(allowRequest);
                    }
                }
            }
            return null;
        }

        @Override
        public AdLoader nextLoader(boolean allowRequest) {
            AdLoader adLoader = takeLoader(allowRequest);
            if (adLoader != null) {
                return adLoader;
            }
            if (parent != null) {
                return parent.nextLoader(allowRequest);
            }
            return null;
        }

        @Override
        public void release() {
            mainHandler.removeCallbacksAndMessages(null);
            if (observable != null) {
                observable.deleteObservers();
            }
            super.release();
        }

        /**
         * Recurses to the root. The farthest AdController ancestor whose pair has a current wins.
         * For example, if the parent's current is X and the grandparent's is null, the result is
         * the parent's pair. If no ancestor has a current, this tier's own pair is returned. A
         * parent that is not an AdController ends the climb.
         */
        public AdPair resolvePair() {
            AdSlotChain ps = parent;
            if (ps != null && ps instanceof AdController) {
                AdPair iAdPair = ((AdController) ps).resolvePair();
                if (iAdPair.current != null) {
                    return iAdPair;
                }
            }
            return pair;
        }

        /**
         * Returns the live buffer, not a copy, so later appends and the setLength(0) in onStart
         * are visible to callers.
         */
        public StringBuffer getDebugLog() {
            return debugLog;
        }

        // Same as getDebugLog: the chain's request record
        public StringBuffer getRequestLog() {
            return getDebugLog();
        }

        // This chain's own first available loader (no parent tiers)
        public AdLoader getHeadLoader(boolean allowRequest) {
            return takeLoader(allowRequest);
        }

        /**
         * Stores a success that arrived after ready. It caches and appends the loader, sets
         * stopped, and adds it to pendingLoaders, where the root's scan in onTimeoutLoad can pick
         * it with selectBestLoader. A null loader is only logged, and tryFinish runs in both
         * cases.
         */
        public void addLoader(AdLoader adLoader) {
            if (adLoader != null) {
                AdLogger.logToFileChunked(tag,  logPrefix + StringDecryptor.decrypt("")+ adLoader.getSourceName()
                        +StringDecryptor.decrypt("")+adLoader.getPositionId()+StringDecryptor.decrypt("")+adLoader.getPositionId(),
                        enabled);
                debugLog.append(StringDecryptor.decrypt(""));
                detachLoader(adLoader);
                cacheLoader(cacheKey, adLoader);
                debugLog.append(StringDecryptor.decrypt(""));
                appendLoader(adLoader);
                stopped = true;
                pendingLoaders.add(adLoader);
                if (isHandlerReady())
                    adHandler.notifyCacheUpdated(cacheKey);
            } else {
                AdLogger.logToFileChunked(tag, logPrefix + StringDecryptor.decrypt(""), enabled);
            }
            tryFinish();
        }

    @Override
    public void addObserver(Observer observer) {
            // Creates the observable on first registration; hasObservers treats null as having no
            // observers.
            if (observable == null) {
                observable = new AdObservable();
            }
            observable.addObserver(observer);
    }

    /**
     * 通知消息
     */
    @Override
    public void onDestroy() {
        // Sends one event and skips all reporting through the handler below.
        if (hasObservers()) { //观察者模式
            AdEvent2 mEvent = new AdEvent2(StringDecryptor.decrypt(""));
            observable.notifyObservers(mEvent);
            return;
        }
        // With every loader loaded, only the root tier (parent == null) reports the request as
        // finished.
        if (isAllLoaded()) {
            if (parent == null)
                getAdHandler().onRequestFinished(slotId);
            return;
        }
        if (!hasValidChain() || fromCache) {
            // After the timeout, any tier that still has an available loader reports finished. The
            // root reports even when it has none.
            if (ready) {
                AdLoader adLoader = pollAvailableLoader();
                if (adLoader != null) {
                    getAdHandler().onRequestFinished(slotId);
                    return;
                }
                if (parent == null) {
                    getAdHandler().onRequestFinished(slotId);
                    return;
                }
            }
            // In this branch hasValidChain can only be true when fromCache was true.
            if (hasValidChain())
                getAdHandler().onRequestFinished(slotId);
            return;
        }
        if (parent == null)
            getAdHandler().onRequestFinished(slotId);
    }

    @Override
    public void onStart() {
            // Sends the last known price only after onTimeout has set lastPrice.
            if (hasObservers() && lastPrice >= 0.0) {
                AdEvent2 mEvent = new AdEvent2(StringDecryptor.decrypt(""));
                mEvent.price = lastPrice;
                observable.notifyObservers(mEvent);
            }
            // A child tier clears its request record and hands control to the parent's onTimeout.
            // Only the root ends the request, through finishChain.
            if (parent != null) {
                AdLogger.logToFileChunked(tag,   logPrefix + StringDecryptor.decrypt(""),
                        enabled);
                debugLog.setLength(0);
                parent.onTimeout();
            } else {
                AdLogger.logToFileChunked(tag,logPrefix + StringDecryptor.decrypt(""),
                        enabled);
                finishChain();
                handled = true;
            }

    }

    /**
     * Final result at the root. A successful tryReplaceLoader(null) or an available loader sets
     * fromCache. Success or failure is dispatched on ThreadUtils2, not inline. onStateChanged runs
     * on every path, including the observer path.
     */
    public void finishChain() {
            if (hasObservers()) {
                AdEvent2 mEvent = new AdEvent2(StringDecryptor.decrypt(""));
                observable.notifyObservers(mEvent);
            } else {
                if (tryReplaceLoader(null)) {
                    fromCache = true;
                }
                AdLoader adLoader = pollAvailableLoader();
                if (adLoader != null) {
                    resultReady = true;
                    fromCache = true;
                    AdLogger.logToFileChunked(tag, logPrefix + StringDecryptor.decrypt(""),
                            enabled);
                    // adLoader is effectively final, so the lambda captures it for the worker
                    // thread.
                    ThreadUtils2.execute(() -> notifyLoaded(adLoader));
                } else {
                    AdLogger.logToFileChunked(tag, logPrefix + StringDecryptor.decrypt(""),
                            enabled);
                    ThreadUtils2.execute(() -> reportFailed());
                }
                XYAdHandler handler = adHandler;
                if (handler != null)
                    handler.notifyCacheUpdated(cacheKey);
            }
            onStateChanged();
    }

    public void onStateChanged() {
    }

    /**
     * In the direct path the loader announced is the one pollAvailableLoader returns, not
     * necessarily the argument. It gets onSelected before tryReplaceLoader runs, and reportLoaded
     * then runs on ThreadUtils2.
     */
    public void notifyLoader(AdLoader adLoader) {
            if (hasObservers()) {
                AdEvent2 mEvent = new AdEvent2(StringDecryptor.decrypt(""));
                mEvent.source = this;
                observable.notifyObservers(mEvent);
            } else {
                AdLoader next = pollAvailableLoader();
                if (next != null) {
                    next.onSelected();
                }
                tryReplaceLoader(next);
                AdLogger.logToFileChunked(tag, logPrefix + StringDecryptor.decrypt(""),
                        enabled);
                ThreadUtils2.execute(() -> {
                    reportLoaded();
                });

                XYAdHandler handler = adHandler;
                if (handler != null)
                    handler.notifyCacheUpdated(cacheKey);
            }
            onStateChanged();
    }

    /**
     * The timeout runnable. It sets ready so that later successes go to addLoader and later
     * failures stop. It first tries the cache; a hit is delivered and the method returns early.
     */
    private void onTimeoutLoad() {
            ready = true;
            fromCache = false;
            AdLoader adLoader = getCachedLoader(cacheKey, 0);
            if (adLoader != null) {
                AdLogger.logToFileChunked(tag,logPrefix + StringDecryptor.decrypt("") + adLoader.getPositionId(), enabled);
                insertLoader(adLoader);
                fromCache = true;
                notifyLoader(adLoader);
                AdLogger.logChunkedWarning(tag,  logPrefix + StringDecryptor.decrypt(""));
                onDestroy();
                return;
            } else {
                AdLogger.logToFileChunked(tag, logPrefix + StringDecryptor.decrypt(""), enabled);
                // Only the root scans the tiers, from the handler's head chain through getParent.
                // It delivers the best pending loader of the first tier that yields one and clears
                // its own pendingLoaders.
                if (parent == null) {
                    AdSlotChain chain = getAdHandler().getHeadChain();
                    while (chain != null) {
                        if (chain.pendingLoaders.size() > 0) {
                            adLoader = selectBestLoader(chain.pendingLoaders);
                            if (adLoader != null) {
                                AdLogger.logToFileChunked(tag,  logPrefix + StringDecryptor.decrypt("") + adLoader.getPositionId(),
                                        enabled);
                                insertLoader(adLoader);
                                fromCache = true;
                                pendingLoaders.clear();
                                notifyLoader(adLoader);
                                break;
                            }
                        }
                        chain = chain.getParent();
                    }
                    AdLogger.logChunkedWarning(tag, logPrefix + StringDecryptor.decrypt(""));
                    onDestroy();
                }
                // Runs after the root's scan whether or not a loader was delivered there.
                onStart();
            }
    }

    public void scheduleTimeout() {
            // postDelayed takes milliseconds, so timestamp is the delay in milliseconds. Every
            // removeCallbacksAndMessages(null) above cancels this post.
            mainHandler.postDelayed(()->onTimeoutLoad(), timestamp);
    }

    /**
     * Runs on a ThreadUtils2 thread. Stat params are added only when a handler and an available
     * loader both exist. A second poll supplies the name for the log, which stays empty when no
     * loader is available.
     */
    private void reportLoaded() {
            if (adHandler != null) {
                AdLoader adLoader = pollAvailableLoader();
                if (null != adLoader) {
                    adHandler.addStatParam(StringDecryptor.decrypt("") + adLoader.getSource().getSourceType());
                    adHandler.addStatParam(StringDecryptor.decrypt("") + typeIndex);
                    adHandler.addStatParam(StringDecryptor.decrypt("") + adLoader.getEcpm());
                    adHandler.addStatParam(StringDecryptor.decrypt("") + adHandler.getLoadInfo());
                    adHandler.addStatParam(StringDecryptor.decrypt("") + adLoader.getPositionId());
                }

            }
            AdLoader adLoader = pollAvailableLoader();
            String loaderName = "";
            if (null  != adLoader){
                loaderName = adLoader.getPositionId();
            }
            AdLogger.logToFileChunked(tag,logPrefix + StringDecryptor.decrypt("")+ loaderName
                    + StringDecryptor.decrypt(""),
                    enabled);

            if (dispatcher != null) {
                dispatcher.onAdLoaded();
            }
    }

    /**
     * The failure counterpart of reportLoaded: one stat param, a log line, then
     * dispatcher.onAdFailed if a dispatcher is set.
     */
    private void reportFailed() {
            if (adHandler != null)
                adHandler.addStatParam(StringDecryptor.decrypt(""));
            AdLogger.logToFileChunked(tag, logPrefix + StringDecryptor.decrypt(""),
                    enabled);
            if (dispatcher != null) {
                dispatcher.onAdFailed(StringDecryptor.decrypt(""));
            }
    }

    /**
     * Used by finishChain. Unlike reportLoaded, it adds no stat params; it only logs the loader's
     * position id and calls onAdLoaded.
     */
    private void notifyLoaded(AdLoader adLoader) {
            AdLogger.logToFileChunked(tag,
                    logPrefix + StringDecryptor.decrypt("") +adLoader.getPositionId()
                    + StringDecryptor.decrypt(""),
                    enabled);
            if (dispatcher != null) {
                dispatcher.onAdLoaded();
            }
    }


}

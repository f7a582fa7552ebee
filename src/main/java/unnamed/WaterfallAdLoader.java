/*
 * Drives one ad slot through a waterfall of AdLoaders held in the AdSlotChain state it inherits:
 * headLoader, tailLoader, the dispatcher listener and the fromCache flag. create binds a first
 * loader and observes it. Finish, failure and timeout callbacks all end in handleLoaded, which
 * sets fromCache from the loader's result and posts onAdLoaded or onAdFailed. showAd needs
 * fromCache to be true, otherwise it reports error -500. It then takes the available loader, may
 * swap in a replacement when that loader is deferred, priority or fails the cache checks, and
 * shows through a new loader made by showWith. shouldLoad and nextLoader read the same chain and
 * flag.
 */
package unnamed;

import android.app.Activity;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

public class WaterfallAdLoader extends AdSlotChain {

    /**
     * Builds the prefix added to every log line, from the ad type, the params label, the type
     * index and a switch label picked by cacheEnabled.
     */
    public WaterfallAdLoader(AdLoadParams params) {
        super(params);
        String switchLabel = StringDecryptor.decrypt("");
        if (cacheEnabled) {
            switchLabel = StringDecryptor.decrypt("");
        }
        logPrefix = StringDecryptor.decrypt("") + adType + StringDecryptor.decrypt("") + params.getLabel() + StringDecryptor.decrypt("") + typeIndex + StringDecryptor.decrypt("")
                + switchLabel + StringDecryptor.decrypt("");
    }

    /**
     * The constructor must run before bindLoader, because binding uses chain state such as
     * debugLog.
     */
    public static WaterfallAdLoader create(AdLoadParams params, AdLoader loader) {
        WaterfallAdLoader headLoader = new WaterfallAdLoader(params);
        headLoader.bindLoader(loader);
        return headLoader;
    }

    /**
     * Copies dispatcher into a local so the null check and the call use the same reference.
     */
    private void notifyLoaded() {
        AdLogger.logToFileChunked(tag, logPrefix + StringDecryptor.decrypt(""), enabled);
        AdListener listener = dispatcher;
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    private void notifyFailed() {
        AdListener listener = dispatcher;
        if (listener != null) {
            listener.onAdFailed(StringDecryptor.decrypt(""));
        }
    }

    /**
     * 处理加载结果
     */
    private void handleLoaded(AdLoader loader) {
        // With an empty chain nothing is reported and fromCache keeps its earlier value.
        if (isEmpty()) {
            return;
        }
        // fromCache records only the latest result: true after a success, false after anything
        // else. showAd and nextLoader both gate on it.
        if (loader.loadSucceeded) {
            fromCache = true;
            // The polled loader is used here only to build the log text; the chain is not changed.
            AdLoader headLoader = pollAvailableLoader();
            String api = "";
            if (headLoader != null) {
                api += StringDecryptor.decrypt("") + headLoader.getSourceName();
                api += StringDecryptor.decrypt("") + headLoader.getLoaderName();
                api += StringDecryptor.decrypt("") + headLoader.getLoadState();
                api += StringDecryptor.decrypt("");
            }
            AdLogger.logToFileChunked(tag, logPrefix + StringDecryptor.decrypt("") + loader.getAdUnitId() + StringDecryptor.decrypt("")
                    + loader.getLoaderName() + StringDecryptor.decrypt("") + loader.getLoaderName(), enabled);
            AdLogger.logToFileChunked(tag, logPrefix + StringDecryptor.decrypt("") + api, enabled);
            // Listeners are posted through ThreadUtils2 instead of being called inside the
            // loader's own callback.
            ThreadUtils2.post(this::notifyLoaded);
        } else {
            fromCache = false;
            ThreadUtils2.post(this::notifyFailed);
        }
    }

    private void bindLoader(AdLoader headLoader) {
        this.headLoader = headLoader;
        tailLoader = headLoader;
        // A loader already owned by another WaterfallAdLoader becomes head and tail here, but it
        // is neither detached nor observed, so its callbacks do not reach this chain.
        if (headLoader.getOwner() != null && headLoader.getOwner() instanceof WaterfallAdLoader) {
            return;
        }
        debugLog.append(StringDecryptor.decrypt(""));
        // Detaching from the previous owner comes before re-setting head and tail and registering
        // as observer, so the loader ends up linked only to this chain.
        detachLoader(headLoader);
        this.headLoader = headLoader;
        tailLoader = headLoader;
        headLoader.addObserver(this);
    }

    /**
     * Treats the current head as failed. handleLoaded then decides the outcome from the head's
     * loadSucceeded flag.
     */
    private void retryLoader() {
        AdLoader loader = headLoader;
        onLoaderFailed(loader);
    }

    @Override
    public void onLoaderFinished(AdLoader loader) {
        AdLogger.logToFileChunked(tag, logPrefix + StringDecryptor.decrypt("") + loader.getAdUnitId() + StringDecryptor.decrypt("") + loader.getLoaderName()
                + StringDecryptor.decrypt(""), enabled);
        handleLoaded(loader);
    }

    @Override
    public void onLoaderFailed(AdLoader loader) {
        // retryLoader can pass a null head, so this guard stops handleLoaded from dereferencing
        // it.
        if (loader == null) {
            return;
        }
        AdLogger.logToFileChunked(tag, logPrefix + StringDecryptor.decrypt("") + loader.getAdUnitId() + StringDecryptor.decrypt("") + loader.getLoaderName()
                + StringDecryptor.decrypt(""), enabled);

        handleLoaded(loader);
    }

    @Override
    public void onTimeout() {
        if (isEmpty()) {
            return;
        }
        // headLoader is dereferenced only after the empty check above.
        AdLogger.logPlain(tag, logPrefix + StringDecryptor.decrypt("") + headLoader.getLoaderName());

        // The timeout outcome is handled on the UI thread through retryLoader.
        ThreadUtils2.runOnUiThread(this::retryLoader, false);

    }

    @Override
    public void onStart() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void showAd(Activity activity, int position) {
        AdLogger.logToFileChunked(tag, logPrefix + StringDecryptor.decrypt(""), enabled);

        // Without a prior successful load result, the else branch at the end reports error -500.
        if (fromCache) {
            AdLoader currentLoader = pollAvailableLoader();
            if (currentLoader == null) {
                AdErrorListener listener = dispatcher;
                // Error 506 goes straight to the listener only when the handler still allows
                // requests; otherwise 509 is dispatched as an event.
                if (getAdHandler() != null && getAdHandler().isRequestAllowed() && listener != null) {
                    listener.onError(new AdError2(506, StringDecryptor.decrypt("")));
                } else {
                    AdLogger.logToFileChunked(tag, logPrefix + StringDecryptor.decrypt(""), enabled);
                    dispatchEvent(new AdError2(509, StringDecryptor.decrypt("")));
                }
                return;
            }
            // Observes the loader before any branch, so its later callbacks reach this chain even
            // if it is swapped out below.
            currentLoader.addObserver(this);
            AdLogger.logToFileChunked(tag, logPrefix + StringDecryptor.decrypt(""),
                    enabled);
            boolean deferred = currentLoader.isDeferred();
            boolean priority = AdPriorityHelper.isPriority(currentLoader);
            if (deferred || priority) {
                String source = StringDecryptor.decrypt(deferred ? "" : "");
                AdLogger.logToFileChunked(tag, logPrefix + source + StringDecryptor.decrypt("") + currentLoader.getLoaderName(), enabled);

                detachLoader(currentLoader);
                AdLoader nextReady = takeLoader(currentLoader.isSticky(), true);
                // Excludes the same loader so the recursive showAd below cannot loop on it;
                // recursion continues only while a different replacement exists.
                if (nextReady == currentLoader) nextReady = null;
                if (nextReady != null) {
                    AdLogger.logToFileChunked(tag, logPrefix + StringDecryptor.decrypt("") + nextReady.getLoaderName(), enabled);

                    debugLog.append(StringDecryptor.decrypt(""));
                    // The deferred or priority loader is removed and its replacement inserted
                    // before retrying, so the retry polls the new loader.
                    removeLoader(currentLoader, false);
                    insertLoader(nextReady);
                    showAd(activity, position);
                } else {
                    AdLogger.logToFileChunked(tag, logPrefix + StringDecryptor.decrypt(""), enabled);

                    // With no replacement the outcome mirrors the null case: 506 to the listener
                    // when requests are allowed, otherwise 503 carrying the source label.
                    if (getAdHandler() != null && getAdHandler().isRequestAllowed() && dispatcher != null) {
                        currentLoader.setErrorMessage(StringDecryptor.decrypt(""));
                        dispatcher.onError(new AdError2(506, StringDecryptor.decrypt("")));
                    } else {
                        currentLoader.setErrorMessage(StringDecryptor.decrypt("") + source);
                        dispatchEvent(new AdError2(503, source));
                    }
                }
            } else {
                AdLogger.logChunkedWarning(tag, logPrefix + StringDecryptor.decrypt("") + currentLoader.getLoaderName());

                boolean configured = AdCacheChecker.hasConfig(currentLoader);
                // With cacheEnabled false, a single alternative comes from findLoader. With it
                // true, findLoaders also supplies a backup used by AdSwapper.
                if (!cacheEnabled) {
                    AdLoader validLoader = findLoader(currentLoader, configured);
                    if (validLoader != null) {
                        debugLog.append(StringDecryptor.decrypt(""));

                        detachLoader(currentLoader);
                        insertLoader(validLoader);

                        // Only a loader that has not been shown is kept in the cache under
                        // cacheKey and recorded with the handler.
                        if (!currentLoader.isShown()) {
                            cacheLoader(cacheKey, currentLoader);
                            getAdHandler().recordCache(cacheKey);
                        }
                        AdLogger.logChunkedWarning(tag, logPrefix + StringDecryptor.decrypt("") + validLoader.getIndex() + StringDecryptor.decrypt("") + currentLoader.getIndex() + StringDecryptor.decrypt(""));
                    } else {
                        // With no alternative, a still-valid cache entry aborts the show: a shown
                        // loader is stopped, an indexed event is reported, fromCache is cleared
                        // and the listener gets -500. Otherwise the current loader itself is
                        // shown.
                        if (AdCacheChecker.isCacheValid(currentLoader)) {
                            StringDecryptor.decrypt("");
                            AdLogger.logInfo(tag, logPrefix + StringDecryptor.decrypt(""));
                            if (currentLoader.isShown()) {
                                AdLogger.logChunkedWarning(tag, logPrefix + StringDecryptor.decrypt(""));
                                currentLoader.stopLoading();
                            }
                            EventTracker3.reportIndexedEvent(currentLoader.getStatisticsAdBean(), 1);
                            fromCache = false;

                            AdErrorListener listener = dispatcher;
                            if (listener != null) {
                                listener.onError(new AdError2(-500, StringDecryptor.decrypt("")));
                            }
                            return;
                        } else {
                            AdLogger.logChunkedWarning(tag, logPrefix + StringDecryptor.decrypt(""));
                            validLoader = currentLoader;
                        }
                    }
                    showWith(validLoader, activity, position);
                } else {
                    // Index 0 is the loader to show and index 1 the backup given to
                    // AdSwapper.swap.
                    AdLoader[] result = findLoaders(currentLoader, configured);
                    AdLoader validLoader = result[0];
                    AdLoader backup = result[1];
                    if (validLoader != null) {
                        // A shown loader is stopped before it is detached and possibly cached.
                        if (currentLoader.isShown()) currentLoader.stopLoading();
                        debugLog.append(StringDecryptor.decrypt(""));
                        detachLoader(currentLoader);
                        insertLoader(validLoader);

                        if (!currentLoader.isShown()) {
                            cacheLoader(cacheKey, currentLoader);
                            getAdHandler().recordCache(cacheKey);
                        }
                        if (AdCacheChecker.isCacheValid(currentLoader)) {
                            EventTracker3.reportIndexedEvent(currentLoader.getStatisticsAdBean(), 1);
                        }
                        AdLogger.logChunkedWarning(tag, logPrefix + StringDecryptor.decrypt("") + validLoader.getIndex() + StringDecryptor.decrypt("") + currentLoader.getIndex() + StringDecryptor.decrypt(""));
                    } else {
                        if (AdCacheChecker.isCacheValid(currentLoader)) {
                            StringDecryptor.decrypt("");
                            AdLogger.logInfo(tag, logPrefix + StringDecryptor.decrypt(""));
                            if (currentLoader.isShown()) {
                                AdLogger.logChunkedWarning(tag, logPrefix + StringDecryptor.decrypt(""));
                                currentLoader.stopLoading();
                            }
                            EventTracker3.reportIndexedEvent(currentLoader.getStatisticsAdBean(), 1);
                            fromCache = false;

                            AdErrorListener listener = dispatcher;
                            if (listener != null) {
                                listener.onError(new AdError2(-500, StringDecryptor.decrypt("")));
                            }
                            return;
                        } else {
                            AdLogger.logChunkedWarning(tag, logPrefix + StringDecryptor.decrypt(""));
                            validLoader = currentLoader;
                        }
                    }
                    // The swap runs before showWith, so the shown loader already reflects it.
                    AdSwapper.swap(validLoader, currentLoader, backup);
                    showWith(validLoader, activity, position);
                }
            }
        } else {
            AdLogger.logToFileChunked(tag, logPrefix + StringDecryptor.decrypt(""), enabled);
            dispatchEvent(new AdError2(-500, StringDecryptor.decrypt("")));
        }
    }

    // 由选中的加载机生成实际展示用的加载机并展示
    private void showWith(AdLoader validLoader, Activity activity, int position) {
        // Showing always goes through a new loader created from the chosen one, never the chosen
        // one directly. It is observed before show so its events reach this chain.
        AdLoader nextLoader = validLoader.createNext(context, getAdHandler(), requestConfig, slotId, dispatcher);
        nextLoader.addObserver(this);
        nextLoader.show(activity, position);
    }

    @Override
    public boolean shouldLoad() {
        // Returns false only for an empty chain or a deferred loader with no replacement. For
        // example, if the head is shown and deferred and pollLoader yields X, X is inserted and
        // rechecked, and a fresh X gives true. A shown loader that is not deferred still gives
        // true.
        AdLoader loader = pollAvailableLoader();
        if (loader != null) {
            // 需延时的加载机换成下一个再判断
            if (loader.isShown() || loader.isExpired() || loader.isSticky()) {
                if (loader.isDeferred()) {
                    AdLoader nextLoader = pollLoader(loader.isSticky());
                    if (nextLoader != null) {
                        AdLogger.logToFileChunked(tag, logPrefix + StringDecryptor.decrypt("") + nextLoader.getLoaderName(), enabled);
                        debugLog.append(StringDecryptor.decrypt(""));
                        detachLoader(loader);
                        insertLoader(nextLoader);
                        return shouldLoad();
                    } else {
                        return false;
                    }
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public AdLoader nextLoader(boolean isLoadingNext) {
        // Check order matters: no successful result gives null, an existing head returns its
        // successor, and only when there is no head and isLoadingNext is set is a new loader
        // polled and inserted.
        if (!fromCache) return null;

        if (headLoader != null) return headLoader.getNext();

        if (!isLoadingNext) return null;

        AdLoader loader = pollLoader(false);

        if (loader != null) {
            AdLogger.logToFileChunked(tag, logPrefix + StringDecryptor.decrypt("") + loader.getLoaderName(), enabled);
            insertLoader(loader);
            return pollAvailableLoader();
        }

        return null;
    }
}

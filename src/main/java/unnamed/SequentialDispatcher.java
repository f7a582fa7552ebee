/*
 * Picks which ad loader to show from the ordered loaders held by the base dispatcher
 * (pendingLoaders, reached through pollAvailableLoader, detachLoader and insertLoader) and moves
 * loaders in and out of the cache under cacheKey. showAd takes the first available loader. If that
 * loader is invalid or has high priority, it promotes a replacement and calls itself again.
 * Otherwise it picks a target loader, returns the polled loader to the cache and shows a copy of
 * the target. onLoaderSwitched and shouldLoad use the same detach, cache and insert steps to keep
 * that order in line with what is actually showable.
 */
package unnamed;

import android.app.Activity;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

/**
 * 广告分发器,顺序分发广告
 */
public class SequentialDispatcher extends AbstractAdDispatcher {

    /**
     * super must run first, because the prefix reads adType and typeIndex, which come from the
     * base class.
     */
    public SequentialDispatcher(AdLoadParams loadParams) {
        super(loadParams);
        this.logPrefix = StringDecryptor.decrypt("") + adType + StringDecryptor.decrypt("") + loadParams.getLabel()
                + StringDecryptor.decrypt("") + typeIndex + StringDecryptor.decrypt("");
    }

    @Override
    public void showAd(Activity activity, int yOffset) {
        AdLogger.logToFileChunked(tag, logPrefix + StringDecryptor.decrypt(""), enabled);
        // The polled loader is the one to show; nextAdLoader only peeks at the head of
        // pendingLoaders and does not remove it.
        AdLoader adLoader = pollAvailableLoader();
        AdLoader nextAdLoader = null;
        if (pendingLoaders.size() > 0) {
            nextAdLoader = pendingLoaders.get(0);
        }
        if (adLoader != null) {
            adLoader.setDispatcher(this);
            AdLogger.logToFileChunked(tag, logPrefix + StringDecryptor.decrypt(""), enabled);
            boolean invalid = adLoader.isInvalid();
            boolean hasHighPriority = AdPriorityHelper.hasHighPriority(adLoader);
            if (invalid || hasHighPriority) {
                // The same status text is reused in the show-failure message and in the 503 error,
                // so both report which of the two conditions fired.
                String status = StringDecryptor.decrypt(invalid ? "" : "");
                AdLogger.logToFileChunked(tag, logPrefix + status + StringDecryptor.decrypt("")
                        + adLoader.getLogInfo(), enabled);
                if (nextAdLoader != null) {
                    AdLogger.logToFileChunked(tag, logPrefix + StringDecryptor.decrypt("") +
                            nextAdLoader.getLogInfo(), enabled);
                } else {
                    this.detachLoader(adLoader);
                    // When nothing is pending, a loader is taken with the same preload state;
                    // getting back the loader just detached counts as no replacement.
                    nextAdLoader = this.takeLoader(adLoader.isPreloaded(), true);
                    if (nextAdLoader == adLoader) {
                        nextAdLoader = null;
                    }
                    if (nextAdLoader != null) {
                        AdLogger.logToFileChunked(tag, logPrefix + StringDecryptor.decrypt("") +
                                nextAdLoader.getLogInfo(), enabled);
                    }
                }
                // Swapping in the replacement and calling showAd again makes the next poll return
                // it. The recursion ends once a polled loader passes the check, or when no
                // replacement exists.
                if (nextAdLoader != null) {
                    // 用替代的adloader重新展示
                    debugLog.append(StringDecryptor.decrypt(""));
                    removeLoader(adLoader, false);
                    insertLoader(nextAdLoader);
                    showAd(activity, yOffset);
                } else {
                    AdLogger.logToFileChunked(tag, logPrefix + StringDecryptor.decrypt(""), enabled);
                    adLoader.onShowFailed(StringDecryptor.decrypt("") + status);
                    dispatchEvent(new AdError2(503, status));
                }
                return;
            }
            AdLogger.logChunkedWarning(tag, logPrefix + StringDecryptor.decrypt("") +
                    adLoader.getLogInfo());
            boolean hasConfig = AdCacheChecker.hasConfig(adLoader);
            AdLoader targetLoader;
            // Without the cache flag, at most one better loader is looked up. The second operand
            // of compareLoaders may be null when nothing was pending.
            if (!cacheEnabled) {
                // 如果当前的adloader比nextAdLoader优先级低, 则交换adloader和nextAdLoader;
                if (this.compareLoaders(adLoader, nextAdLoader) < 0) {
                    debugLog.append(StringDecryptor.decrypt(""));
                    // Detaching and then inserting nextAdLoader moves it in the order before it
                    // becomes the loader to show.
                    detachLoader(nextAdLoader);
                    insertLoader(nextAdLoader);
                    adLoader = nextAdLoader;
                }
                targetLoader = this.findLoader(adLoader, hasConfig);
                if (targetLoader != null) {
                    debugLog.append(StringDecryptor.decrypt(""));
                    this.detachLoader(adLoader);
                    insertLoader(targetLoader);
                    // Only loaders that are not destroyed go back into the cache, and the handler
                    // is told the entry for cacheKey changed.
                    if (!adLoader.isDestroyed()) {
                        cacheLoader(cacheKey, adLoader);
                        getAdHandler().notifyCacheChanged(cacheKey);
                    }
                    AdLogger.logChunkedWarning(tag, logPrefix + StringDecryptor.decrypt("")
                            + targetLoader.getSourceTag() + StringDecryptor.decrypt("") + adLoader.getSourceTag() +
                            StringDecryptor.decrypt(""));
                } else {
                    // With no better target and a valid cache entry, the loader is returned to the
                    // cache and the outer dispatcher gets error -500. The method returns here, so
                    // nothing is shown.
                    if (AdCacheChecker.isCacheValid(adLoader)) {
                        StringDecryptor.decrypt("");
                        AdLogger.logInfo(tag, logPrefix + StringDecryptor.decrypt(""));
                        fromCache = false;
                        EventTracker3.reportIndexedEvent(adLoader.getStatisticsAdBean(), 1);
                        if (!adLoader.isDestroyed()) {
                            cacheLoader(cacheKey, adLoader);
                            getAdHandler().notifyCacheChanged(cacheKey);
                        } else {
                            AdLogger.logChunkedWarning(tag, logPrefix + StringDecryptor.decrypt(""));
                            adLoader.release();
                        }
                        if (dispatcher != null) {
                            dispatcher.onError(new AdError2(-500, StringDecryptor.decrypt("")));
                        }
                        return;
                    }
                    AdLogger.logChunkedWarning(tag, logPrefix + StringDecryptor.decrypt(""));
                    // When the cache entry is not valid, the polled loader itself becomes the one
                    // to show.
                    targetLoader = adLoader;
                }
            } else {
                // The result is read as a pair: index 0 is the loader to show (null if none) and
                // index 1 is the loader handed to AdSwapper.swap.
                AdLoader[] adLoaders = this.findLoaders(adLoader, hasConfig);
                targetLoader = adLoaders[0];
                AdLoader replacedLoader = adLoaders[1];
                if (targetLoader != null) {
                    // A destroyed loader is released here, and the cacheLoader step below skips
                    // it.
                    if (adLoader.isDestroyed()) {
                        adLoader.release();
                    }
                    debugLog.append(StringDecryptor.decrypt(""));
                    detachLoader(adLoader);
                    insertLoader(targetLoader);
                    if (!adLoader.isDestroyed()) {
                        cacheLoader(cacheKey, adLoader);
                        getAdHandler().notifyCacheChanged(cacheKey);
                    }
                    if (AdCacheChecker.isCacheValid(adLoader)) {
                        EventTracker3.reportIndexedEvent(adLoader.getStatisticsAdBean(), 1);
                    }
                    AdLogger.logChunkedWarning(tag, logPrefix + StringDecryptor.decrypt("")
                            + targetLoader.getSourceTag() + StringDecryptor.decrypt("") +
                            adLoader.getSourceTag() + StringDecryptor.decrypt(""));
                } else {
                    if (AdCacheChecker.isCacheValid(adLoader)) {
                        StringDecryptor.decrypt("");
                        AdLogger.logInfo(tag, logPrefix + StringDecryptor.decrypt(""));
                        fromCache = false;
                        EventTracker3.reportIndexedEvent(adLoader.getStatisticsAdBean(), 1);
                        if (!adLoader.isDestroyed()) {
                            cacheLoader(cacheKey, adLoader);
                            getAdHandler().notifyCacheChanged(cacheKey);
                        } else {
                            AdLogger.logChunkedWarning(tag, logPrefix + StringDecryptor.decrypt(""));
                            adLoader.release();
                        }
                        if (dispatcher != null) {
                            dispatcher.onError(new AdError2(-500, StringDecryptor.decrypt("")));
                        }
                        return;
                    }
                    AdLogger.logChunkedWarning(tag, logPrefix + StringDecryptor.decrypt(""));
                    targetLoader = adLoader;
                }
                // The swap runs for both outcomes of this branch, including when targetLoader fell
                // back to adLoader.
                AdSwapper.swap(targetLoader, adLoader, replacedLoader);
            }
            // A copy of the target is shown rather than the target, wired to this dispatcher, so
            // the cached instance is left as it was.
            AdLoader newLoader = targetLoader.copy(context, this.getAdHandler(), requestConfig, slotId, dispatcher);
            newLoader.setDispatcher(this);
            newLoader.show(activity, yOffset);
        } else {
            AdLogger.logToFileChunked(tag, logPrefix + StringDecryptor.decrypt(""), enabled);
            fromCache = false;
            int errCode;
            String errMsg;
            // With no loader available, a restricted slot reports 509 and any other case reports
            // 500.
            if (getAdHandler().isSlotRestricted(slotId)) {
                errCode = 509;
                errMsg = StringDecryptor.decrypt("");
            } else {
                errCode = 500;
                errMsg = StringDecryptor.decrypt("");
            }
            dispatchEvent(new AdError2(errCode, errMsg));
        }
    }

    @Override
    public void onLoaderSwitched(AdLoader newAdLoader, AdLoader oldAdLoader) {
        // The old loader is detached from whichever dispatcher owns it, which can be another one,
        // and goes back into the cache if it still lives.
        if (oldAdLoader != null) {
            if (oldAdLoader.getDispatcher() != null) {
                debugLog.append(StringDecryptor.decrypt(""));
                oldAdLoader.getDispatcher().detachLoader(oldAdLoader);
            }
            if (!oldAdLoader.isDestroyed()) {
                cacheLoader(cacheKey, oldAdLoader);
            }
        }
        // 如果loader已销毁，那就不应该被放回缓存了
        if (!newAdLoader.isDestroyed()) {
            debugLog.append(StringDecryptor.decrypt(""));
            // Detaching first keeps newAdLoader from appearing twice when insertLoader adds it
            // again.
            detachLoader(newAdLoader);
            cacheLoader(cacheKey, newAdLoader);
            insertLoader(newAdLoader);
        }
    }

    /**
     * 检查是否继续加载
     *
     * @return false 表示没有可用的加载器
     */
    @Override
    public boolean shouldLoad() {
        AdLoader currentLoader = pollAvailableLoader();
        if (currentLoader == null) {
            return false;
        } else {
            // && binds tighter than ||, so a loader that is not invalid returns true even if it is
            // destroyed, shown or preloaded. A loader that is invalid returns true only if it is
            // also not destroyed, not shown and not preloaded.
            if (!currentLoader.isDestroyed() && !currentLoader.isShown() && !currentLoader.isPreloaded()
                    || !currentLoader.isInvalid()) {
                return true;
            }
            // An unusable loader is swapped for one with the same preload state, and the check
            // repeats. The recursion ends once a loader passes or no replacement exists.
            AdLoader nextLoader = pollLoader(currentLoader.isPreloaded());
            if (nextLoader != null) {
                AdLogger.logToFileChunked(tag, logPrefix + StringDecryptor.decrypt("") +
                        nextLoader.getLogInfo(), enabled);
                debugLog.append(StringDecryptor.decrypt(""));
                detachLoader(currentLoader);
                insertLoader(nextLoader);
                return shouldLoad();
            }
            return false;
        }
    }


}

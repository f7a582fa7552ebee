package unnamed;

import android.app.Activity;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

/**
 * 广告分发器,顺序分发广告
 */
public class SequentialDispatcher extends AbstractAdDispatcher {

    public SequentialDispatcher(AdLoadParams loadParams) {
        super(loadParams);
        this.mLogPrefix = StringDecryptor.decrypt("") + AdType + StringDecryptor.decrypt("") + loadParams.getLabel()
                + StringDecryptor.decrypt("") + mTypeIndex + StringDecryptor.decrypt("");
    }

    @Override
    public void showAd(Activity activity, int yOffset) {
        AdLogger.logToFileChunked(mTag, mLogPrefix + StringDecryptor.decrypt(""), mLogToFile);
        AdLoader adLoader = pollAvailableLoader();
        AdLoader nextAdLoader = null;
        if (mTotalLoaders.size() > 0) {
            nextAdLoader = mTotalLoaders.get(0);
        }
        if (adLoader != null) {
            adLoader.setDispatcher(this);
            AdLogger.logToFileChunked(mTag, mLogPrefix + StringDecryptor.decrypt(""), mLogToFile);
            boolean invalid = adLoader.isInvalid();
            boolean hasHighPriority = AdPriorityHelper.hasHighPriority(adLoader);
            if (invalid || hasHighPriority) {
                String status = StringDecryptor.decrypt(invalid ? "" : "");
                AdLogger.logToFileChunked(mTag, mLogPrefix + status + StringDecryptor.decrypt("")
                        + adLoader.getLogInfo(), mLogToFile);
                if (nextAdLoader != null) {
                    AdLogger.logToFileChunked(mTag, mLogPrefix + StringDecryptor.decrypt("") +
                            nextAdLoader.getLogInfo(), mLogToFile);
                } else {
                    this.detachLoader(adLoader);
                    nextAdLoader = this.takeLoader(adLoader.isPreloaded(), true);
                    if (nextAdLoader == adLoader) {
                        nextAdLoader = null;
                    }
                    if (nextAdLoader != null) {
                        AdLogger.logToFileChunked(mTag, mLogPrefix + StringDecryptor.decrypt("") +
                                nextAdLoader.getLogInfo(), mLogToFile);
                    }
                }
                if (nextAdLoader != null) {
                    // 用替代的adloader重新展示
                    mDebugLog.append(StringDecryptor.decrypt(""));
                    discardLoader(adLoader, false);
                    pushLoader(nextAdLoader);
                    showAd(activity, yOffset);
                } else {
                    AdLogger.logToFileChunked(mTag, mLogPrefix + StringDecryptor.decrypt(""), mLogToFile);
                    adLoader.onShowFailed(StringDecryptor.decrypt("") + status);
                    dispatchEvent(new AdError2(503, status));
                }
                return;
            }
            AdLogger.logChunkedWarning(mTag, mLogPrefix + StringDecryptor.decrypt("") +
                    adLoader.getLogInfo());
            boolean hasConfig = AdCacheChecker.hasConfig(adLoader);
            AdLoader targetLoader;
            if (!mUseLoaderPair) {
                // 如果当前的adloader比nextAdLoader优先级低, 则交换adloader和nextAdLoader;
                if (this.compareLoaders(adLoader, nextAdLoader) < 0) {
                    mDebugLog.append(StringDecryptor.decrypt(""));
                    detachLoader(nextAdLoader);
                    pushLoader(nextAdLoader);
                    adLoader = nextAdLoader;
                }
                targetLoader = this.findLoader(adLoader, hasConfig);
                if (targetLoader != null) {
                    mDebugLog.append(StringDecryptor.decrypt(""));
                    this.detachLoader(adLoader);
                    pushLoader(targetLoader);
                    if (!adLoader.isDestroyed()) {
                        putCache(mCacheKey, adLoader);
                        getAdHandler().notifyCacheChanged(mCacheKey);
                    }
                    AdLogger.logChunkedWarning(mTag, mLogPrefix + StringDecryptor.decrypt("")
                            + targetLoader.getSourceTag() + StringDecryptor.decrypt("") + adLoader.getSourceTag() +
                            StringDecryptor.decrypt(""));
                } else {
                    if (AdCacheChecker.isCacheValid(adLoader)) {
                        StringDecryptor.decrypt("");
                        AdLogger.logInfo(mTag, mLogPrefix + StringDecryptor.decrypt(""));
                        mLoadFromCache = false;
                        EventTracker3.reportIndexedEvent(adLoader.getStatisticsAdBean(), 1);
                        if (!adLoader.isDestroyed()) {
                            putCache(mCacheKey, adLoader);
                            getAdHandler().notifyCacheChanged(mCacheKey);
                        } else {
                            AdLogger.logChunkedWarning(mTag, mLogPrefix + StringDecryptor.decrypt(""));
                            adLoader.release();
                        }
                        if (dispatcher != null) {
                            dispatcher.onAdFailed(new AdError2(-500, StringDecryptor.decrypt("")));
                        }
                        return;
                    }
                    AdLogger.logChunkedWarning(mTag, mLogPrefix + StringDecryptor.decrypt(""));
                    targetLoader = adLoader;
                }
            } else {
                AdLoader[] adLoaders = this.findLoaders(adLoader, hasConfig);
                targetLoader = adLoaders[0];
                AdLoader replacedLoader = adLoaders[1];
                if (targetLoader != null) {
                    if (adLoader.isDestroyed()) {
                        adLoader.release();
                    }
                    mDebugLog.append(StringDecryptor.decrypt(""));
                    detachLoader(adLoader);
                    pushLoader(targetLoader);
                    if (!adLoader.isDestroyed()) {
                        putCache(mCacheKey, adLoader);
                        getAdHandler().notifyCacheChanged(mCacheKey);
                    }
                    if (AdCacheChecker.isCacheValid(adLoader)) {
                        EventTracker3.reportIndexedEvent(adLoader.getStatisticsAdBean(), 1);
                    }
                    AdLogger.logChunkedWarning(mTag, mLogPrefix + StringDecryptor.decrypt("")
                            + targetLoader.getSourceTag() + StringDecryptor.decrypt("") +
                            adLoader.getSourceTag() + StringDecryptor.decrypt(""));
                } else {
                    if (AdCacheChecker.isCacheValid(adLoader)) {
                        StringDecryptor.decrypt("");
                        AdLogger.logInfo(mTag, mLogPrefix + StringDecryptor.decrypt(""));
                        mLoadFromCache = false;
                        EventTracker3.reportIndexedEvent(adLoader.getStatisticsAdBean(), 1);
                        if (!adLoader.isDestroyed()) {
                            putCache(mCacheKey, adLoader);
                            getAdHandler().notifyCacheChanged(mCacheKey);
                        } else {
                            AdLogger.logChunkedWarning(mTag, mLogPrefix + StringDecryptor.decrypt(""));
                            adLoader.release();
                        }
                        if (dispatcher != null) {
                            dispatcher.onAdFailed(new AdError2(-500, StringDecryptor.decrypt("")));
                        }
                        return;
                    }
                    AdLogger.logChunkedWarning(mTag, mLogPrefix + StringDecryptor.decrypt(""));
                    targetLoader = adLoader;
                }
                AdSwapper.swap(targetLoader, adLoader, replacedLoader);
            }
            AdLoader newLoader = targetLoader.copy(mContext, this.getAdHandler(), mConfig, mSlotId, dispatcher);
            newLoader.setDispatcher(this);
            newLoader.show(activity, yOffset);
        } else {
            AdLogger.logToFileChunked(mTag, mLogPrefix + StringDecryptor.decrypt(""), mLogToFile);
            mLoadFromCache = false;
            int errCode;
            String errMsg;
            if (getAdHandler().isSlotRestricted(mSlotId)) {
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
        if (oldAdLoader != null) {
            if (oldAdLoader.getDispatcher() != null) {
                mDebugLog.append(StringDecryptor.decrypt(""));
                oldAdLoader.getDispatcher().detachLoader(oldAdLoader);
            }
            if (!oldAdLoader.isDestroyed()) {
                putCache(mCacheKey, oldAdLoader);
            }
        }
        // 如果loader已销毁，那就不应该被放回缓存了
        if (!newAdLoader.isDestroyed()) {
            mDebugLog.append(StringDecryptor.decrypt(""));
            detachLoader(newAdLoader);
            putCache(mCacheKey, newAdLoader);
            pushLoader(newAdLoader);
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
            if (!currentLoader.isDestroyed() && !currentLoader.isShown() && !currentLoader.isPreloaded()
                    || !currentLoader.isInvalid()) {
                return true;
            }
            AdLoader nextLoader = pollLoader(currentLoader.isPreloaded());
            if (nextLoader != null) {
                AdLogger.logToFileChunked(mTag, mLogPrefix + StringDecryptor.decrypt("") +
                        nextLoader.getLogInfo(), mLogToFile);
                mDebugLog.append(StringDecryptor.decrypt(""));
                detachLoader(currentLoader);
                pushLoader(nextLoader);
                return shouldLoad();
            }
            return false;
        }
    }


}

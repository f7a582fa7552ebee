/*
 * Builds the structure that loads ads for one ad position from its PositionConfigBean. dispatchAds
 * first walks the bid configs and gathers bid-capable loaders into one lazily created
 * AdLoadChecker or SequentialDispatcher. It then walks the regular configs to build a linked chain
 * of AdSlotChain nodes, one per run of equal priority, and attaches that dispatcher to each node
 * as observer. evaluateItem and createLoaderFor screen each item and build its loader, and
 * createLoader picks a loader from two factories with a fallback. The result is the dispatcher
 * wired to the chain root, or the chain root alone when no dispatcher was created.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.xiang.yun.common.base.common.ad.XYAdRequest;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;
import com.xiang.yun.major.adcore.core.XYAdHandler;

import java.util.ArrayList;

/**
 * 广告分发器
 * <pre>
 *     desc   : 执行广告分发
 * </pre>
 */

public class AdDispatcher {

    /**
     * 调度入口：根据配置、自动策略与竞价需求，创建对应的 AdSlotChain 链表。
     *
     * @param params 调度参数
     * @return slot chain（或监听链）
     */
    public static AdSlotChain dispatchAds(DispatchParams params) {

        String positionKey = params.positionKey;
        boolean useBidding = params.useBidding;
        Context context = params.context;
        PositionConfigBean positionConfig = params.positionConfig;
        XYAdHandler adHandler = params.adHandler;
        // Tag, error listener and container come from the handler rather than from params, so
        // every loader and every AdLoadParams built below shares these three objects.
        String adHandlerTag = adHandler.getHandlerTag();
        String sourceTag = params.sourceTag;
        AdErrorListener adErrorListener = adHandler.getAdErrorListener();
        AdContainer2 adContainer = adHandler.getAdContainer();
        XYAdRequest adRequest = params.adRequest;
        // startTime goes both to each loader and to the shared RequestState below, so all loaders
        // of one dispatch see the same start time.
        long startTime = params.startTime;

        int autoType = positionConfig.getAutoStrategyType();
        boolean isAutoStrategy = positionConfig.isAutoStrategy();
        boolean isBidStrategy = positionConfig.isBidStrategy();

        // Bid configs are used only when the strategy is a bid strategy, the list is non-null and
        // non-empty, and the config was not loaded from cache; a cached config falls back to the
        // regular configs even if it has bid entries.
        boolean isBidConfig = isBidStrategy && positionConfig.getBidConfigs() != null && positionConfig.getBidConfigs().size() > 0 && !positionConfig.isConfigFromCache();
        // Logs only the case where a bid strategy was configured but not used, with separate
        // messages for the cached cause and the empty-list cause.
        if (AdLogger.isLoggingEnabled()) {
            if (isBidStrategy && !isBidConfig) {
                if (positionConfig.isConfigFromCache()) {
                    AdLogger.logInfo(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + adHandlerTag + StringDecryptor.decrypt(""));
                } else {
                    AdLogger.logInfo(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + adHandlerTag + StringDecryptor.decrypt(""));
                }
            }
        }

        String configKey = positionConfig.getAutoStrategyId();
        boolean hasSkip = false;

        AdLoaderCollector adLoaderCollector = new AdLoaderCollector(adHandlerTag);
        int adType = positionConfig.getAdPositionType();
        // The position item supplies two values used throughout: positionId becomes each loader's
        // default ad type, and positionFlag becomes the sort type stamped on nodes, dispatchers
        // and statistics beans.
        AdConfig2.AdPositionItem positionItem = AdConfigManager.getInstance().getPosition(adType);

        int adDefaultType = positionItem.positionId;
        int sortType = positionItem.positionFlag;

        // Both dispatchers are created lazily on the first loader that qualifies, and only the one
        // matching useBidding is used afterwards; -1 in currentPriority marks that no chain node
        // exists yet.
        AdLoadChecker adLoadChecker = null;
        SequentialDispatcher adPlainChecker = null;
        AdSlotChain root = null;
        AdSlotChain currentParent = null;
        int currentPriority = -1;
        ArrayList<PositionConfigBean.PositionConfigItem> bidConfigs = positionConfig.getBidConfigs();
        ArrayList<PositionConfigBean.PositionConfigItem> configs = positionConfig.getAdConfig();
        // With bid configs in use, the regular list is replaced by one empty item, so the second
        // loop creates exactly one chain node and, because runExtra is true, appends no loader to
        // it.
        if (isBidConfig) {
            configs = new ArrayList<>();
            configs.add(new PositionConfigBean.PositionConfigItem());
        }

        // The skip filter exists only in debug builds; items it matches are dropped and set
        // hasSkip, which triggers the toast after both loops.
        ItemSkipFilter itemSkipFilter = null;
        if (SdkCore.isDebugEnabled()) {
            itemSkipFilter = new DefaultItemSkipFilter();
        }
        // One RequestState holding the request and start time is shared by every AdLoadParams
        // built in both loops.
        AdLoadParams.RequestState requestState = new AdLoadParams.RequestState();
        requestState.setRequest(adRequest);
        requestState.setTimestamp(startTime);

        // Bid configs are walked even when isBidConfig is false, so bid-capable loaders still join
        // a dispatcher in that case.
        for (PositionConfigBean.PositionConfigItem configItem : bidConfigs) {
            if (itemSkipFilter != null && itemSkipFilter.shouldSkip(configItem)) {
                hasSkip = true;
                continue;
            }

            // Unlike evaluateItem, this path applies no eCPM floor and no show-count cap; a null
            // result means no source is registered for the platform or no factory built a real
            // loader, both already reported inside createLoaderFor.
            AdLoader adLoader = createLoaderFor(positionKey, context, configItem, adErrorListener, adContainer, adRequest, startTime, adHandlerTag, adHandler, adDefaultType);
            if (adLoader == null) {
                String adSource = configItem.getAdPlatform();
                AdLogger.logMessage(null, StringDecryptor.decrypt("") + adSource);
                AdLogger.logMessage(null, adSource + StringDecryptor.decrypt(""));
                continue;
            }
            adLoader.setPositionConfig(positionConfig);
            AdLogger.logPlain(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));

            AdLogger.logPlain(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            AdLogger.logPlain(StringDecryptor.decrypt(""), configItem.getAdId());
            // The three filter checks run in the same order as in evaluateItem and report coded
            // events 1, 2 and 3 for the check that drops the item.
            ItemFilter filter = new ItemFilter();
            if (filter.isRestricted(configItem)) {
                EventTracker3.reportCodedEvent(adLoader.getStatisticsAdBean(), 1);
                AdLogger.logPlain(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                AdLogger.logPlain(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                continue;
            }
            if (filter.isSpecialPlatform(configItem)) {
                EventTracker3.reportCodedEvent(adLoader.getStatisticsAdBean(), 2);
                AdLogger.logPlain(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                AdLogger.logPlain(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                continue;
            }
            if (filter.isBlocked(configItem)) {
                EventTracker3.reportCodedEvent(adLoader.getStatisticsAdBean(), 3);
                AdLogger.logPlain(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                AdLogger.logPlain(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                continue;
            }
            AdLogger.logPlain(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            AdLogger.logPlain(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));

            // Loaders that are not bid loaders are created and screened here but then dropped;
            // they take part only through the regular configs loop.
            if (!adLoader.isBidLoader()) {
                continue;
            }

            // Built for each qualifying item, but only the first set reaches a dispatcher
            // constructor; later sets are discarded once the dispatcher exists. Retry count is 0
            // here, while chain nodes get their priority as retry count.
            AdLoadParams loadParams = new AdLoadParams();
            loadParams.setHandler(adHandler);
            loadParams.setRetryCount(0);
            loadParams.setAdSource(adHandlerTag);
            loadParams.setUnitId(sourceTag);
            loadParams.setCallback(adErrorListener);
            loadParams.setContext(context);
            loadParams.setLoader(adContainer);
            loadParams.setLabel(positionConfig.getStgId());
            loadParams.setSortOrder(adType);
            loadParams.setStrategy(positionKey);
            loadParams.setRequestState(requestState);
            loadParams.setAutoLoad(isAutoStrategy);
            loadParams.setPriority(autoType);
            loadParams.setConfigKey(configKey);
            loadParams.setHidden(isBidStrategy);

            // In bidding mode a loader that cannot bid is marked unavailable and reported with
            // code 508 instead of being added, so the checker stays null when no loader supports
            // bidding.
            if (useBidding) {
                if (adLoader.supportsBidding()) {
                    if (adLoadChecker == null) {
                        adLoadChecker = new AdLoadChecker(loadParams);

                        adLoadChecker.setTimestamp(sortType);
                        // The timer depends on the strategy, with auto checked before bid config;
                        // see pickStrategy.
                        adLoadChecker.setTimer(pickStrategy(adLoadChecker, isAutoStrategy, isBidConfig));
                    }
                    adLoadChecker.appendLoader(adLoader);
                    // The statistics bean copies the dispatcher's timestamp, just set to sortType,
                    // so every loader in a dispatcher carries the same sort type.
                    adLoader.getStatisticsAdBean().setSortType(adLoadChecker.getTimestamp());
                } else {
                    adLoader.setAvailable(false);
                    EventTracker3.reportFailure(adLoader.getStatisticsAdBean(), 508, StringDecryptor.decrypt(""));
                    AdLogger.logMessage(null, StringDecryptor.decrypt("") + configItem.getAdPlatform());
                }
            } else {
                // Without bidding, every bid loader that passed the filters goes into one
                // SequentialDispatcher, with no bidding-support check.
                if (adPlainChecker == null) {
                    adPlainChecker = new SequentialDispatcher(loadParams);

                    adPlainChecker.setTimestamp(sortType);
                    adPlainChecker.setTimer(pickStrategy(adPlainChecker, isAutoStrategy, isBidConfig));
                }
                adPlainChecker.appendLoader(adLoader);
                adLoader.getStatisticsAdBean().setSortType(adPlainChecker.getTimestamp());
            }
        }

        for (PositionConfigBean.PositionConfigItem configItem : configs) {

            // In auto or bid-config mode the items are not turned into loaders here; the loop only
            // builds the chain node, which receives positionConfig instead.
            boolean runExtra = isAutoStrategy || isBidConfig;

            AdLoader adLoader = null;
            if (!runExtra) {
                // evaluateItem returns a loader only for an accepted item; hasSkip accumulates, so
                // a single debug-skipped item is enough to show the toast.
                ItemResult itemResult = evaluateItem(params, configItem, positionItem, itemSkipFilter);
                hasSkip |= itemResult.skipped;
                adLoader = itemResult.loader;
                if (adLoader == null) {
                    continue;
                }
                adLoaderCollector.addLoader(adLoader);
            }

            // Consecutive items with equal priority share one node, and a change of priority opens
            // a new one. Example: priorities 1, 1, 2, 1 give three nodes holding [a, b], [c] and
            // [d]; the order of configs decides the grouping, and nothing is sorted.
            int priority = configItem.getPriorityS();
            if (runExtra) {
                // Forcing priority to 1 makes every item after the first match currentPriority, so
                // auto and bid-config modes build a single node when configs is non-empty.
                priority = 1;
            }

            if (currentPriority != priority) {
                AdLoadParams loadParams = new AdLoadParams();
                loadParams.setHandler(adHandler);
                // The node's priority value is passed on as its retry count.
                loadParams.setRetryCount(priority);
                loadParams.setAdSource(adHandlerTag);
                loadParams.setUnitId(sourceTag);
                loadParams.setCallback(adErrorListener);
                loadParams.setContext(context);
                loadParams.setLoader(adContainer);
                loadParams.setLabel(positionConfig.getStgId());
                loadParams.setStrategy(positionKey);
                loadParams.setRequestState(requestState);
                loadParams.setSortOrder(adType);
                loadParams.setAutoLoad(isAutoStrategy);
                loadParams.setPriority(autoType);
                loadParams.setConfigKey(configKey);
                loadParams.setHidden(isBidStrategy);

                AdSlotChain currentAdWorker;
                // The node type follows two choices: auto strategy before bid config before plain
                // waterfall, and within each the bidding or non-bidding variant.
                if (isAutoStrategy) {
                    if (useBidding)
                        currentAdWorker = new AutoBidSlotChain(loadParams, positionConfig);
                    else
                        currentAdWorker = new AutoSlotChain(loadParams, positionConfig);
                } else if (isBidConfig) {
                    if (useBidding)
                        currentAdWorker = new ConfigBidSlotChain(loadParams, positionConfig);
                    else
                        currentAdWorker = new ConfigSlotChain(loadParams, positionConfig);
                } else if (useBidding) {
                    currentAdWorker = new AdWaterfallLoader(loadParams);
                } else {
                    currentAdWorker = new WaterfallAdLoader(loadParams);
                }
                // The bid loop has already finished at this point, so the same dispatcher, or
                // none, observes every node.
                AbstractAdDispatcher observer = useBidding ? adLoadChecker : adPlainChecker;
                if (observer != null) {
                    currentAdWorker.addObserver(observer);
                }
                currentAdWorker.setTimestamp(sortType);

                // Nodes are linked forward: the previous node's setParent receives the new node,
                // so root leads to the node of the next priority group, and so on.
                if (root == null) {
                    root = currentAdWorker;
                } else {
                    currentParent.setParent(currentAdWorker);
                }
                currentParent = currentAdWorker;
                currentPriority = priority;

            }

            if (runExtra) {
                continue;
            }
            // Reached only outside auto and bid-config modes, where currentParent is the node for
            // this item's priority.
            currentParent.appendLoader(adLoader);
        }

        // The toast is built on the application from SdkCore, not on params.context.
        if (hasSkip) {
            Toast.makeText(SdkCore.getApplication(), StringDecryptor.decrypt(""), Toast.LENGTH_SHORT).show();
        }

        // Chosen by useBidding the same way as the observers; null when the bid loop added no
        // loader.
        AbstractAdDispatcher dispatcher = useBidding ? adLoadChecker : adPlainChecker;
        // In auto mode the collector stays empty and finish is not called; in bid-config mode
        // finish is still called with an empty collector.
        if (!isAutoStrategy) {
            adLoaderCollector.finish(dispatcher, adHandlerTag);
        }

        // Returns the dispatcher when one exists, with the chain root as its parent controller;
        // otherwise returns the root, which is null if configs produced no node.
        if (dispatcher != null) {
            if (root != null) {
                dispatcher.setParentController(root);
            }
            return dispatcher;
        } else {
            return root;
        }
    }

    /**
     * 根据是否自动、是否竞价选择不同加载策略。
     *
     * @param dispatcher    调度器
     * @param isAutoStrategy 是否自动
     * @param isBidding 是否竞价
     * @return 加载策略计时器
     */
    private static AdTaskCallback pickStrategy(AbstractAdDispatcher dispatcher, boolean isAutoStrategy, boolean isBidding) {
        // Auto strategy is checked first, so an auto position that also uses bid configs gets a
        // ClockTimer; the dispatcher passed in is handed to whichever timer is built.
        if (isAutoStrategy) {
            return new ClockTimer(dispatcher);
        } else if (isBidding) {
            return new RetryTimer(dispatcher);
        } else {
            return new AdLoadController(dispatcher);
        }
    }

    /**
     * 根据 source 创建对应的广告加载器（可能返回不支持的回落加载器）。
     *
     * @param context   上下文
     * @param source    source 名称
     * @param configItem 库存配置
     * @param callback  回调
     * @param loader    容器
     * @param adHandlerTag 调用者标识
     * @return AdLoader 实例
     */
    public static AdLoader createLoader(Context context, BaseAdSource source, PositionConfigBean.PositionConfigItem configItem, AdListener callback, AdContainer2 loader, String adHandlerTag) {
        AdLoader adLoader;
        // The factories are tried in order and the first non-null loader wins; the
        // FallbackAdLoader keeps this method from returning null, and createLoaderFor detects that
        // case with instanceof.
        adLoader = AdLoaderFactory3.createAdLoader(context, source, configItem, callback, loader, adHandlerTag);
        if (adLoader != null) {
            return adLoader;
        }
        adLoader = AdLoaderFactory4.createAdLoader(context, source, configItem, callback, loader, adHandlerTag);
        if (adLoader != null) {
            return adLoader;
        }
        adLoader = new FallbackAdLoader(context, source, configItem, callback, loader, adHandlerTag);
        return adLoader;
    }

    private static AdLoader createLoaderFor(String positionKey, Context context, PositionConfigBean.PositionConfigItem configItem, AdErrorListener adErrorListener, AdContainer2 data, XYAdRequest ydAdRequest, long startTime, String adHandlerTag, XYAdHandler adHandler, int adDefaultType) {

        String source = configItem.getAdPlatform();
        BaseAdSource adSource = AdSourceManager.requireInstance().getSource(source);

        // When no source is registered for the platform, a FallbackAdLoader is built only so its
        // statistics bean can carry the 501 report; it is then dropped and null is returned.
        if (adSource == null) {
            AdLogger.logMessage(null, StringDecryptor.decrypt("") + source);
            UnknownAdSource ymAdSource = new UnknownAdSource(source);
            FallbackAdLoader adLoader = new FallbackAdLoader(context, ymAdSource, configItem, adErrorListener, data, adHandlerTag);
            EventTracker3.reportFailure(adLoader.getStatisticsAdBean(), 501, StringDecryptor.decrypt(""));
            return null;
        }

        // Request, start time, handler and position key are set before the fallback check, so a
        // 502 report also carries the position key.
        AdLoader adLoader = createLoader(context, adSource, configItem, adErrorListener, data, adHandlerTag);
        adLoader.setAdRequest(ydAdRequest);
        adLoader.setStartTime(startTime);

        adLoader.setAdHandler(adHandler, positionKey);
        adLoader.setPositionKey(positionKey);
        adLoader.setDefaultAdType(adDefaultType);
        adLoader.getStatisticsAdBean().setPositionKey(positionKey);
        // A FallbackAdLoader here means neither factory handled the source; it is reported with
        // 502 and null is returned, so callers only get loaders built by a factory.
        if (adLoader instanceof FallbackAdLoader) {
            EventTracker3.reportFailure(adLoader.getStatisticsAdBean(), 502, StringDecryptor.decrypt(""));
            return null;
        }
        return adLoader;
    }

    public static ItemResult evaluateItem(DispatchParams args, PositionConfigBean.PositionConfigItem configItem, AdConfig2.AdPositionItem positionItem, @Nullable ItemSkipFilter itemSkipFilter) {
        // Checks run in a fixed order and the first failing one returns: debug skip, eCPM floor,
        // loader creation, bidding support, the three item filters, then the show-count cap. Only
        // an accepted item yields a non-null loader; a rejected one carries its reason in message.
        ItemResult result = new ItemResult();

        String positionKey = args.positionKey;

        boolean useBidding = args.useBidding;
        Context appCtx = args.context;
        PositionConfigBean positionConfig = args.positionConfig;
        XYAdHandler adHandler = args.adHandler;
        String adHandlerTag = adHandler.getHandlerTag();
        AdErrorListener adErrorListener = adHandler.getAdErrorListener();
        AdContainer2 adContainer = adHandler.getAdContainer();
        XYAdRequest adRequest = args.adRequest;
        long startTime = args.startTime;

        int adDefaultType = positionItem.positionId;
        int sortType = positionItem.positionFlag;
        // The only path that sets skipped; it returns before any loader is built, so nothing is
        // reported.
        if (itemSkipFilter != null && itemSkipFilter.shouldSkip(configItem)) {
            result.skipped = true;
            result.message = StringDecryptor.decrypt("");
            return result;
        }
        Double thirdEcpm = configItem.getThirdEcpm();
        // Rejects the item when the handler floor is enabled and at least the item's third-party
        // eCPM; a floor of 5.0 rejects an eCPM of 5.0 but keeps 5.1. A missing eCPM or a missing
        // floor lets the item through.
        if (adHandler.isEcpmFloorEnabled() && adHandler.getEcpmFloor() != null && thirdEcpm != null && adHandler.getEcpmFloor() >= thirdEcpm) {
            result.message = StringDecryptor.decrypt("") + configItem.getAdId() + StringDecryptor.decrypt("") + thirdEcpm + StringDecryptor.decrypt("") + adHandler.getEcpmFloor() + StringDecryptor.decrypt("");
            return result;
        }
        AdLoader adLoader = createLoaderFor(positionKey, appCtx, configItem, adErrorListener, adContainer, adRequest, startTime, adHandlerTag, adHandler, adDefaultType);
        if (adLoader == null) {
            result.message = StringDecryptor.decrypt("") + configItem.getAdPlatform();
            AdLogger.logMessage(null, result.message);
            return result;
        }
        adLoader.setPositionConfig(positionConfig);

        // Same rule as in the bid loop: in bidding mode a loader that cannot bid is marked
        // unavailable and reported with 508.
        if (useBidding && !adLoader.supportsBidding()) {
            adLoader.setAvailable(false);
            EventTracker3.reportFailure(adLoader.getStatisticsAdBean(), 508, StringDecryptor.decrypt(""));
            result.message = StringDecryptor.decrypt("") + configItem.getAdPlatform();
            AdLogger.logMessage(null, result.message);
            return result;
        }

        // custom ad rules 自定义规则
        AdLogger.logPlain(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));

        AdLogger.logPlain(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        AdLogger.logPlain(StringDecryptor.decrypt(""), configItem.getAdId());
        ItemFilter filter = new ItemFilter();
        if (filter.isRestricted(configItem)) {
            EventTracker3.reportCodedEvent(adLoader.getStatisticsAdBean(), 1);
            AdLogger.logPlain(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            AdLogger.logPlain(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            result.message = StringDecryptor.decrypt("");
            return result;
        }
        if (filter.isSpecialPlatform(configItem)) {
            EventTracker3.reportCodedEvent(adLoader.getStatisticsAdBean(), 2);
            AdLogger.logPlain(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            AdLogger.logPlain(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            result.message = StringDecryptor.decrypt("");
            return result;
        }
        if (filter.isBlocked(configItem)) {
            EventTracker3.reportCodedEvent(adLoader.getStatisticsAdBean(), 3);
            AdLogger.logPlain(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            AdLogger.logPlain(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            result.message = StringDecryptor.decrypt("");
            return result;
        }

        // Reset to false first; only items that reach the capped branch below are switched to
        // counting their shows.
        adLoader.setRecordShowCount(false);

        //处理后台ecpm策略
        AdLogger.logPlain(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        // The show-count cap applies only when the item has a count key, the position limit is not
        // Integer.MAX_VALUE, and the item eCPM is present and at least that limit.
        String recordShowCountKey = configItem.getRecordShowCountKey();
        if (recordShowCountKey == null) {
            AdLogger.logPlain(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));

        } else {
            AdLogger.logPlain(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + recordShowCountKey);

            int ecpmLimit = positionConfig.getEcpmLimit();
            AdLogger.logPlain(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + ecpmLimit);
            if (ecpmLimit == Integer.MAX_VALUE) {
                AdLogger.logPlain(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            } else {
                AdLogger.logPlain(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                //读取config中ecpm值
                AdLogger.logPlain(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + thirdEcpm);

                if (thirdEcpm != null) {
                    // Example: with limit 10, eCPM 12 and maxShowCount 3, a stored count of 2
                    // keeps the item with show counting on, and a count of 3 rejects it with event
                    // 4. An eCPM of 8 skips the cap.
                    if (thirdEcpm >= ecpmLimit) {
                        AdLogger.logPlain(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                        int maxShowCount = configItem.getMaxShowCount();
                        AdLogger.logPlain(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + maxShowCount);
                        int showCount = ShowCountManager.getInstance().getShowCount(recordShowCountKey);
                        AdLogger.logPlain(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + showCount);
                        // Set before the cap check; on rejection the loader is discarded, so the
                        // flag only matters for accepted items.
                        adLoader.setRecordShowCount(true);
                        if (showCount >= maxShowCount) {
                            EventTracker3.reportCodedEvent(adLoader.getStatisticsAdBean(), 4);
                            AdLogger.logPlain(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                            AdLogger.logPlain(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                            AdLogger.logPlain(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                            AdLogger.logPlain(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                            result.message = StringDecryptor.decrypt("");
                            return result;
                        }
                    } else {
                        AdLogger.logPlain(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                        AdLogger.logPlain(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                    }
                } else {
                    AdLogger.logPlain(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                }
            }
        }
        AdLogger.logPlain(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        AdLogger.logPlain(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        AdLogger.logPlain(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));

        // The statistics bean gets the position's sort type here; in the bid loop it comes from
        // the dispatcher timestamp instead, which holds the same value.
        adLoader.getStatisticsAdBean().setSortType(sortType);
        result.loader = adLoader;
        return result;
    }

    /**
     * Input holder read by both dispatchAds and evaluateItem; the handler also supplies the tag,
     * the error listener and the container.
     */
    public static final class DispatchParams {
        public Context context;
        public PositionConfigBean positionConfig;
        public XYAdHandler adHandler;
        public XYAdRequest adRequest;
        public long startTime;
        /**
         * Decides the dispatcher and node variants, and makes support for bidding a requirement
         * for every loader.
         */
        public boolean useBidding;
        public String positionKey;
        public String sourceTag;
    }

    /**
     * loader is non-null only for an accepted item; skipped is true only when the debug skip
     * filter matched.
     */
    public static final class ItemResult {
        public AdLoader loader;
        public boolean skipped;
        public String message;
    }

    /**
     * Used by the bid loop and by evaluateItem, which both call the checks in the order
     * restricted, special platform, blocked; the private constructor still lets the enclosing
     * class create instances.
     */
    public static final class ItemFilter {
        private ItemFilter() {
        }

        public boolean isRestricted(PositionConfigBean.PositionConfigItem configItem) {
            AdLogger.logPlain(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            if (configItem.getAdPlatform().equals(StringDecryptor.decrypt(""))) {
                AdLogger.logPlain(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                return false;
            }
            return false;
        }

        public boolean isSpecialPlatform(PositionConfigBean.PositionConfigItem configItem) {
            AdLogger.logPlain(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            String platformKey = configItem.getAdPlatform();
            int positionType = configItem.getAdPositionType();

            if (platformKey.equals(StringDecryptor.decrypt(""))) {
                AdLogger.logPlain(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                return false;
            }
            return false;
        }

        public boolean isBlocked(PositionConfigBean.PositionConfigItem configItem) {
            AdLogger.logPlain(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            return false;
        }

    }
}

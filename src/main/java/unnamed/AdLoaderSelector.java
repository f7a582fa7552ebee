/*
 * Picks which ad loader should serve an ad position by gathering loaders from up to four sources
 * (task, remote, cache and bottom pool), each behind its own enable check, and weighing them
 * against a loader the caller already holds. pickBestLoader reduces the four single results to one
 * by ecpm. pickTopTwoLoaders instead ranks every returned loader in a TreeSet of AdPriorityHelper
 * so it can also report a runner-up. Both then apply the same replacement rules: under ignoreCache
 * a candidate accepted by AdCacheChecker is replaced outright, a lower ecpm keeps the candidate,
 * and an equal ecpm is settled by rankLoader. collectSortedInfos uses the same four checks to list
 * every available loader as sorted AdSortItem entries, and pickLoader is the non-preload shortcut
 * to pickBestLoader.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;
import com.xiang.yun.major.adcore.core.XYAdHandler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.NavigableSet;
import java.util.Set;
import java.util.TreeSet;

/**
 * 广告加载器选择器
 * <p>
 * 该类负责从多个广告源中选择最优的广告加载器。
 * 广告源包括：Cache（缓存）、Pool（广告池）、BottomPool（底价池）和 Remote（远程）。
 * </p>
 * <p>
 * 选择策略：
 * <ul>
 *     <li>比较各广告源的 ecpm，选择最高的</li>
 *     <li>ecpm 相同时按加载器等级决定是否替换已有加载器</li>
 *     <li>可返回排名第一和第二的广告加载器（pickTopTwoLoaders）</li>
 * </ul>
 * </p>
 *
 */
public class AdLoaderSelector {

    // 计算加载器等级：ecpm 相同时，已有加载器的等级不低于新加载器则保留已有加载器
    private static int rankLoader(@Nullable AdLoader adLoader){
        // A null loader ranks -1, below every non-null rank (6 to 10). A missing candidate
        // therefore never wins an equal-ecpm tie.
        if (adLoader == null) {
            return -1;
        }
        boolean isSharedCache = adLoader.isSharedCache();
        boolean isPoolCache = adLoader.isPoolCache();
        boolean isBottomPoolCache = adLoader.isBottomPoolCache();
        boolean isWarehouse = adLoader.isWarehouse();
        // Pure means a warehouse loader with none of the three cache flags. The flags below are
        // tested in order, so a loader carrying several flags gets the first match; for example,
        // shared plus pool gives 8.
        boolean isPure = isWarehouse && !isSharedCache && !isPoolCache && !isBottomPoolCache;
        int rank = 0;
        // Non-warehouse loaders rank highest at 10, so at equal ecpm they replace any warehouse
        // candidate.
        if(!adLoader.isWarehouse()){
            rank = 10;
        }else{
            if(isPure){
                rank = 9;
            }
            else if(isSharedCache){
                rank = 8;
            }else if(isPoolCache){
                rank = 7;
            } else if(isBottomPoolCache){
                rank = 6;
            }
        }
        return rank;
    }

    /**
     * 从各广告源中选择最优的广告加载器。
     * <p>
     * 选择流程：
     * <ol>
     *     <li>从各广告源获取广告加载器</li>
     *     <li>选择 ecpm 最高的</li>
     *     <li>判断是否需要替换已有 Loader</li>
     * </ol>
     * </p>
     *
     * @param adPositionId  广告位 id
     * @param handler       广告处理器
     * @param candidate     已有的广告加载器，可能为空
     * @param ignoreCache   传给各广告源的标志；为 true 且已有加载器通过检查时不再比较 ecpm
     * @param isPreload     是否预加载（为 true 时不标记选中的加载器为已使用）
     * @return 最优的广告加载器，如果不需要替换则返回 null
     */
    public static AdLoader pickBestLoader(final String adPositionId,
                                          final XYAdHandler handler, final AdLoader candidate,
                                          boolean ignoreCache,
                                          final boolean isPreload) {
        // With no candidate the baseline is -1, so a new loader with ecpm 0 passes the ecpm <
        // candidateEcpm test below.
        double candidateEcpm = candidate == null ? -1F : candidate.getEcpm();
        AdLoader bestCandidate = null;

        // 从配置承载器获取广告位配置
        PositionConfigBean positionConfig = ConfigRegistry.getPositionConfig(adPositionId);

        // The handler supplies a separate position id per source, and each id is passed only to
        // its own factory below.
        final String cacheAdPositionId = handler.getCachePositionId();
        final String taskAdPositionId = handler.getTaskPositionId();
        final String loaderAdPositionId = handler.getLoaderPositionId();
        final String loaderAdPositionId2 = handler.getBottomPoolPositionId();
        final String logTag = handler.getLogTag();


        // 0).pickBestLoader logic
        AdLoader taskAdLoader = null;
        // 检查是否允许该广告位进行预加载
        if (AdPrefetchManager.getInstance().isAllowedForPosition(adPositionId, positionConfig)) {
            AdLogger.logChunkedWarning(logTag, StringDecryptor.decrypt(""));

            // The task loader is requested only when prefetch is allowed for this position;
            // candidate and ignoreCache are forwarded unchanged.
            taskAdLoader = AdPoolRegistry.getListenerFactory()
                    .createDefaultLoader(taskAdPositionId, candidate, ignoreCache, true);
            if (taskAdLoader != null) {
                AdLogger.logChunkedWarning(logTag, StringDecryptor.decrypt("") + taskAdLoader.getSourceId());
                AdLogger.logChunkedWarning(logTag, StringDecryptor.decrypt("") + taskAdLoader.getEcpm());
            } else {
                AdLogger.logChunkedWarning(logTag, StringDecryptor.decrypt(""));
            }
        } else {
            AdLogger.logChunkedWarning(logTag, StringDecryptor.decrypt(""));
        }

        // 1).pickBestLoader logic
        AdLoader remoteAdLoader = null;
        // Only the remote source also receives the raw adPositionId and the handler's request
        // info.
        if (AdConfigManager.isConfigEnabled()) {
            AdLogger.logChunkedWarning(logTag, StringDecryptor.decrypt(""));

            remoteAdLoader = AdPoolRegistry.getAdFactory()
                    .createLoaderWithParams(loaderAdPositionId, adPositionId, handler.getRequestInfo(), candidate, ignoreCache, true);
            if (remoteAdLoader != null) {
                AdLogger.logChunkedWarning(logTag, StringDecryptor.decrypt("") + remoteAdLoader.getSourceId());
                AdLogger.logChunkedWarning(logTag, StringDecryptor.decrypt("") + remoteAdLoader.getEcpm());
            } else {
                AdLogger.logChunkedWarning(logTag, StringDecryptor.decrypt(""));
            }
        } else {
            AdLogger.logChunkedWarning(logTag, StringDecryptor.decrypt(""));
        }

        // 2).pickBestLoader logic
        AdLoader cacheAdLoader = null;
        // A missing position config turns the cache source off rather than failing.
        if(positionConfig != null && positionConfig.isEnableCache() ){
            AdLogger.logChunkedWarning(logTag, StringDecryptor.decrypt(""));
            cacheAdLoader = AdPoolRegistry.getTaskFactory()
                    .findTaskLoader(cacheAdPositionId, candidate, ignoreCache, true);
            if (cacheAdLoader != null) {
                AdLogger.logChunkedWarning(logTag, StringDecryptor.decrypt("") + cacheAdLoader.getSourceId());
                AdLogger.logChunkedWarning(logTag, StringDecryptor.decrypt("") + cacheAdLoader.getEcpm());
            } else {
                AdLogger.logChunkedWarning(logTag, StringDecryptor.decrypt(""));
            }
        }else{
            AdLogger.logChunkedWarning(logTag, StringDecryptor.decrypt(""));
        }


        // 3).pickBestLoader logic
        AdLoader bottomPoolAdLoader = null;
        // positionConfig may be null here; the bottom pool manager decides with whatever it gets.
        if (BottomAdPoolManager.getInstance().isPositionAllowed(adPositionId, positionConfig)) {
            AdLogger.logChunkedWarning(logTag, StringDecryptor.decrypt(""));
            bottomPoolAdLoader = AdPoolRegistry.getLoaderFactory()
                    .getOrCreateLoader(loaderAdPositionId2, candidate, ignoreCache, true);
            if (bottomPoolAdLoader != null) {
                AdLogger.logChunkedWarning(logTag, StringDecryptor.decrypt("") + bottomPoolAdLoader.getSourceId());
                AdLogger.logChunkedWarning(logTag, StringDecryptor.decrypt("") + bottomPoolAdLoader.getEcpm());
            } else {
                AdLogger.logChunkedWarning(logTag, StringDecryptor.decrypt(""));
            }
        } else {
            AdLogger.logChunkedWarning(logTag, StringDecryptor.decrypt(""));
        }

        // 第四步：比较各广告源的广告加载器，选择 ecpm 最高的
        bestCandidate = higherScored(cacheAdLoader,
                higherScored(taskAdLoader,
                        higherScored(bottomPoolAdLoader, remoteAdLoader)));

        // The nested higherScored calls keep the left argument on ties, so at equal ecpm the
        // preference is cache, then task, then bottom pool, then remote. For example, cache 5.0,
        // task 5.0, remote 6.0 yields remote, while all four at 5.0 yields cache.
        AdLoader adLoader = bestCandidate;
        if (adLoader != null) {

            // Identity check: if a source returned the very loader already held, nothing changes,
            // and null tells the caller to keep it.
            if(adLoader == candidate){
                AdLogger.logChunkedWarning(logTag , StringDecryptor.decrypt(""));
                return null;
            }

            final double ecpm = adLoader.getEcpm();

            AdLogger.logChunkedWarning(logTag , StringDecryptor.decrypt("") +  adLoader.getSourceName() + StringDecryptor.decrypt("")+ adLoader.getSourceId() + StringDecryptor.decrypt("") + ecpm);

            // 第五步：判断是否需要替换候选 Loader
            // 已有加载器通过检查时，不再比较 ecpm
            if (ignoreCache && candidate != null && AdCacheChecker.isCacheValid(candidate)) {
                // Under ignoreCache, a candidate accepted by AdCacheChecker does not block
                // replacement. The ecpm checks are skipped and the new loader is returned even if
                // its ecpm is lower.
                AdLogger.logChunkedWarning(logTag , StringDecryptor.decrypt("") +  ecpm);
            }else if (ecpm < candidateEcpm) {
                // 新的 ecpm 更低，不替换

                AdLogger.logChunkedWarning(logTag, StringDecryptor.decrypt("") + ecpm + StringDecryptor.decrypt("") + candidateEcpm + StringDecryptor.decrypt(""));

                // A strictly lower ecpm keeps the candidate; for example, new 2.5 against held 3.0
                // returns null. A strictly higher ecpm skips both branches and replaces the
                // candidate.
                return null;
            }
            else if(ecpm == candidateEcpm ){
                // At equal ecpm the candidate is kept unless the new rank is strictly higher. A
                // non-warehouse loader (10) replaces a shared-cache candidate (8), but a
                // pool-cache loader (7) does not replace a pure warehouse candidate (9). A null
                // candidate ranks -1, so candidate.getSourceId() below is reached only when
                // candidate is non-null.
                int newRank = rankLoader(adLoader);
                int candiateRank = rankLoader(candidate);

                if(candiateRank >=newRank){
                    AdLogger.logChunkedWarning(logTag, StringDecryptor.decrypt("") + ecpm + StringDecryptor.decrypt("") + adLoader.getSourceId() + StringDecryptor.decrypt("") + candidate.getSourceId() + StringDecryptor.decrypt(""));
                    return null;
                }
            }

            // 非预加载时标记为已使用
            if (!isPreload) {
                // Only a non-preload pick is marked used; a preload returns the loader without
                // marking it.
                adLoader.markUsed();
            }

            return adLoader;


        }

        // 没有可用的加载器

        return null;
    }
    /**
     * Each non-null loader is wrapped in AdPriorityHelper; a null array and null entries are
     * skipped. When the collection is a TreeSet, an entry that compares equal to one already
     * present is not added.
     */
    private static void addLoaders(Collection<AdPriorityHelper> loaderSet, AdLoader... loaders) {
        if (loaders == null)
            return;
        for (AdLoader loader : loaders) {
            if (loader != null) {
                loaderSet.add(AdPriorityHelper.of(loader));
            }
        }
    }

    /**
     * 比较两个广告加载器，返回 ecpm 更高的一个
     * 如果候选者为 null，返回另一个；如果另一个为 null，返回候选者
     */
    private static AdLoader higherScored(AdLoader candidate, AdLoader another) {
        // Ties go to candidate, the first argument; this is what fixes the source preference order
        // in pickBestLoader.
        if (another == null)
            return candidate;

        if (candidate != null && candidate.getEcpm() >= another.getEcpm())
            return candidate;

        return another;
    }



    /**
     * 选择最优的广告加载器并返回排名第一和第二的广告加载器
     *
     *
     * @param adPositionId  广告位 id
     * @param handler       广告处理器
     * @param candidate     已有的广告加载器（候选者）
     * @param ignoreCache   传给各广告源的标志；为 true 且已有加载器通过检查时不再比较 ecpm
     * @param isPreload     是否预加载（为 true 时不标记选中的加载器为已使用）
     * @return 长度为 2 的数组：
     *         - [0] = 第一名广告加载器（如果不需要替换则为 null）
     *         - [1] = 已有加载器参与排序后排在第一名之后的加载器；第一名 ecpm 低于已有加载器时为第一名
     */
    public static AdLoader[] pickTopTwoLoaders(final String adPositionId,
                                               final XYAdHandler handler, final AdLoader candidate,
                                               boolean ignoreCache,
                                               final boolean isPreload) {
        // Same -1 baseline as pickBestLoader, so any source loader with ecpm 0 or more beats a
        // missing candidate.
        double candidateEcpm = candidate == null ? -1F : candidate.getEcpm();

        // 从配置承载器获取广告位配置
        PositionConfigBean positionConfig = ConfigRegistry.getPositionConfig(adPositionId);

        final String cacheAdPositionId = handler.getCachePositionId();
        final String taskAdPositionId = handler.getTaskPositionId();
        final String loaderAdPositionId = handler.getLoaderPositionId();
        final String loaderAdPositionId2 = handler.getBottomPoolPositionId();
        final String logTag = handler.getLogTag();

        // Both slots start null. Slot 0 is filled only when replacement is approved, and slot 1
        // carries the runner-up.
        AdLoader[] result = new AdLoader[2];

        // 收集所有有效的广告加载器
        AdLoader[] taskAdLoaders = null;
        // 检查是否允许该广告位进行预加载
        if (AdPrefetchManager.getInstance().isAllowedForPosition(adPositionId, positionConfig)) {
            AdLogger.logChunkedWarning(logTag, StringDecryptor.decrypt(""));
            // Each source returns an array. Only element 0 is logged, but every non-null element
            // is ranked later.
            taskAdLoaders = AdPoolRegistry.getListenerFactory()
                    .findOrCreateLoaders(taskAdPositionId, candidate, ignoreCache);
            if (taskAdLoaders != null && taskAdLoaders[0] != null) {
                AdLoader taskAdLoader = taskAdLoaders[0];
                AdLogger.logChunkedWarning(logTag, StringDecryptor.decrypt("") + taskAdLoader.getSourceId());
                AdLogger.logChunkedWarning(logTag, StringDecryptor.decrypt("") + taskAdLoader.getEcpm());
            } else {
                AdLogger.logChunkedWarning(logTag, StringDecryptor.decrypt(""));
            }
        } else {
            AdLogger.logChunkedWarning(logTag, StringDecryptor.decrypt(""));
        }

        AdLoader[] remoteAdLoaders = null;
        if (AdConfigManager.isConfigEnabled()) {
            AdLogger.logChunkedWarning(logTag, StringDecryptor.decrypt(""));
            remoteAdLoaders = AdPoolRegistry.getAdFactory()
                    .pollLoaders(loaderAdPositionId, adPositionId, handler.getRequestInfo(), candidate, ignoreCache);
            if (remoteAdLoaders != null && remoteAdLoaders[0] != null) {
                AdLoader remoteAdLoader = remoteAdLoaders[0];
                AdLogger.logChunkedWarning(logTag, StringDecryptor.decrypt("") + remoteAdLoader.getSourceId());
                AdLogger.logChunkedWarning(logTag, StringDecryptor.decrypt("") + remoteAdLoader.getEcpm());
            } else {
                AdLogger.logChunkedWarning(logTag, StringDecryptor.decrypt(""));
            }
        } else {
            AdLogger.logChunkedWarning(logTag, StringDecryptor.decrypt(""));
        }

        AdLoader[] cacheAdLoaders = null;
        if (positionConfig != null && positionConfig.isEnableCache()) {
            AdLogger.logChunkedWarning(logTag, StringDecryptor.decrypt(""));
            cacheAdLoaders = AdPoolRegistry.getTaskFactory()
                    .findTaskLoaders(cacheAdPositionId, candidate, ignoreCache);
            if (cacheAdLoaders != null && cacheAdLoaders[0] != null) {
                AdLoader cacheAdLoader = cacheAdLoaders[0];
                AdLogger.logChunkedWarning(logTag, StringDecryptor.decrypt("") + cacheAdLoader.getSourceId());
                AdLogger.logChunkedWarning(logTag, StringDecryptor.decrypt("") + cacheAdLoader.getEcpm());
            } else {
                AdLogger.logChunkedWarning(logTag, StringDecryptor.decrypt(""));
            }
        } else {
            AdLogger.logChunkedWarning(logTag, StringDecryptor.decrypt(""));
        }

        AdLoader[] bottomPoolAdLoaders = null;
        if (BottomAdPoolManager.getInstance().isPositionAllowed(adPositionId, positionConfig)) {
            AdLogger.logChunkedWarning(logTag, StringDecryptor.decrypt(""));
            bottomPoolAdLoaders = AdPoolRegistry.getLoaderFactory()
                    .getLoaders(loaderAdPositionId2, candidate, ignoreCache);
            if (bottomPoolAdLoaders != null && bottomPoolAdLoaders[0] != null) {
                AdLoader bottomPoolAdLoader = bottomPoolAdLoaders[0];
                AdLogger.logChunkedWarning(logTag, StringDecryptor.decrypt("") + bottomPoolAdLoader.getSourceId());
                AdLogger.logChunkedWarning(logTag, StringDecryptor.decrypt("") + bottomPoolAdLoader.getEcpm());
            } else {
                AdLogger.logChunkedWarning(logTag, StringDecryptor.decrypt(""));
            }
        } else {
            AdLogger.logChunkedWarning(logTag, StringDecryptor.decrypt(""));
        }

        // 将广告加载器添加到 TreeSet 中进行优先级排序
        NavigableSet<AdPriorityHelper> loaderSet = new TreeSet<>();
        // The TreeSet orders entries by AdPriorityHelper's comparison, so insertion order matters
        // only for entries that compare equal. In that case the one added first is kept, in the
        // order cache, task, bottom pool, remote.
        addLoaders(loaderSet, cacheAdLoaders);
        addLoaders(loaderSet, taskAdLoaders);
        addLoaders(loaderSet, bottomPoolAdLoaders);
        addLoaders(loaderSet, remoteAdLoaders);

        // TreeSet 中的第一个元素是优先级最高的加载器

        AdPriorityHelper firstEntry = loaderSet.isEmpty() ? null : loaderSet.first();
        // The top entry is read before the candidate is added, so slot 0 can only hold a loader
        // from the four sources.
        AdLoader adLoader = firstEntry != null ? firstEntry.loader : null;

        // 将已有加载器加入集合，以计算排名第二的加载器
        addLoaders(loaderSet, candidate);

        // 获取排在第一个之后的加载器
        AdLoader loader2 = null;
        // higher() returns the entry just after firstEntry. The candidate becomes runner-up only
        // if it sorts right after the top loader; if it sorts ahead of it, the runner-up is the
        // next source loader. A null candidate arrives as a one-element array holding null, which
        // addLoaders skips.
        if (firstEntry != null && !loaderSet.isEmpty()) {
            AdPriorityHelper nextEntry = loaderSet.higher(firstEntry);
            loader2 = nextEntry != null ? nextEntry.loader : null;
        }

        result[0] = null;
        // The runner-up is stored now so every early return below still reports it.
        result[1] = loader2;

        if (adLoader == null) {
            // 没有有效的替代
            return result;
        }

        // The top source loader is the held one, so slot 0 stays null and slot 1 keeps loader2.
        if (adLoader == candidate) {
            // 替代等于候选
            AdLogger.logChunkedWarning(logTag, StringDecryptor.decrypt(""));
            return result;
        }

        // 验证第一个加载器是否比候选好

        final double ecpm = adLoader.getEcpm();
        AdLogger.logChunkedWarning(logTag, StringDecryptor.decrypt("") + adLoader.getSourceName() +
                StringDecryptor.decrypt("") + adLoader.getSourceId() +
                StringDecryptor.decrypt("") + ecpm);

        // 已有加载器通过检查时，不再比较 ecpm
        if (ignoreCache && candidate != null && AdCacheChecker.isCacheValid(candidate)) {
            // As in pickBestLoader, an accepted candidate under ignoreCache skips the ecpm checks,
            // and the top loader goes into slot 0.
            AdLogger.logChunkedWarning(logTag, StringDecryptor.decrypt("") + ecpm);
        } else if (ecpm < candidateEcpm) {
            // 新的 ecpm 更低，不替换
            AdLogger.logChunkedWarning(logTag, StringDecryptor.decrypt("") + ecpm +
                    StringDecryptor.decrypt("") + candidateEcpm +
                    StringDecryptor.decrypt(""));
            // When the top source loader's ecpm is below the candidate's, the candidate stays and
            // the top loader replaces loader2 as runner-up. For example, top 2.0 against held 3.0
            // gives {null, top}.
            result[1] = adLoader;
            return result;
        } else if (ecpm == candidateEcpm) {
            // Equal-ecpm ties use the same rank rule as pickBestLoader; if the candidate is kept,
            // slot 1 still holds loader2.
            int newRank = rankLoader(adLoader);
            int candidateRank = rankLoader(candidate);
            if (candidateRank >= newRank) {
                AdLogger.logChunkedWarning(logTag, StringDecryptor.decrypt("") + ecpm +
                        StringDecryptor.decrypt("") + adLoader.getSourceId() +
                        StringDecryptor.decrypt("") + candidate.getSourceId() +
                        StringDecryptor.decrypt(""));
                return result;
            }
        }

        // 非预加载时标记为已使用
        if (!isPreload) {
            adLoader.markUsed();
        }

        // Slot 0 is set only after every check passes; slot 1 still holds loader2, which may be
        // the candidate being replaced.
        result[0] = adLoader;

        return result;
    }

    /**
     * 收集所有广告源的排序信息（使用 AdSortItem 承载）。
     * 包含 Cache、Pool、BottomPool、Remote 四个广告源，结果按 DoubleFieldComparator 排序。
     *
     */
    public static List<AdSortItem> collectSortedInfos(@NonNull String adPositionId, int mNextAdType) {
        PositionConfigBean positionConfig = ConfigRegistry.getPositionConfig(adPositionId);
        // The task source is queried by the config's VAdPosId. It falls back to adPositionId when
        // there is no config or that id is empty; for example, with no config it uses
        // adPositionId.
        String defaultPosId = positionConfig != null ? positionConfig.getVAdPosId() :null;
        defaultPosId = TextUtils.isEmpty(defaultPosId) ? adPositionId : defaultPosId;
        // The other three sources are keyed by mNextAdType as text, so 3 becomes "3"; all three
        // variables hold the same value.
        final String cacheAdPositionId = String.valueOf(mNextAdType);
        final String remoteAdPositionId = String.valueOf(mNextAdType);
        final String poolAdPositionId = String.valueOf(mNextAdType);

        List<AdSortItem> infos = new ArrayList<>();

        // These four checks are the same ones pickBestLoader and pickTopTwoLoaders use to enable
        // each source.
        boolean isAllowCache = AdPrefetchManager.getInstance().isAllowedForPosition(adPositionId, positionConfig);
        boolean isEnableRemote = AdConfigManager.isConfigEnabled();
        boolean isEnableTaskCache = positionConfig != null && positionConfig.isEnableCache();  // 是否启用缓存
        boolean isEnablePoolCache = BottomAdPoolManager.getInstance().isPositionAllowed(adPositionId, positionConfig);

        // Sources are appended in the order task factory, listener factory, loader factory, ad
        // factory.
        if(isEnableTaskCache) {
            Set<AdPriorityHelper> adPriorityHelpers =  AdPoolRegistry.getTaskFactory().getTaskEntries(defaultPosId,true);
            addInfos(infos,adPriorityHelpers);
        }

        if(isAllowCache) {
            Set<AdPriorityHelper> adPriorityHelpers =  AdPoolRegistry.getListenerFactory().getSet(poolAdPositionId,true);
            addInfos(infos,adPriorityHelpers);
        }
        if(isEnablePoolCache) {
            Set<AdPriorityHelper> adPriorityHelpers =  AdPoolRegistry.getLoaderFactory().getAdsForPosition(remoteAdPositionId,true);
            addInfos(infos,adPriorityHelpers);
        }
        if(isEnableRemote) {
            Set<AdPriorityHelper> adPriorityHelpers =  AdPoolRegistry.getAdFactory().getAdsForPosition(cacheAdPositionId,true);
            addInfos(infos,adPriorityHelpers);
        }

        // Collections.sort is stable, so items that DoubleFieldComparator ranks equal keep the
        // source order above.
        Collections.sort(infos  , new DoubleFieldComparator());

        return infos;
    }
    private static void addInfos(List<AdSortItem> infos, Set<AdPriorityHelper> adPriorityHelpers) {
        // A null or empty set adds nothing, so a source with no entries simply contributes no
        // items; otherwise one AdSortItem is added per helper, in the set's iteration order.
        if(adPriorityHelpers == null || adPriorityHelpers.size() == 0) {
            return;
        }
        for (AdPriorityHelper adPriorityHelper : adPriorityHelpers) {
            AdSortItem adSortItem = new AdSortItem(adPriorityHelper.loader);
            infos.add(adSortItem);
        }
    }
    /**
     * 从各广告源中选择最优的广告加载器。
     * <p>
     * 这是一个简化的入口方法，内部调用 {@link #pickBestLoader(String, XYAdHandler, AdLoader, boolean, boolean)} 方法，
     * 选中的加载器会被标记为已使用。
     * </p>
     *
     * @param adPositionId   广告位 id
     * @param handler        广告处理器
     * @param currentLoader  当前持有的广告加载器，可能为空
     * @param ignoreCache    传给各广告源的标志
     * @return 最优的广告加载器，如果不需要替换则返回 null
     */
    public static AdLoader pickLoader(String adPositionId,
                                      XYAdHandler handler,
                                      AdLoader currentLoader,
                                      boolean ignoreCache) {
        // A non-null result here has already had markUsed called, because isPreload is passed as
        // false.
        return pickBestLoader(adPositionId, handler, currentLoader, ignoreCache, false);
    }
}

/*
 * Collects load statistics for one ad slot in a single AdRecord2 and reports them through
 * EventTracker3. Position config is copied in by fillPositionConfig and applyPositionConfig.
 * logRequest stamps the first request time and, through ensureInitialized, may start loadAd, which
 * fills timing, pricing and a status code from the AdSlotChain. onAdLoaded and onAdLoadFailed fill
 * the outcome and pass through handleCachedResult, which reports details or skips once for status
 * 500. The hasLoaded and isRequesting flags decide when a new load is triggered, and reset clears
 * the record fields so the controller can be reused.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;
import com.xiang.yun.major.adcore.core.XYAdHandler;

import java.util.concurrent.atomic.AtomicBoolean;

// 负责单个广告位的请求统计：记录请求、加载结果并上报
public class AdRequestController {
    /**
     * Tag passed to every log call in this class.
     */
    public static final String TAG = StringDecryptor.decrypt("");
    // 不处理
    public static final int TYPE_NONE = 0;
    // 加载
    public static final int TYPE_LOAD = 1;
    // 首次记录请求的时间
    private Long requestTime;
    // 广告位标识
    private final String slotId;
    // 统计事件对象
    private final AdRecord2 record;
    // 是否已标记加载（已生成会话标识）
    private final AtomicBoolean hasLoaded;
    // 是否已进入加载流程
    private final AtomicBoolean isRequesting;

    // 初始化时创建统计对象，并记录稳定的广告位标识
    public AdRequestController(String slotId) {

        // The slotId kept here is written to the record again in fillPositionConfig.
        this.slotId = slotId;
        this.record = new AdRecord2();
        this.record.setSlotId(slotId);
        // Both flags start false, so the first logRequest makes ensureInitialized mark the record
        // loaded and start a load.
        this.hasLoaded = new AtomicBoolean(false);
        this.isRequesting = new AtomicBoolean(false);
    }

    // 统一触发加载流程，避免逻辑分散
    private void loadFromHandler(XYAdHandler slotRunner) {
        // 这一步会把广告的加载流程往下传递给底层执行
        AdLogger.logChunkedWarning(
                TAG, StringDecryptor.decrypt(""));
        // Reached only from ensureInitialized.
        loadAd(slotRunner);
    }

    // 打开配置的日志开关，必要时开启新会话
    private void applyStatus(int type, String adId) {

        // Without a config or full SDK initialization nothing changes, not even the log switch.
        AdConfig config = SdkCore.getConfig();
        if (config == null || !SdkCore.isFullyInitialized()) {
            return;
        }
        config.setLoggable(true);
        // Only TYPE_LOAD can open a session, and only while the record has no adId; the adId
        // argument becomes beginSession's userTag.
        if (type == TYPE_LOAD) {
            if (TextUtils.isEmpty(record.getAdId())) {
                beginSession(adId);
            }

        }
    }

    // 获取广告唯一标识
    private String extractAdId(AdContainer2 strategy) {

        // A missing container gives a null id, which beginSession treats as an empty tag and does
        // not write.
        return strategy != null ? strategy.getAdId() : null;
    }

    // 只有在首次需要或者状态异常时才重新触发加载
    private void ensureInitialized(XYAdHandler slotRunner) {
        // 真正触发广告请求的入口，更新内部状态后再发起加载
        boolean loaded = hasLoaded.get();
        boolean requesting = isRequesting.get();
        // Cases: not loaded marks the record loaded, then loads; loaded but not requesting only
        // loads; both true does nothing.
        if (!loaded || !requesting) {

            if (!loaded) {
                AdLogger.logChunkedWarning(
                        TAG, StringDecryptor.decrypt(""));
                // markLoaded sets hasLoaded, so the compareAndSet in loadAd later fails and no
                // second token is made.
                markLoaded();
            } else {
                AdLogger.logChunkedWarning(
                        TAG, StringDecryptor.decrypt(""));
            }
            loadFromHandler(slotRunner);
        }
    }

    // 处理加载回调结果
    private void handleCachedResult(XYAdHandler slotRunner) {
        // 状态码为 500 且缓存项尚未标记时，标记后跳过本次保存
        boolean shouldSave = true;

        // A 500 status without a retried mark flags the cache item and skips saving; the flags
        // stay true, so ensureInitialized triggers nothing until a later result saves.
        if (record.getStatusCode() == 500) {
            String requestKey = record.getRequestKey();
            if (!TextUtils.isEmpty(requestKey)) {
                AdCacheItem cacheItem = slotRunner.getCacheItem(requestKey);
                if (!cacheItem.isRetried()) {

                    cacheItem.setRetried(true);
                    shouldSave = false;
                }
            }
        }
        // The status is written whether or not the result is saved.
        record.setStatus(resolveStatusCode(slotRunner.getSlotChain()));
        if (shouldSave) {
            // Clearing both flags lets the next logRequest mark the record and load again.
            isRequesting.set(false);
            hasLoaded.set(false);
            saveResult(slotRunner.getSlotChain());
        } else {

            AdLogger.logChunkedWarning(
                    TAG, StringDecryptor.decrypt(""));
        }
    }

    // 保存结果
    private void saveResult(AdSlotChain slot) {
        // 根据 slot 链路结果计算最终状态并上报记录
        record.setFinalStatus(resolveFinalStatus(slot));
        // Final status is computed first so the detail report carries it.
        AdLogger.logChunkedWarning(
                TAG, StringDecryptor.decrypt(""));
        EventTracker3.reportAdDetail(record);
    }

    /**
     * 根据 AdSlotChain 链路解析状态码
     *
     * @param slot 当前链路结果
     * @return 状态码（负数表示未能解析出结果）
     */
    private int resolveStatusCode(AdSlotChain slot) {

        // Walks from the unwrapped node up through getParent: -1 for a null slot; -2 for an empty
        // unwrap, a cached node, or a root reached without a result; 0 when a node has a waterfall
        // and the passed-in slot was requested; otherwise the first leaf gives its type index if
        // unrequested, or its loader's error code.
        AdLogger.logChunkedError(TAG, StringDecryptor.decrypt(""));

        if (slot == null) {
            AdLogger.logChunkedError(TAG, StringDecryptor.decrypt(""));
            return -1;
        }

        AdSlotChain current = unwrapNode(slot);

        if (current == null) {

            AdLogger.logChunkedError(TAG, StringDecryptor.decrypt(""));
            return -2;
        }

        while (current != null) {

            // Each pass either returns or moves to a non-null parent.
            AdLogger.logChunkedError(TAG, StringDecryptor.decrypt("") + current.getTypeIndex());

            boolean fromCache = current.isFromCache();
            boolean passThrough = current.isPassThrough();

            if (fromCache) {
                AdLogger.logChunkedError(TAG, StringDecryptor.decrypt("") + current.getTypeIndex());
                return -2;
            }

            if (passThrough){

                // Pass-through nodes are skipped upward; a pass-through root ends with -2.
                if (current.getParent() == null) {
                    AdLogger.logChunkedWarning(TAG, StringDecryptor.decrypt(""));
                    return -2;
                }
                current = current.getParent();
                continue;
            }

            boolean leaf = current.isEmpty();
            boolean hasWaterfall = current.hasWaterfall();
            // The requested flag here comes from the slot passed in, not from current.
            if (hasWaterfall && slot.isRequested()) {
                AdLogger.logChunkedError(TAG, StringDecryptor.decrypt("") + "0");
                return 0;
            }
            if (leaf) {

                if (!current.isRequested()) {
                    AdLogger.logChunkedError(TAG, StringDecryptor.decrypt("") + current.getTypeIndex());
                    return current.getTypeIndex();
                }

                AdLoader loader = current.getAdLoader();
                // Example: a requested leaf whose loader reports error code 3 returns 3; a leaf
                // with no loader returns -2.
                int errorCode = loader != null ? loader.getLoadErrorCode() : -2;
                AdLogger.logChunkedError(TAG, StringDecryptor.decrypt("") + errorCode);
                return errorCode;
            }

            if (current.getParent() == null) {

                AdLogger.logChunkedWarning(TAG, StringDecryptor.decrypt(""));
                return -2;
            }

            current = current.getParent();
        }
        return -1;
    }

    private AdSlotChain unwrapNode(AdSlotChain slot) {
        // Only a dispatcher with type index 0 is replaced by its inner slot, which may be null;
        // both callers check for that.
        if (slot.getTypeIndex() == 0 && slot instanceof AbstractAdDispatcher) {
            return ((AbstractAdDispatcher) slot).getInnerSlot();
        } else {

            return slot;
        }
    }

    // 执行标记为已加载的操作
    private void markLoaded() {
        // 生成新的会话标识并标记
        record.setUniqueToken(IdGenerator.generateUniqueToken());
        // Every call makes a new unique token, so beginSession and ensureInitialized each start a
        // fresh session id.
        AdLogger.logChunkedWarning(
                TAG, StringDecryptor.decrypt("") + record.getAdId());
        hasLoaded.set(true);
    }

    // 单独提供给上层调用，用于在完整流程之外补充一次结果保存
    public void onResult(AdSlotChain slot) {
        // Saves directly, without the 500 check of handleCachedResult and without touching the
        // flags.
        AdLogger.logChunkedWarning(
                TAG, StringDecryptor.decrypt(""));
        saveResult(slot);
    }

    /**
     * 广告进入场景，开启新的广告展示会话
     * 说明：
     * 1. 判断全局配置开关（isStatEnabled），关闭时直接返回
     * 2. 记录当前广告会话开始时间（SystemClock.uptimeMillis）
     * 3. 设置用户 tag（用于业务属性标记）
     * 4. 生成新的会话标识
     * 5. 上报广告统计信息（调用 EventTracker3.reportAdSummary）
     *
     * @param userTag 外部传入的用户标识（例如场景、用户类型等）
     */
    public void beginSession(String userTag) {

        // With statistics off, the record gets no start time, no token and no summary report.
        if (!SdkCore.getConfig().isStatEnabled()) {

            AdLogger.logChunkedWarning(
                    TAG, StringDecryptor.decrypt(""));
            return;
        }

        // Uptime-based, like the load times, so these values can be subtracted from each other.
        record.setSessionStartTime(SystemClock.uptimeMillis());

        if (!TextUtils.isEmpty(userTag)) {
            record.setUserTag(userTag);
        }
        AdLogger.logChunkedWarning(
                TAG, StringDecryptor.decrypt(""));

        // Issues a new token even if the record already holds one.
        markLoaded();
        EventTracker3.reportAdSummary(record);
    }

    public void loadAd(XYAdHandler slotRunner) {
        // 真正执行加载逻辑，结束后再回传结果
        AdLoader loader = slotRunner.getAdLoader();
        AdContainer2 strategy = slotRunner.getAdContainer();
        // A missing chain gives an empty key and stops the load below before isRequesting is set.
        String requestKey = slotRunner.getSlotChain() != null ? slotRunner.getSlotChain().getRequestKey() : "";
        String adId = extractAdId(strategy);
        // May open a session before the checks below.
        applyStatus(TYPE_LOAD, adId);

        // Without an adId nothing is timed or reported.
        if (record.getAdId() == null) {

            String MSG_NO_CONFIG_CREATE = StringDecryptor.decrypt("");
            String MSG_NO_CONFIG_LOAD = StringDecryptor.decrypt("");
            AdLogger.logChunkedWarning(TAG, MSG_NO_CONFIG_CREATE);
            AdLogger.logChunkedWarning(TAG, MSG_NO_CONFIG_LOAD);
            return;
        }
        if (TextUtils.isEmpty(requestKey)) {
            AdLogger.logChunkedWarning(TAG, StringDecryptor.decrypt(""));
            return;
        }
        // Set before reporting so ensureInitialized will not start another load until
        // handleCachedResult clears it.
        isRequesting.set(true);
        long loadStartTime = SystemClock.uptimeMillis();
        record.setLoadStartTime(loadStartTime);

        // The record's request time is written once and stays until reset clears it.
        if (record.getRequestTime() == null) {
            record.setRequestTime(loadStartTime);
        }
        // Computed from the end time already on the record and the start time just set; it is only
        // logged.
        long loadDuration = record.getLoadEndTime() - record.getLoadStartTime();
        long totalLoadTime = record.getTotalLoadTime();

        AdLogger.logChunkedWarning(
                TAG,
                StringDecryptor.decrypt("")
                        + loadDuration
                        + StringDecryptor.decrypt("")
                        + totalLoadTime);

        // Pricing comes from the cache item stored under this request key.
        AdCacheItem cache = slotRunner.getCacheItem(requestKey);
        AdPositionConfig positionConfig = cache.getPositionConfig();

        // No alias: a ready record (state 1) gets cpmRate -1 and empty alias and size; any other
        // state only gets cpmRate 0.
        if (positionConfig == null || TextUtils.isEmpty(positionConfig.getAdSlotAlias())) {

            if (record.getState() == 1) {
                record.setCpmRate(-1.0);
                record.setSlotAlias("");
                record.setSizeKey("");

            } else {
                record.setCpmRate(0.0);
            }

        } else {

            // With an alias, all five pricing and naming fields come from the position config.
            record.setEcpmAdjust(positionConfig.getEcpmAdjust());
            record.setBaseEcpm(positionConfig.getBaseEcpm());
            record.setCpmRate(positionConfig.getCpmRate());
            record.setSlotAlias(positionConfig.getAdSlotAlias());
            record.setSizeKey(positionConfig.getSizeKey());
        }
        // Cleared first so it is true only on the cached path with a loader.
        record.setLoaderFound(false);

        // With a cache hit, state 4 means a loader is present and 3 means none, and the result
        // code is -2; without one, the code comes from resolveStatusCode.
        if (new XYAdHandler.CacheHelper(slotRunner).hasCache()) {

            if (loader != null) {

                record.setLoaderFound(true);
                record.setState(4);
            } else {
                record.setState(3);
            }
            record.setResultCode(-2);
        } else {
            // Wall-clock timing, used only for the log below.
            long slotStartTs = System.currentTimeMillis();
            int slotStatusCode = resolveStatusCode(slotRunner.getSlotChain());
            record.setResultCode(slotStatusCode);

            long slotStatusCost = System.currentTimeMillis() - slotStartTs;

            AdLogger.logChunkedWarning(
                    TAG,
                    StringDecryptor.decrypt("")
                            + record.getResultCode()
                            + StringDecryptor.decrypt("")
                            + slotStatusCost
                            + StringDecryptor.decrypt(""));
        }

        // A retry key set earlier is kept; reset clears it so the default applies again.
        if (record.getRetryKey() == null) {

            record.setRetryKey(record.getDefaultKey());
        }

        // Atomic, so only one caller flips the flag and makes a token here.
        if (hasLoaded.compareAndSet(false, true)) {
            AdLogger.logChunkedWarning(
                    TAG, StringDecryptor.decrypt(""));
            markLoaded();
        }
        AdLogger.logChunkedWarning(TAG, StringDecryptor.decrypt(""));
        // Every loadAd that passes both early checks sends one record report.
        EventTracker3.reportAdRecord(record);
    }

    /**
     * 解析 AdSlotChain 的最终状态码
     *
     * @param root AdSlotChain 链路起点
     * @return 状态码（-1=链路为空或未得到结果，-2=解包后为空）
     */
    public int resolveFinalStatus(AdSlotChain root) {

        // Returns -1 for a null root, -2 for an empty unwrap, -1 for an AutoWeightParLoader, then
        // walks up through parents. A successful node or a cached node returns its type index, and
        // a finished root returns -1. Example: failed leaf, successful parent with type index 2
        // gives 2; an unfinished root with no success ends the loop and falls through to -1.
        AdLogger.logChunkedError(TAG, StringDecryptor.decrypt(""));

        /* ================= 参数校验 ================= */

        if (root == null) {

            AdLogger.logChunkedError(TAG, StringDecryptor.decrypt(""));
            return -1;
        }

        AdSlotChain current = unwrapNode(root);

        if (current == null) {

            AdLogger.logChunkedError(TAG, StringDecryptor.decrypt(""));

            return -2;
        }

        /* ================= 自动策略 ================= */

        if (current instanceof AutoWeightParLoader) {

            AdLogger.logChunkedError(TAG, StringDecryptor.decrypt(""));

            return -1;
        }

        /* ================= 链路遍历 ================= */

        while (current != null) {

            AdLogger.logChunkedError(TAG, StringDecryptor.decrypt("") + current.getTypeIndex());

            if (current.isSuccess()) {
                int code = current.getTypeIndex();

                AdLogger.logChunkedError(TAG, StringDecryptor.decrypt("") + code);

                return code;
            }

            /* ---------- 末级节点 ---------- */

            boolean isLast = (current.getParent() == null);
            boolean finished = current.isFinished();

            if (isLast && finished) {

                AdLogger.logChunkedError(TAG, StringDecryptor.decrypt(""));
                return -1;
            }

            if (current.isFromCache()) {

                int code = current.getTypeIndex();

                AdLogger.logChunkedError(TAG, StringDecryptor.decrypt("") + code);

                return code;
            }

            /* ---------- 继续向下遍历 ---------- */

            current = current.getParent();
        }

        /* ================= 走到末尾仍无结论 ================= */

        return -1;
    }

    public void setTimestamp(long timestamp) {
        record.setTimestamp(timestamp);
    }

    /**
     * State 2 means failed; 1 means ready, loadAd uses 3 and 4, and reset uses 0.
     */
    public void markFailed() {
        record.setState(2);
    }

    public void markReady() {
        record.setState(1);
    }

    /**
     * Source type 0 marks a first config; the retry variant uses 1 and reset uses 2.
     */
    public void applyPositionConfig(PositionConfigBean config) {
        record.setSourceType(0);
        record.setAutoStrategyId(config.getAutoStrategyId());
        record.setAutoStrategyType(config.getAutoStrategyType());

        // Ready only when the config holds at least one ad entry; a null or empty list marks
        // failed.
        boolean hasLoaded = config.getAdConfig() != null && config.getAdConfig().size() > 0;

        if (hasLoaded) {
            markReady();
        } else {
            markFailed();
        }
    }

    public void applyPositionConfigRetry(PositionConfigBean config) {
        record.setSourceType(1);
        record.setAutoStrategyId(config.getAutoStrategyId());
        record.setAutoStrategyType(config.getAutoStrategyType());

        boolean hasLoaded = config.getAdConfig() != null && config.getAdConfig().size() > 0;

        if (hasLoaded) {
            markReady();
        } else {
            markFailed();
        }
    }

    public long getStartTime(String retryState) {
        // 获取广告请求的开始时间，尚未记录时返回当前时间
        long startTime = this.requestTime != null ? this.requestTime : SystemClock.uptimeMillis();
        AdLogger.logChunkedWarning(
                TAG,
                StringDecryptor.decrypt("")
                        + slotId
                        + StringDecryptor.decrypt("")
                        + retryState
                        + StringDecryptor.decrypt("")
                        + startTime);
        return startTime;
    }

    public void onAdLoaded(XYAdHandler slotRunner, AdLoader loader) {

        // Needs an adId and statistics enabled, else the result is dropped.
        if (record.getAdId() == null || !SdkCore.getConfig().isStatEnabled()) {

            AdLogger.logChunkedWarning(
                    TAG, StringDecryptor.decrypt(""));
            return;
        }
        if (loader != null) {
            // The loader's eCPM values overwrite those copied from the position config in loadAd.
            record.setEcpmAdjust(loader.getStatisticsAdBean().getEcpmAdjust());
            record.setBaseEcpm(loader.getStatisticsAdBean().getBaseEcpm());
        }
        record.setSuccess(true);
        // Success writes error code 0, load code 200 and an empty message.
        record.setErrorCode(0);
        record.setLoadCode(200);
        record.setErrorMessage("");

        AdLogger.logChunkedWarning(
                TAG, StringDecryptor.decrypt(""));

        handleCachedResult(slotRunner);
    }

    /**
     * Clears the request fields, both request times and the pricing fields; the flags and the
     * unique token are left as they are.
     */
    public void reset() {
        record.setTimestamp(0L);
        requestTime = null;
        record.setSourceType(2);
        record.setRetryKey(null);
        record.setRequestTime(null);
        record.setStatus(-1);
        record.setEcpmAdjust(0.0);
        record.setBaseEcpm(0.0);
        record.setCpmRate(-1.0);
        record.setSizeKey("");
        record.setSlotAlias("");
        record.setState(0);
    }

    public AdRecord2 getStatistics() {
        // Returns the same record instance that this controller keeps changing.
        return record;
    }

    public void onAdLoadFailed(XYAdHandler slotRunner, AdLoader loader, AdError2 error) {
        if (record.getAdId() == null || !SdkCore.getConfig().isStatEnabled()) {
            AdLogger.logChunkedWarning(
                    TAG, StringDecryptor.decrypt(""));
            return;
        }
        if (loader != null) {
            record.setEcpmAdjust(loader.getStatisticsAdBean().getEcpmAdjust());
            record.setBaseEcpm(loader.getStatisticsAdBean().getBaseEcpm());
        }
        // Only the fail code and message are set; errorCode and loadCode keep their earlier
        // values.
        record.setSuccess(false);
        record.setFailCode(error.getCode());
        record.setErrorMessage(error.getMessage());
        AdLogger.logChunkedWarning(
                TAG, StringDecryptor.decrypt(""));
        handleCachedResult(slotRunner);
    }

    public void onLoadError(String messageDetail) {
        // TYPE_NONE only turns on logging, so messageDetail never starts a session.
        applyStatus(TYPE_NONE, messageDetail);
        AdLogger.logChunkedWarning(TAG, StringDecryptor.decrypt(""));
    }

    public void updateAdId(AdStrategyMatcher.MatchResult match) {
        // A null match or empty slot name leaves the record unchanged.
        String selectedAdId = match != null ? match.slotName : null;
        if (TextUtils.isEmpty(selectedAdId)) {
            return;
        }
        String currentAdId = record.getAutoStrategyId();
        // Writes the name into the auto strategy id only when it differs; the record's adId is not
        // changed here.
        if (TextUtils.isEmpty(currentAdId) || !selectedAdId.equals(currentAdId)) {
            record.setAutoStrategyId(selectedAdId);
        }
    }

    public void logRequest(XYAdHandler slotRunner, String source, String stage) {
        // 记录请求开始，仅首次写入请求时间
        if (!SdkCore.getConfig().isStatEnabled()) {
            // With statistics off, no load is triggered and no time is recorded.
            return;
        }
        // Runs before the request time is stamped, so a triggered loadAd sees requestTime still
        // null on the first call.
        ensureInitialized(slotRunner);
        // Only the first call after construction or reset stores a time; later calls only log it
        // against the current uptime.
        if (requestTime == null) {
            long now = SystemClock.uptimeMillis();
            AdLogger.logChunkedWarning(
                    TAG,
                    StringDecryptor.decrypt("")
                            + source
                            + StringDecryptor.decrypt("")
                            + stage
                            + StringDecryptor.decrypt("")
                            + now);
            requestTime = now;
        } else {
            AdLogger.logChunkedWarning(
                    TAG,
                    StringDecryptor.decrypt("")
                            + source
                            + StringDecryptor.decrypt("")
                            + stage
                            + StringDecryptor.decrypt("")
                            + SystemClock.uptimeMillis()
                            + StringDecryptor.decrypt("")
                            + requestTime);
        }
    }

    public void fillPositionConfig(PositionConfigBean config, String key) {
        // 将一次请求里拿到的所有广告配置，按统一字段映射到 AdRecord
        record.setSlotId(slotId);
        record.setAdPosName(config.getAdPosName());
        record.setAdPositionType(config.getAdPositionType());
        record.setAdPositionTypeName(config.getAdPositionTypeName());
        record.setVAdPosId(config.getVAdPosId());
        record.setVadPosName(config.getVadPosName());
        record.setStgId(config.getStgId());
        record.setStgName(config.getStgName());
        record.setCrowdId(config.getCrowdId());
        record.setFillKey(key);

        // 取最后一个广告的优先级
        PositionConfigBean.PositionConfigItem lastAd =
                (config.getAdConfig() != null && config.getAdConfig().size() > 0) ?
                        config.getAdConfig().get(config.getAdConfig().size() - 1):
                        null;

        // Priority comes from the last ad entry; a null or empty list gives 0, and a list of three
        // uses index 2.
        int priorityValue = (lastAd != null) ? lastAd.getPriorityS() : 0;
        record.setPriority(priorityValue);
    }

    public String getAdId() {
        return record.getAdId();
    }
}

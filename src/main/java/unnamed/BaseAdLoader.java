/*
 * Abstract AdController subclass that hands loader ordering, readiness checks and comparisons to
 * an AdLoadManager strategy. On timeout it prepares the strategy and, unless a cache is available
 * or only a single loader is used, asks loadRequester for loaders. The callback stores the list,
 * gives it to the strategy and calls startLoading, which runs the strategy. Loader failure and
 * completion callbacks are wrapped in the strategy's before and after hooks. loadRequester must be
 * set before initStrategy or onTimeout runs, since both call it without a null check.
 */
package unnamed;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;

import java.util.List;

public abstract class BaseAdLoader extends AdController {

    public List<AdItem> loaders;
    public AdListSource loadRequester;
    public final AdLoadCallback loaderStrategy;
    public String positionTag;
    public static final String LOG_TAG = StringDecryptor.decrypt("");

    public BaseAdLoader(AdLoadParams params, PositionConfigBean positionConfigBean) {
        super(params);
        this.autoRefresh = true;
        // The strategy is built with this loader, so it exists before any callback can reach the
        // loader.
        this.loaderStrategy = new AdLoadManager(this);

    }

    //开始加载
    public void startLoading() {
        if (stopped) {
            return;
        }

        pendingLoaders.clear();

        // Covers both the superclass check and a null or empty loader list; in that case onStart
        // runs and the strategy is not started.
        if (isEmpty()) {
            AdLogger.logChunkedWarning(tag, logPrefix + StringDecryptor.decrypt(""));
            onStart();
            return;
        }
        debugLog.append(positionTag).append(StringDecryptor.decrypt(""));

        // The strategy starts first, then the pair's current entry is pointed at the head of the
        // loader chain.
        loaderStrategy.startLoad();
        pair.current = this.headLoader;
    }

    /**
     * Receives the list from loadRequester, gives the same list to the strategy, and restarts
     * loading with it.
     */
    private void handleLoadedLoaders(List loaders) {
        this.loaders = loaders;
        this.loaderStrategy.setLoaders(loaders);
        startLoading();
    }

    /**
     * Returns whether AdLogger logging is on; onDestroy uses this to decide whether to log the
     * loader chain.
     */
    public boolean isNetworkAvailable() {
        return AdLogger.isLoggingEnabled();
    }

    @Override
    public boolean isEmpty() {
        return (super.isEmpty() || loaders == null || loaders.size() == 0);
    }

    public abstract boolean isSingleLoader();

    // 是否存在缓存广告
    public boolean isCacheAvailable() {
        // Defaults to false; when a subclass returns true, onTimeout stops after initStrategy and
        // requests nothing.
        return false;
    }

    @Override
    //广告源提交处理
    public boolean isLoaderValid(AdLoader loader) {
        // Accepts a loader that the superclass accepts, or one that reports itself ready.
        return super.isLoaderValid(loader) || loader.isReady();
    }

    //广告源处理失败回调
    @Override
    public void onLoaderFailed(AdLoader adLoader){
        // The flag is true for a failure and false for a completion, and the superclass handling
        // runs between the two hooks.
        loaderStrategy.beforeLoaderResult(adLoader, true);
        super.onLoaderFailed(adLoader);
        loaderStrategy.afterLoaderResult(adLoader, true);

    }

    //广告源处理完成回调
    @Override
    public void onLoaderFinished(AdLoader adLoader) {
        loaderStrategy.beforeLoaderResult(adLoader, false);
        super.onLoaderFinished(adLoader);
        loaderStrategy.afterLoaderResult(adLoader, false);
    }

    @Override
    public void clearState() {
        // Resets only the strategy; the loader list is kept.
        loaderStrategy.reset();
    }

    @Override
    public void release() {
        super.release();
        // The strategy is destroyed after the superclass releases, and the list is dropped last,
        // so isEmpty reports true afterwards.
        loaderStrategy.destroy();
        loaders = null;
    }

    @Override
    public void onDestroy() {

        // Walks the chain from headLoader through getNextLoader and logs each loader's source, id
        // and strategy description, then the preferred loader's eCPM; super.onDestroy runs either
        // way.
        if (isNetworkAvailable()) {
            AdLogger.logChunkedWarning(getLogTag(), logPrefix + StringDecryptor.decrypt(""));
            AdLoader current = headLoader;
            while (current != null) {
                String loaderState = loaderStrategy.describe(current);
                AdLogger.logChunkedWarning(getLogTag(), logPrefix + StringDecryptor.decrypt("") + current.getSourceName() + StringDecryptor.decrypt("") + current.sourceId
                        + StringDecryptor.decrypt("") + loaderState);
                current = current.getNextLoader();
            }

            if (preferredLoader != null) {
                AdLogger.logPlain(getLogTag(), logPrefix + StringDecryptor.decrypt("") + preferredLoader.getSourceName() + StringDecryptor.decrypt("") + preferredLoader.sourceId +
                        StringDecryptor.decrypt("") + preferredLoader.getEcpm() + StringDecryptor.decrypt(""));
            }
            AdLogger.logChunkedWarning(getLogTag(), logPrefix + StringDecryptor.decrypt(""));
        }
        super.onDestroy();
    }

    /**
     * Prepare must come before setup; the event is then recorded on loadRequester.
     */
    public void initStrategy() {
        loaderStrategy.prepare();
        loaderStrategy.setup(tag, logPrefix, getLogTag());
        loadRequester.recordEvent(getLogTag(), logPrefix);
    }


    @Override
    public boolean isChainReadyUpTo(AdLoader adLoader) {
        return loaderStrategy.isReadyUpTo(adLoader);
    }

    @Override
    public boolean isBetter(AdLoader adLoader1, AdLoader adLoader2) {
        return loaderStrategy.isBetter(adLoader1, adLoader2);
    }

    @Override
    public void onTimeout() {
        AdLogger.logChunkedWarning(tag, logPrefix + StringDecryptor.decrypt("") + positionTag + StringDecryptor.decrypt(""));

        initStrategy();

        if (isCacheAvailable()) {
            return;
        }

        // A single-loader position fails at once and calls onStart without requesting loaders.
        if (isSingleLoader()) {
            AdLogger.logInfo(tag, positionTag + StringDecryptor.decrypt(""));
            onLoadFailed();
            onStart();
            return;
        }

        // Asynchronous; loading resumes only when the callback delivers the list.
        loadRequester.loadAds(list -> handleLoadedLoaders(list));
    }

    // 由子类实现
    public abstract boolean checkCondition();

    /**
     * No-op hook that the single-loader timeout path calls before onStart.
     */
    public void onLoadFailed(){
    }

    @Override
    public void onStateChanged(){

    }

    @Override
    public void clearLoaders(boolean isClosed) {
    }

    public String getLogTag() {
        return LOG_TAG;
    }
}

/*
 * Base for Kuaishou ad-source loaders. loadAd clears the failure flag and then runs startLoad,
 * load and requestAd, so a subclass can override any one level. doShow runs showAd and then
 * attachFeedView the same way. Requests run on the main thread through runOnLoadThread. A failure
 * reported with a message goes up to the base loader and then moves the position on to its next
 * loader. Many short methods here are aliases that call one of these.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.kwad.sdk.api.KsScene;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;

import java.util.Map;

/**
 * 快手广告源 loader 的基类：按广告位 id 建请求场景，在主线程发起请求；请求失败时记下原因，让广告位的下一个 loader 接着加载
 */
public abstract class BaseAdController extends AdLoader {

    /** 视频的声音设置：0 未设置，1 静音，其他 有声 */
    protected int soundSetting;
    /** 加载失败 */
    protected boolean loadFailed;
    /** 广告平台随广告返回的附加信息 */
    protected Map<String, Object> mediaExtraInfo;

    public BaseAdController(Context context, BaseAdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                            AdListener adListener, AdContainer2 adContainer, String codeId) {
        super(context, adSource, positionConfigItem, adListener, adContainer, codeId);
    }

    @Override
    public void loadAd() {
        // Cleared first so a retry does not count as failed because of the last attempt.
        loadFailed = false;
        startLoad();
    }

    /** 发起请求：子类覆写这一步，或覆写它调用的 load() / requestAd() */
    public void startLoad() {
        load();
    }

    public void load() {
        requestAd();
    }

    public void requestAd() {
    }

    @Override
    public void doShow(Activity activity) {
        showAd(activity);
    }

    /** 展示已加载的广告：子类覆写这一步，或覆写它调用的 attachFeedView() */
    public void showAd(Activity activity) {
        attachFeedView(activity);
    }

    public void attachFeedView(Activity activity) {
    }

    public void onActivityResume(Activity activity) {
    }

    /** 展示已加载的原生广告 */
    public void handleShow() {
        showNativeAd();
    }

    // ---- 请求场景 ----

    /** 本广告位的请求场景：快手的广告位 id 是数字 */
    public KsScene.Builder createSceneBuilder() {
        // A non-numeric or null code id becomes position 0 instead of throwing: "12345" gives
        // 12345, "abc" gives 0. Each request asks for one ad.
        long posId;
        try {
            posId = Long.parseLong(codeId);
        } catch (NumberFormatException e) {
            posId = 0L;
        }
        return new KsScene.Builder(posId).adNum(1);
    }

    /**
     * This and the next three builders each return the result of createSceneBuilder.
     */
    public KsScene.Builder newSceneBuilder() {
        return createSceneBuilder();
    }

    public KsScene.Builder newRequestBuilder() {
        return createSceneBuilder();
    }

    public KsScene.Builder createAdRequestBuilder() {
        return createSceneBuilder();
    }

    public KsScene.Builder getSceneBuilder() {
        return createSceneBuilder();
    }

    // ---- 在主线程发起请求 ----

    /** 在主线程执行请求；请求抛出异常时当作加载失败 */
    public void runOnLoadThread(Runnable request) {
        ThreadUtils2.runOnUiThread(() -> {
            // Any Throwable from the request is caught on the main thread. String.valueOf turns a
            // null message into the text "null".
            try {
                request.run();
            } catch (Throwable t) {
                markLoadFailed();
                notifyLoadFailed(String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * The scheduling methods below are aliases of runOnLoadThread.
     */
    public void runLoad(Runnable request) {
        runOnLoadThread(request);
    }

    public void runSafely(Runnable request) {
        runOnLoadThread(request);
    }

    public void runTask(Runnable request) {
        runOnLoadThread(request);
    }

    public void runOnMainThread(Runnable request) {
        runOnLoadThread(request);
    }

    public void scheduleLoad(Runnable request) {
        runOnLoadThread(request);
    }

    // ---- 加载失败 ----

    /** 记下本次加载失败 */
    public void markLoadFailed() {
        loadFailed = true;
    }

    /**
     * The no-argument failure methods only set the flag; they do not move on to the next loader.
     */
    public void onLoadFailed() {
        markLoadFailed();
    }

    public void resetState() {
        markLoadFailed();
    }

    public void handleLoadError() {
        markLoadFailed();
    }

    /** 记下失败原因，让广告位的下一个 loader 接着加载 */
    @Override
    public void onLoadFailed(String message) {
        // super first records the failure, then loadNext hands the position to its next loader.
        // The message-taking failure methods below all end here.
        super.onLoadFailed(message);
        loadNext();
    }

    public void notifyLoadFailed(String message) {
        onLoadFailed(message);
    }

    public void reportErrorMessage(String message) {
        notifyLoadFailed(message);
    }

    public void failLoadWithError(String message) {
        notifyLoadFailed(message);
    }

    // ---- 加载到的广告 ----

    public void setMediaExtraInfo(Map<String, Object> extraInfo) {
        this.mediaExtraInfo = extraInfo;
    }

    public void applyMediaExtraInfo(Map<String, Object> extraInfo) {
        setMediaExtraInfo(extraInfo);
    }

    public void handleMediaExtraInfo(Map<String, Object> extraInfo) {
        setMediaExtraInfo(extraInfo);
    }

    public void setMediaExtra(Map<String, Object> extraInfo) {
        setMediaExtraInfo(extraInfo);
    }

    public void setExtraInfo(Map<String, Object> extraInfo) {
        setMediaExtraInfo(extraInfo);
    }

    /** 快手返回的价格单位是分，这里传入的是元 */
    public void setEcpmYuan(double ecpm) {
        // No conversion happens here, so callers divide the fen value by 100 first: 1250 fen is
        // passed as 12.5.
        setEcpm(ecpm);
    }

    /** 快手 SDK 的广告信息（从广告对象的私有字段读出） */
    public Object getAdInfo() throws Throwable {
        // Null unless a subclass overrides findAdInfo.
        return findAdInfo();
    }

    public Object findAdInfo() throws Throwable {
        return null;
    }

    /**
     * These capability checks all report false unless a subclass overrides them.
     */
    public boolean isNativeAd() {
        return false;
    }

    public boolean isRewardSupported() {
        return false;
    }

    public boolean isSkipSupported() {
        return false;
    }

    public boolean supportsReuse() {
        return false;
    }

    public boolean isValid() {
        return false;
    }

    public boolean isCached() {
        return false;
    }
}

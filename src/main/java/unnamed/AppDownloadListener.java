/*
 * Passes app download progress from the ad SDK to the owning ad loader's listener, reporting only
 * the start of a download. The callbacks share one flag, so the start report fires once per
 * download. Idle and failure reset the flag, so a later attempt is reported again.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;

/**
 * 穿山甲广告的应用下载进度：开始下载时告诉广告的监听
 */
public class AppDownloadListener implements TTAppDownloadListener {
    private final AdLoader adLoader;
    /**
     * Set on the first progress callback. Paused and finished leave it set, so resuming or
     * completing the download does not report a start again.
     */
    private boolean downloadStarted;

    public AppDownloadListener(AdLoader adLoader) {
        this.adLoader = adLoader;
    }

    @Override
    public void onIdle() {
        downloadStarted = false;
    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        if (downloadStarted) {
            return;
        }
        downloadStarted = true;
        // A null loader, or a listener that is not an AdErrorListener, gets no report, but the
        // flag stays set until idle or failure.
        AdListener listener = adLoader != null ? adLoader.getAdListener() : null;
        if (listener instanceof AdErrorListener) {
            ((AdErrorListener) listener).onAdDownloadStart();
        }
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        downloadStarted = false;
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
    }

    @Override
    public void onInstalled(String fileName, String appName) {
    }
}

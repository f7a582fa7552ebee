package unnamed;

/**
 * 下载事件监听
 */
public abstract class DownloadListener2 {

    /**
     * wait
     */
    public abstract void onTaskWait(AdEvent adEvent);


    /**
     * prepare
     */
    public void onTaskPrepare(AdEvent adEvent) throws Throwable {
    }

    public abstract void onBlockStart(AdEvent adEvent, int blockIndex, int totalBlockCount);


    public void onTaskStart(AdEvent adEvent, String fileUrl, boolean isResume, int totalBlockCount, int totalSize) {
    }


    public boolean shouldRetry() {
        return false;
    }


    public void onRetry(AdEvent adEvent, Throwable throwable, int retryCount, int maxRetry) {
    }


    /**
     * cancel
     */
    public void onCancel(AdEvent adEvent) {
    }


    /**
     * complete
     */
    public abstract void onComplete(AdEvent adEvent);


    /**
     * error
     */
    public abstract void onError(AdEvent adEvent, Throwable throwable);


    /**
     * progress
     */
    public abstract void onProgress(AdEvent adEvent, int totalProgress, int currentProgress);


    public abstract void onBlockComplete(AdEvent adEvent, int totalBlock, int currentBlock);

    public DownloadListener2() {
    }

    public DownloadListener2(int params) {
        DownloadLogger.warn(this, "not handle priority any more");
    }

}

/*
 * Abstract set of callbacks for a download task's lifecycle: wait, prepare, start, per-block start
 * and completion, progress, retry, cancel, completion and error. Each callback receives the
 * BaseDownloadTask it concerns. Subclasses must implement the abstract events, and the remaining
 * ones are empty hooks.
 */
package unnamed;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.util.FileDownloadLog;

/**
 * 下载事件监听
 */
public abstract class DownloadListener2 {

    /**
     * wait
     */
    public abstract void onTaskWait(BaseDownloadTask adEvent);


    /**
     * prepare
     */
    public void onTaskPrepare(BaseDownloadTask adEvent) throws Throwable {
    }

    public abstract void onBlockStart(BaseDownloadTask adEvent, int blockIndex, int totalBlockCount);


    public void onTaskStart(BaseDownloadTask adEvent, String fileUrl, boolean isResume, int totalBlockCount, int totalSize) {
    }


    /**
     * Defaults to no retry. A subclass overrides this to ask for one.
     */
    public boolean shouldRetry() {
        return false;
    }


    public void onRetry(BaseDownloadTask adEvent, Throwable throwable, int retryCount, int maxRetry) {
    }


    /**
     * cancel
     */
    public void onCancel(BaseDownloadTask adEvent) {
    }


    /**
     * complete
     */
    public abstract void onComplete(BaseDownloadTask adEvent);


    /**
     * error
     */
    public abstract void onError(BaseDownloadTask adEvent, Throwable throwable);


    /**
     * progress
     */
    public abstract void onProgress(BaseDownloadTask adEvent, int totalProgress, int currentProgress);


    public abstract void onBlockComplete(BaseDownloadTask adEvent, int totalBlock, int currentBlock);

    public DownloadListener2() {
    }

    /**
     * The int argument is not stored. The constructor only logs a warning that priority is no
     * longer handled, and otherwise behaves like the no-argument constructor.
     */
    public DownloadListener2(int params) {
        FileDownloadLog.w(this, "not handle priority any more");
    }

}

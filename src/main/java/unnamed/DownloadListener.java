/*
 * Callbacks for a download task: progress, transfer counts, errors, a retry query, completion and
 * failure.
 */
package unnamed;

public interface DownloadListener {
    void onError(Exception exception);

    void onComplete();

    void onTransfer(DownloadTask task, long result, long total);

    void onFail(Exception exception);

    boolean shouldRetry(Exception exception);

    void onProgress(long progress);
}

/*
 * Turns download lifecycle callbacks into bookkeeping on a shared DownloadHelper2. Waits, errors
 * and progress events store the so-far byte count and release the task's record. Block starts
 * release the segment record and then store the so-far count. Retries and cancels run the base
 * handling before storing that count, and finished blocks store small-file progress. Every
 * bookkeeping method first checks isInvalid, which returns false here so nothing is filtered.
 * Subclasses supply findOrCreateSegment and may override shouldSkipTask to keep a record from
 * being released.
 */
package unnamed;

public abstract class DownloadListenerAdapter extends DownloadListener2 {
    /**
     * Set once and never null; every record, lookup and release goes through it.
     */
    private final DownloadHelper2 helper;

    public DownloadListenerAdapter(DownloadHelper2 helper) {
        if (helper == null) throw new IllegalArgumentException("helper must not be null!");
        this.helper = helper;
    }

    @Override
    public void onTaskWait(AdEvent baseAd) {
        saveProgress(baseAd);
    }

    @Override
    public void onError(AdEvent baseAd, Throwable e) {
        saveProgress(baseAd);
    }

    @Override
    public void onBlockStart(AdEvent baseAd, int blockId, int startOffset) {
        releaseTaskFile(baseAd);
        updateRecord(baseAd);
    }

    @Override
    public void onRetry(AdEvent baseAd, Throwable ex, int retryCount, int maxRetry) {
        // The base class handles the retry first, and only then is the so-far count stored.
        super.onRetry(baseAd, ex, retryCount, maxRetry);
        updateRecord(baseAd);
    }

    @Override
    public void onComplete(AdEvent baseAd) {

    }

    @Override
    public void onCancel(AdEvent baseAd) {
        super.onCancel(baseAd);
        updateRecord(baseAd);
    }

    @Override
    public void onProgress(AdEvent baseAd, int progress, int totalSize) {
        saveProgress(baseAd);
    }

    @Override
    public void onBlockComplete(AdEvent baseAd, int blockId, int blockSize) {
        updateSmallFileProgress(baseAd, blockId, blockSize);
    }

    public void updateRecord(AdEvent baseAd) {
        // isInvalid returns false unless overridden, so by default every event is recorded.
        if (isInvalid(baseAd)) return;
        helper.recordSoFar(baseAd.getId(), baseAd.getSoFarBytes());
    }

    public void updateSmallFileProgress(AdEvent baseAd, int blockId, int blockSize) {
        if (isInvalid(baseAd)) return;
        helper.recordSmallFileProgress(baseAd.getId(), baseAd.getSmallFileSoFarBytes(),
                baseAd.getSmallFileTotalBytes());
    }

    public DownloadHelper2 getHelper() {
        return helper;
    }

    /**
     * A null return makes releaseTaskFile do nothing.
     */
    public abstract DownloadRecord findOrCreateSegment(AdEvent task);

    public boolean isInvalid(AdEvent baseAd) {
        return false;
    }

    @Override
    public void onTaskPrepare(AdEvent baseAd) {

    }

    public void releaseTaskFile(AdEvent baseAd) {
        if (isInvalid(baseAd)) return;
        DownloadRecord r = findOrCreateSegment(baseAd);
        if (r != null) {
            helper.releaseRecord(r);
        }
    }

    public void saveProgress(AdEvent baseAd) {
        if (isInvalid(baseAd)) return;
        // The so-far count is stored before the lookup, so it is saved even when the release is
        // skipped.
        helper.recordSoFar(baseAd.getId(), baseAd.getSoFarBytes());
        DownloadRecord r = helper.findRecord(baseAd.getId());
        // When this returns true the record stays unreleased; it returns false unless overridden.
        if (shouldSkipTask(baseAd, r)) {
            return;
        }
        // No record is stored for this id, so there is nothing to release.
        if (r != null) {
            r.release();
        }
    }

    public boolean shouldSkipTask(AdEvent baseAd, DownloadRecord r) {
        return false;
    }

    public void handleTaskId(int taskId) {
        // An id of 0 means no task; an id the Downloader singleton does not know is ignored as
        // well.
        if (taskId == 0) return;
        AdEvent.TaskHolder holder = Downloader.getInstance().getTask(taskId);
        if (holder != null) {
            AdEvent task = holder.getOrigin();
            releaseTaskFile(task);
        }
    }
}

/*
 * Declares the storage contract for download tasks, keyed by an integer task id. Each task is held
 * as a FileDownloadModel, with its DownloadBlock entries listed per id. Status, progress,
 * completion and failure are updated through id-based calls, and models are read back singly by id
 * or as a ModelList snapshot.
 */
package unnamed;

import com.liulishuo.filedownloader.model.FileDownloadModel;

import java.util.List;

public interface FileDownloadStore {

    void onTaskAdded(final DownloadBlock downloadBlock);

    void updateTotal(int id, long total);

    void onComplete(int id, long total, String eTag, String fileName);

    void updateStatus(int id, int status);

    void updateBlock(int id, String finalUrl, long etagOrLastModified, long contentLength, int responseCode);

    void markTaskStarted(int id);

    void updateProgress(int id, int soFar, long progress);

    void onFailure(int id, Throwable throwable, long currentProgress);

    void saveModel(FileDownloadModel model);

    void markTaskPending(int id);

    void removeTask(int id);

    void insertModel(FileDownloadModel model);

    void updateSoFar(int id, long soFarBytes);

    void updateSpeed(int id, long speedBytes);

    void clear();

    void onError(int id, Throwable error);


    FileDownloadModel findModel(int id);

    List<DownloadBlock> findTasks(int id);

    ModelList getSnapshot();

    boolean remove(int id);


    /**
     * The snapshot can be iterated and edited: models can be added, inserted at a position or
     * removed. complete() is part of the contract, but its effect is left to implementers.
     */
    interface ModelList extends Iterable<FileDownloadModel> {
        void add(FileDownloadModel model);

        void complete();

        void insertAt(int position, FileDownloadModel model);

        void removeModel(FileDownloadModel model);
    }
}

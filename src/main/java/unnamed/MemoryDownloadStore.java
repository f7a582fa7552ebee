/*
 * Keeps download data in memory in two SparseArrays, each locked on itself. One holds models by
 * id, and the other holds each task's blocks as a list. saveModel and insertModel write models,
 * findModel reads them, and remove, clear and updateSpeed drop them. onTaskAdded grows a task's
 * block list, updateProgress sets one block's offset, findTasks copies the list out and removeTask
 * drops it. Most status callbacks store nothing, and getSnapshot returns an empty list.
 * createFactory returns a factory that builds a new store on each call.
 */
package unnamed;

import android.util.SparseArray;

import com.liulishuo.filedownloader.model.FileDownloadModel;
import com.liulishuo.filedownloader.util.FileDownloadLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MemoryDownloadStore implements FileDownloadStore {
    /**
     * Keyed by model id; every access takes this array's lock.
     */
    public final SparseArray<FileDownloadModel> modelMap = new SparseArray<>();
    /**
     * Keyed by task id; each list keeps that task's blocks in the order they were added, under
     * this array's lock.
     */
    public final SparseArray<List<DownloadBlock>> pendingTasks = new SparseArray<>();

    public MemoryDownloadStore() {
    }

    public static ModelStoreFactory createFactory() {
        return new ModelStoreFactory();
    }

    @Override
    public void markTaskStarted(int id) {

    }

    @Override
    public void updateSpeed(int id, long speed) {
        remove(id);
    }

    @Override
    public void updateStatus(int id, int status) {
    }

    @Override
    public void updateSoFar(int id, long soFar) {
    }

    @Override
    public void updateTotal(int id, long total) {
    }

    @Override
    public void removeTask(int id) {
        synchronized (pendingTasks) {
            pendingTasks.remove(id);
        }
    }

    @Override
    public void updateProgress(int taskId, int blockIndex, long progress) {
        synchronized (pendingTasks) {
            List<DownloadBlock> tasks = pendingTasks.get(taskId);
            // A task with no stored blocks is ignored.
            if (tasks == null) return;
            for (DownloadBlock task : tasks) {
                // Only the first matching block is changed: with connection indices 0, 1 and 2 and
                // blockIndex 1, only the second block gets the new offset.
                if (task.getConnectionIndex() == blockIndex) {
                    task.setCurrentOffset(progress);
                    break;
                }
            }
        }
    }

    @Override
    public void updateBlock(int id, String id2, long total, long soFar, int blockCount) {

    }

    @Override
    public void onComplete(int id, long total, String etag, String filename) {

    }

    @Override
    public void onFailure(int id, Throwable ex, long soFar) {

    }

    @Override
    public void onError(int id, Throwable ex) {

    }

    @Override
    public FileDownloadModel findModel(int id) {
        synchronized (modelMap) {
            FileDownloadModel model = modelMap.get(id);
            return model;
        }
    }

    @Override
    public void insertModel(FileDownloadModel model) {
        if (model == null) {
            FileDownloadLog.w(this, "update but model == null!");
            return;
        }
        // findModel takes the lock on its own, so the lookup and the replacement below run in two
        // separate locked sections.
        FileDownloadModel existingModel = findModel(model.getId());
        if (existingModel != null) {
            synchronized (modelMap) {
                modelMap.remove(model.getId());
                modelMap.put(model.getId(), model);
            }
        } else {
            // A new id is stored through saveModel.
            saveModel(model);
        }
    }

    @Override
    public boolean remove(int id) {
        synchronized (modelMap) {
            modelMap.remove(id);
        }
        // Returns true whether or not an entry existed.
        return true;
    }

    @Override
    public void clear() {
        synchronized (modelMap) {
            modelMap.clear();
        }
    }

    @Override
    public ModelList getSnapshot() {
        // Each call gives a new snapshot whose iterator is empty and whose mutators do nothing.
        return new EmptySnapshot();
    }

    public class EmptySnapshot implements ModelList {

        @Override
        public Iterator<FileDownloadModel> iterator() {
            return new EmptyModelIterator();
        }

        @Override
        public void insertAt(int location, FileDownloadModel model) {

        }

        @Override
        public void removeModel(FileDownloadModel model) {

        }

        @Override
        public void complete() {

        }

        @Override
        public void add(FileDownloadModel model) {

        }
    }

    public class EmptyModelIterator implements Iterator<FileDownloadModel> {

        @Override
        public boolean hasNext() {
            // Because hasNext is false, loops never call next; a direct call to next returns null.
            return false;
        }

        @Override
        public FileDownloadModel next() {
            return null;
        }

        @Override
        public void remove() {

        }
    }

    @Override
    public void saveModel(FileDownloadModel model) {
        synchronized (modelMap) {
            // There is no null check here, unlike insertModel: a null model throws on getId.
            modelMap.put(model.getId(), model);
        }
    }

    @Override
    public void onTaskAdded(DownloadBlock task) {
        int taskId = task.getId();
        synchronized (pendingTasks) {
            List<DownloadBlock> taskList = pendingTasks.get(taskId);
            // The first block for a task creates its list; a repeated block is appended again, not
            // merged.
            if (taskList == null) {
                taskList = new ArrayList<>();
                pendingTasks.put(taskId, taskList);
            }
            taskList.add(task);
        }
    }

    @Override
    public List<DownloadBlock> findTasks(int id) {
        // A fresh list is returned, which is empty for an unknown id; it holds the same block
        // objects the store holds.
        List<DownloadBlock> resultList = new ArrayList<>();

        List<DownloadBlock> tasks;
        synchronized (pendingTasks) {
            tasks = pendingTasks.get(id);
        }

        if (tasks != null) {
            resultList.addAll(tasks);
        }
        return resultList;
    }

    @Override
    public void markTaskPending(int id) {
    }

    /**
     * Each createStore call gives a new store that shares no data with any other.
     */
    public static class ModelStoreFactory implements DownloadStoreFactory.Factory {
        @Override
        public FileDownloadStore createStore() {
            return new MemoryDownloadStore();
        }
    }
}

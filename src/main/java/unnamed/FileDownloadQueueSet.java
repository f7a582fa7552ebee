/*
 * Collects download settings for a batch of AdEvent tasks, copies them onto each task, and then
 * queues the batch under one target listener. Settings are kept in boxed fields, so null means
 * "not set" and the task keeps its own value. A queue method (serialQueue, parallelQueue,
 * serialTasks or parallelTasks) must run before start or enqueue, because tasks stays null until
 * then. start resets every task before enqueuing, while enqueue does not reset them.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class FileDownloadQueueSet {
    private DownloadListener2 target;
    /**
     * Whichever queue method ran last sets this flag, and FileDownloadEngine.startQueue receives
     * it.
     */
    private boolean serial;
    private Boolean autoRetry;
    private Boolean autoSync;
    private Boolean syncCallback;
    private Integer priority;
    private Object tag;
    private Integer callbackRate;
    private Integer retryCount;
    private String path;
    /**
     * Created on the first addListener call; every listener in it is added to every task.
     */
    private List<AdEvent.FileDownloadListener> listeners;
    private AdEvent[] tasks;

    /**
     * The target becomes each task's listener and is handed to the engine with the queue, so a
     * null target is rejected here.
     */
    public FileDownloadQueueSet(DownloadListener2 downloadListener) {
        if (downloadListener == null) {
            throw new IllegalArgumentException("create FileDownloadQueueSet must with valid target!");
        }
        this.target = downloadListener;
    }

    public FileDownloadQueueSet serialQueue(List<AdEvent> list) {
        this.serial = true;
        // The list is copied into a new array, so later changes to the list do not change the
        // queued tasks.
        tasks = new AdEvent[list.size()];
        list.toArray(tasks);
        return this;
    }

    public FileDownloadQueueSet parallelQueue(List<AdEvent> list) {
        this.serial = false;
        tasks = new AdEvent[list.size()];
        list.toArray(tasks);
        return this;
    }

    public FileDownloadQueueSet addListener(AdEvent.FileDownloadListener fileDownloadListener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        this.listeners.add(fileDownloadListener);
        return this;
    }

    public FileDownloadQueueSet setAutoRetry(boolean z) {
        this.autoRetry = z;
        return this;
    }

    public FileDownloadQueueSet setCallbackRate(int i) {
        this.callbackRate = i;
        return this;
    }

    public FileDownloadQueueSet setNormalPriority() {
        return setPriority(0);
    }

    public FileDownloadQueueSet setSyncCallback(boolean z) {
        this.syncCallback = z;
        return this;
    }

    public FileDownloadQueueSet setAutoSync(boolean z) {
        this.autoSync = z;
        return this;
    }

    public FileDownloadQueueSet setPath(String str) {
        this.path = str;
        return this;
    }

    public FileDownloadQueueSet parallelTasks(AdEvent... taskArr) {
        this.serial = false;
        // Stores the passed array itself rather than a copy, so later writes to it by the caller
        // show through.
        this.tasks = taskArr;
        return this;
    }

    public void start() {
        // All tasks are reset first, and then a single enqueue handles the whole batch.
        for (AdEvent task : tasks) {
            task.reset();
        }
        enqueue();
    }

    public void enqueue() {
        for (AdEvent task : tasks) {
            task.setListener(this.target);
            // Each optional setting is pushed only when it was set. For example, if only
            // setRetryCount(3) was called, tasks get a retry count of 3 and keep their own
            // priority, path and tag.
            if (this.callbackRate != null) {
                task.setCallbackRate(this.callbackRate);
            }
            if (this.autoRetry != null) {
                task.setAutoRetry(this.autoRetry);
            }
            if (this.autoSync != null) {
                task.setAutoSync(this.autoSync);
            }
            if (this.priority != null) {
                task.setPriority(this.priority);
            }
            if (this.retryCount != null) {
                task.setRetryCount(this.retryCount);
            }
            if (this.tag != null) {
                task.setTag(this.tag);
            }
            if (this.listeners != null) {
                for (AdEvent.FileDownloadListener fileDownloadListener : listeners) {
                    task.addListener(fileDownloadListener);
                }
            }
            if (this.path != null) {
                task.setPath(this.path, true);
            }
            if (this.syncCallback != null) {
                task.setSyncCallback(this.syncCallback);
            }
            // A task is enqueued only after all of its settings are applied, and the engine starts
            // the queue once, after the loop.
            task.getQueueTask().enqueue();
        }
        // For example, serialTasks(a, b) followed by enqueue passes true here; parallelTasks(a, b)
        // passes false.
        FileDownloadEngine.getInstance().startQueue(this.target, this.serial);
    }

    public FileDownloadQueueSet serialTasks(AdEvent... taskArr) {
        this.serial = true;
        this.tasks = taskArr;
        return this;
    }

    public FileDownloadQueueSet setTag(Object obj) {
        this.tag = obj;
        return this;
    }

    public FileDownloadQueueSet setHighPriority() {
        // -1 marks high priority, compared with 0 for normal. The value reaches tasks only when
        // enqueue runs.
        setPriority(-1);
        return this;
    }

    public FileDownloadQueueSet setPriority(int i) {
        this.priority = i;
        return this;
    }

    public FileDownloadQueueSet setRetryCount(int i) {
        this.retryCount = i;
        return this;
    }
}

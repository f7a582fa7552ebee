/*
 * Serves a download service interface by forwarding every task query and command to the held
 * DownloadTaskManager, while foreground requests go to the FileDownloadService reached through a
 * weak reference. Lifecycle callbacks tie the instance to the ServiceConnectionHub singleton:
 * onStartCommand registers it and onDestroy reports a disconnect. The task manager is fixed at
 * construction, and the service may disappear at any time, so only the foreground methods have to
 * check what they hold.
 */
package unnamed;

import android.app.Notification;
import android.content.Intent;
import android.os.IBinder;

import com.liulishuo.filedownloader.model.FileDownloadHeader;
import com.liulishuo.filedownloader.services.FileDownloadService;

import java.lang.ref.WeakReference;

/**
 * Delegates download service calls to a {@link DownloadTaskManager} and
 * foreground requests to the held {@link FileDownloadService}.
 */
public class DownloadServiceImpl extends FileDownloadIpc.DownloadServiceStub implements ServiceLifecycle {

    private final DownloadTaskManager taskManager;
    /**
     * Held weakly so this object does not keep the service alive; the reference itself may be null
     * or cleared, which is why both foreground methods test it before each use.
     */
    private final WeakReference<FileDownloadService> serviceRef;

    public DownloadServiceImpl(final WeakReference<FileDownloadService> serviceRef,
                               final DownloadTaskManager downloadTaskManager) {
        this.serviceRef = serviceRef;
        this.taskManager = downloadTaskManager;
    }

    /**
     * Has the same two method names this class calls on ServiceConnectionHub, register taking the
     * implementation and onDisconnected taking nothing.
     */
    public interface ConnectionListener {
        void register(final DownloadServiceImpl serviceImpl);

        void onDisconnected();
    }

    @Override
    public byte getStatus(int id) {
        return this.taskManager.getStatus(id);
    }

    @Override
    public boolean isIdle() {
        return this.taskManager.isIdle();
    }

    @Override
    public long getSoFarBytes(int downloadId) {
        return this.taskManager.getSoFarBytes(downloadId);
    }

    @Override
    public long getTotalBytes(int downloadId) {
        return this.taskManager.getTotalBytes(downloadId);
    }

    @Override
    public void start(String url, String path, boolean pathAsDirectory, int callbackProgressTimes, int callbackProgressMinIntervalMillis, int autoRetryTimes, boolean isForceReDownload, FileDownloadHeader header, boolean isWifiRequired) {
        // Every argument is passed through unchanged; the retry count, progress limits and Wi-Fi
        // flag take effect only in the task manager.
        this.taskManager.start(url, path,
                pathAsDirectory, callbackProgressTimes, callbackProgressMinIntervalMillis, autoRetryTimes,
                isForceReDownload, header, isWifiRequired);
    }

    @Override
    public boolean isRunning(int downloadId) {
        return this.taskManager.isRunning(downloadId);
    }

    @Override
    public void onCallbackEvent(IDownloadCallbackIpc callback) {

    }

    @Override
    public void clearTasks() {
        this.taskManager.clearTasks();
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in onStartCommand, telling the hub the connection is gone
        // once the service is destroyed.
        ServiceConnectionHub.getInstance().onDisconnected();;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onMessage(IDownloadCallbackIpc callback) {

    }

    @Override
    public void onStartCommand(Intent intent, int flags, int startId) {
        // Runs on every start command rather than once, so a service started several times
        // registers this same instance each time.
        ServiceConnectionHub.getInstance().register(this);
    }

    @Override
    public boolean isDownloading(String url, String path) {
        return this.taskManager.isDownloading(url, path);
    }

    @Override
    public boolean isTaskExists(int taskId) {
        return this.taskManager.isTaskExists(taskId);
    }

    @Override
    public boolean pause(int downloadId) {
        return this.taskManager.pause(downloadId);
    }

    @Override
    public void pauseAllTasks() {
        this.taskManager.pauseAllTasks();
    }

    @Override
    public void startForeground(int id, Notification notification) {
        // If there is no reference or the service has been collected, the request is dropped
        // silently instead of throwing.
        if(serviceRef == null || serviceRef.get() == null) return;
        this.serviceRef.get().startForeground(id, notification);
    }

    @Override
    public void stopForeground(boolean removeNotification) {
        // Uses the same guard as startForeground, so a stop request on a collected service does
        // nothing.
        if(serviceRef == null || serviceRef.get() == null) return;
        this.serviceRef.get().stopForeground(removeNotification);
    }
}

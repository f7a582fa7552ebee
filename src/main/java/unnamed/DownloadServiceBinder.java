/*
 * The binder of the file download service. It forwards each remote query and control call to
 * DownloadTaskManager and each foreground request to the service. It also fans progress snapshots
 * out to registered remote callbacks. The constructor makes this object MessageDispatcher's
 * listener, and onDestroy clears it. Until then snapshots flow from the dispatcher to onMessage to
 * broadcastSnapshot and on to every registered DownloadCallbackIpc.
 */
package unnamed;

import android.app.Notification;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.liulishuo.filedownloader.message.MessageSnapshot;
import com.liulishuo.filedownloader.model.FileDownloadHeader;
import com.liulishuo.filedownloader.services.FileDownloadService;

import java.lang.ref.WeakReference;

public class DownloadServiceBinder extends FileDownloadIpc.DownloadServiceStub
        implements MessageDispatcher.Listener, ServiceLifecycle {

    /**
     * RemoteCallbackList removes a callback automatically when its client process dies.
     */
    private final RemoteCallbackList<DownloadCallbackIpc> callbacks;
    /**
     * A weak reference, so the binder does not keep the service alive. Once the service is
     * collected, the foreground calls do nothing.
     */
    private final WeakReference<FileDownloadService> serviceRef;
    private final DownloadTaskManager taskManager;

    public DownloadServiceBinder(WeakReference<FileDownloadService> serviceRef, DownloadTaskManager taskManager) {
        callbacks = new RemoteCallbackList<>();
        this.serviceRef = serviceRef;
        this.taskManager = taskManager;
        // From here until onDestroy resets it, dispatcher snapshots are delivered to onMessage.
        MessageDispatcher.getInstance().setListener(this);
    }

    /**
     * Synchronized because RemoteCallbackList throws IllegalStateException if beginBroadcast is
     * called while another broadcast is still open.
     */
    private synchronized int broadcastSnapshot(MessageSnapshot snapshot) {
        final int N = callbacks.beginBroadcast();
        try {
            for (int i = 0; i < N; ++i) {
                // A RemoteException from one callback ends the loop, so later callbacks do not
                // receive this snapshot. The returned N counts the registered callbacks, not those
                // reached.
                callbacks.getBroadcastItem(i).onMessage(snapshot);
            }
        } catch (RemoteException e) {
            DownloadLogger.error(this, e, "callback error");
        } finally {
            // finishBroadcast always runs, so the next broadcast can begin even after an
            // exception.
            callbacks.finishBroadcast();
        }
        return N;
    }


    @Override
    public void onDestroy() {
        MessageDispatcher.getInstance().setListener(null);
    }

    @Override
    public void startForeground(int id, Notification notification) throws RemoteException {
        // A null reference or a collected service makes the call return silently.
        if (serviceRef == null || serviceRef.get() == null) {
            return;
        }

        serviceRef.get().startForeground(id, notification);
    }

    @Override
    public void stopForeground(boolean b) throws RemoteException {
        if (serviceRef == null || serviceRef.get() == null) {
            return;
        }

        serviceRef.get().stopForeground(b);
    }

    @Override
    public byte getStatus(int i) throws RemoteException {
        return taskManager.getStatus(i);
    }

    @Override
    public boolean isIdle() throws RemoteException {
        return taskManager.isIdle();
    }

    @Override
    public long getTotalBytes(int i) throws RemoteException {
        return taskManager.getTotalBytes(i);
    }

    @Override
    public boolean isDownloading(int i) throws RemoteException {
        return taskManager.isDownloading(i);
    }

    @Override
    public boolean pause(int id) throws RemoteException {
        return taskManager.pause(id);
    }

    @Override
    public void pauseAllTasks() throws RemoteException {
        taskManager.pauseAll();
    }

    @Override
    public boolean checkDuplicate(String path, String filename) throws RemoteException {
        return taskManager.checkDuplicate(path, filename);
    }

    @Override
    public void startDownload(String url, String path, boolean pathAsDirectory,
                              int callbackProgressTimes, int callbackProgressMinIntervalMillis,
                              int autoRetryTimes, boolean forceReDownload, FileDownloadHeader header, boolean isWifiRequired) throws RemoteException {
        // All parameters are passed to the task manager unchanged.
        taskManager.start(url, path, pathAsDirectory, callbackProgressTimes,
                callbackProgressMinIntervalMillis, autoRetryTimes, forceReDownload,
                header, isWifiRequired);
    }

    @Override
    public boolean isTaskRunning(int id) throws RemoteException {
        return taskManager.isTaskRunning(id);
    }

    /**
     * Start commands need no handling in this binder.
     */
    @Override
    public void onStartCommand(Intent intent, int flags, int startId) {

    }

    @Override
    public void onMessage(MessageSnapshot snapshot) {
        broadcastSnapshot(snapshot);
    }

    @Override
    public void registerCallback(DownloadCallbackIpc callback) throws RemoteException {
        callbacks.register(callback);
    }

    @Override
    public void unregisterCallback(DownloadCallbackIpc callback) throws RemoteException {
        callbacks.unregister(callback);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Clients binding to the service receive this object itself as the IBinder.
        return this;
    }

    @Override
    public void clearAll() throws RemoteException {
        taskManager.clearAll();
    }

    @Override
    public long getSoFarBytes(int i) throws RemoteException {
        return taskManager.getSoFarBytes(i);
    }
}

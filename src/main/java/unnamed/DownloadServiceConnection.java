/*
 * Routes download operations to a download service running in a separate process over the
 * FileDownloadIpc interface, and sends each call to DownloadFallback instead while no connection
 * exists. Every operation first checks isConnected, then calls the proxy returned by
 * getRemoteService; a RemoteException is printed and replaced by a fixed default value.
 * asInterface turns the bound IBinder into that proxy. Progress messages come back through
 * DownloadCallbackStub, which createCallback builds and registerCallback hands to the service, and
 * are passed on to MessageDispatcher.
 */
package unnamed;

import android.app.Notification;
import android.os.IBinder;
import android.os.RemoteException;

import com.liulishuo.filedownloader.message.MessageSnapshot;
import com.liulishuo.filedownloader.model.FileDownloadHeader;
import com.liulishuo.filedownloader.services.FileDownloadService;

public class DownloadServiceConnection extends DownloadServiceBase<DownloadServiceConnection.DownloadCallbackStub, FileDownloadIpc> {

    public DownloadServiceConnection() {
        // The base class receives FileDownloadService.SeparateProcessService, so every remote call
        // below crosses a process boundary and can throw RemoteException.
        super(FileDownloadService.SeparateProcessService.class);
    }

    @Override
    public void registerCallback(FileDownloadIpc service, DownloadCallbackStub cb) throws RemoteException {
        service.registerCallback(cb);
    }

    @Override
    public DownloadCallbackStub createCallback() {
        return new DownloadCallbackStub();
    }

    @Override
    public byte getStatus(int downloadId) {
        if (!isConnected()) {
            return DownloadFallback.getStatus(downloadId);
        }
        try {
            return getRemoteService().getStatus(downloadId);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // A failed remote call returns status 0, which callers cannot tell apart from a real
        // status of 0.
        return 0;
    }

    @Override
    public boolean isIdle() {
        if (!isConnected()) {
            return DownloadFallback.isIdle();
        }
        try {
            return getRemoteService().isIdle();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // When IPC fails, this reports idle (true), while the per-task queries default to false or
        // 0.
        return true;
    }

    @Override
    public long getSoFar(int downloadId) {
        if (!isConnected()) {
            return DownloadFallback.getSoFar(downloadId);
        }
        try {
            return getRemoteService().getSoFar(downloadId);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public long getTotal(int downloadId) {
        if (!isConnected()) {
            return DownloadFallback.getTotal(downloadId);
        }
        try {
            return getRemoteService().getTotal(downloadId);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public boolean start(String url, String path, boolean pathAsDirectory,
                         int callbackProgressTimes, int callbackProgressMinInterval,
                         int autoRetryTimes, boolean forceReDownload,
                         FileDownloadHeader header, boolean isWifiRequired) {
        if (!isConnected()) {
            // Only url, path and pathAsDirectory reach the fallback, so the progress, retry,
            // force, header and Wi-Fi arguments are dropped while disconnected.
            return DownloadFallback.start(url, path, pathAsDirectory);
        }
        try {
            getRemoteService().start(url, path, pathAsDirectory, callbackProgressTimes,
                    callbackProgressMinInterval, autoRetryTimes, forceReDownload, header, isWifiRequired);
            // The remote start returns nothing, so true only means the request reached the
            // service, not that the download succeeded.
            return true;
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean isTaskRunning(int downloadId) {
        if (!isConnected()) {
            return DownloadFallback.isTaskRunning(downloadId);
        }
        try {
            return getRemoteService().isTaskRunning(downloadId);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void clearAllTaskData() {
        if (!isConnected()) {
            DownloadFallback.clearAllTaskData();
            return;
        }
        try {
            getRemoteService().clearAllTaskData();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirror of registerCallback; the caller supplies the service proxy and handles any
     * RemoteException.
     */
    @Override
    public void unregisterCallback(FileDownloadIpc service, DownloadCallbackStub cb) throws RemoteException {
        service.unregisterCallback(cb);
    }

    @Override
    public boolean isTaskOver(int downloadId) {
        if (!isConnected()) {
            return DownloadFallback.isTaskOver(downloadId);
        }
        try {
            return getRemoteService().isTaskOver(downloadId);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean isDownloading(String url, String path) {
        if (!isConnected()) {
            return DownloadFallback.isDownloading(url, path);
        }
        try {
            return getRemoteService().isDownloading(url, path);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public FileDownloadIpc asInterface(IBinder service) {
        // Wraps the raw binder in the FileDownloadIpc proxy that getRemoteService later returns.
        return FileDownloadIpc.DownloadServiceStub.asInterface(service);
    }

    @Override
    public boolean pause(int downloadId) {
        if (!isConnected()) {
            return DownloadFallback.pause(downloadId);
        }
        try {
            return getRemoteService().pause(downloadId);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void pauseAllTasks() {
        if (!isConnected()) {
            DownloadFallback.pauseAllTasks();
            return;
        }
        try {
            getRemoteService().pauseAllTasks();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void startForeground(int id, Notification notification) {
        if (!isConnected()) {
            DownloadFallback.startForeground(id, notification);
            return;
        }
        try {
            getRemoteService().startForeground(id, notification);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void stopForeground(boolean removeNotification) {
        if (!isConnected()) {
            DownloadFallback.stopForeground(removeNotification);
            return;
        }
        try {
            getRemoteService().stopForeground(removeNotification);
        } catch (RemoteException e) {
            e.printStackTrace();
        } finally {
            // The finally block clears the inherited foreground flag even when the remote call
            // throws, but the fallback path returns early and leaves the flag unchanged.
            foreground = false;
        }
    }

    /**
     * Callback object handed to the remote service, which calls onMessage once per message
     * snapshot; each snapshot goes straight to the MessageDispatcher singleton.
     */
    public static class DownloadCallbackStub extends DownloadCallbackIpc.CallbackStub {
        @Override
        public void onMessage(MessageSnapshot snapshot) throws RemoteException {
            MessageDispatcher.getInstance().dispatch(snapshot);
        }
    }
}

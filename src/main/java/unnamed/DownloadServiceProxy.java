/*
 * Fronts a download service that runs as a separate Android service: each query and command goes
 * to the registered DownloadService when one is connected and to the static DownloadFallback
 * otherwise. startService launches the service and queues an optional callback. When the service
 * later connects, register stores it, runs the queued callbacks and posts a connected event
 * through ServiceSingleton, while onDisconnected clears it and posts a disconnected event.
 * Connection state is simply whether the service field is non-null, so callers can use the proxy
 * before, during and after binding.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.liulishuo.filedownloader.event.DownloadServiceConnectChangedEvent;
import com.liulishuo.filedownloader.model.FileDownloadHeader;
import com.liulishuo.filedownloader.services.FileDownloadService;

import java.util.ArrayList;
import java.util.List;

public class DownloadServiceProxy implements DownloadConnector, DownloadService.ServiceConnectListener {
    private static final Class<?> SERVICE_CLASS = FileDownloadService.SharedMainProcessService.class;
    /**
     * Set by register and cleared by stopService or onDisconnected; every method treats non-null
     * as connected.
     */
    private DownloadService service;
    /**
     * Records whether the app was in the foreground at the last startService call; only
     * stopForeground on the connected path resets it to false.
     */
    private boolean isForeground = false;
    /**
     * Callbacks waiting for the connection; startService skips a Runnable already in the list, so
     * passing the same one twice runs it once.
     */
    private final ArrayList<Runnable> pendingTasks = new ArrayList<>();

    public DownloadServiceProxy() {
    }

    @Override
    public byte getStatus(int downloadId) {
        if (!this.isConnected()) {
            return DownloadFallback.getStatus(downloadId);
        } else {
            return this.service.getStatus(downloadId);
        }
    }

    @Override
    public boolean isConnected() {
        return this.service != null;
    }

    @Override
    public boolean isIdle() {
        if (!this.isConnected()) {
            return DownloadFallback.isIdle();
        } else {
            return this.service.isIdle();
        }
    }

    @Override
    public long getSoFarBytes(int downloadId) {
        return !this.isConnected() ? DownloadFallback.getSoFarBytes(downloadId) : this.service.getSoFarBytes(downloadId);
    }

    @Override
    public void register(DownloadService service) {
        this.service = service;
        // Running a copy after clearing lets a task call startService and queue new work without
        // changing the list being iterated; such new entries wait for the next register.
        List<Runnable> pendingTasksCopy = (List)this.pendingTasks.clone();
        this.pendingTasks.clear();

        for(Runnable task : pendingTasksCopy) {
            task.run();
        }

        // Posted only after the queued tasks have run, so listeners hear of the connection after
        // the callbacks are done.
        ServiceSingleton.getInstance().post(new DownloadServiceConnectChangedEvent(DownloadServiceConnectChangedEvent.ConnectStatus.connected, SERVICE_CLASS));
    }

    @Override
    public void startService(Context context) {
        this.startService(context, (Runnable)null);
    }

    @Override
    public long getTotalBytes(int downloadId) {
        return !this.isConnected() ? DownloadFallback.getTotalBytes(downloadId) : this.service.getTotalBytes(downloadId);
    }

    @Override
    public void stopService(Context context) {
        context.stopService(new Intent(context, SERVICE_CLASS));
        // Unlike onDisconnected, no disconnected event is posted here; later calls go to
        // DownloadFallback at once.
        this.service = null;
    }

    @Override
    public void startService(Context context, Runnable connectedRunnable) {
        if (connectedRunnable != null && !this.pendingTasks.contains(connectedRunnable)) {
            this.pendingTasks.add(connectedRunnable);
        }

        Intent intent = new Intent(context, SERVICE_CLASS);
        // The foreground check is redone on each start and passed to the service as the
        // is_foreground extra.
        this.isForeground = StringFormat.isInForeground(context);
        intent.putExtra("is_foreground", this.isForeground);

        if (this.isForeground) {
            if (DownloadLogger.enabled) {
                DownloadLogger.log(this, "start foreground service");
            }

            // API 26 and later use startForegroundService for a service that is expected to go
            // foreground; older versions use the plain call.
            if (Build.VERSION.SDK_INT >= 26) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        } else {
            context.startService(intent);
        }
    }

    @Override
    public boolean start(String url, String path, boolean pathAsDirectory, int callbackProgressTimes, int callbackProgressMinInterval, int autoRetryTimes, boolean forceReDownload, FileDownloadHeader headers, boolean isWifiRequired) {
        if (!this.isConnected()) {
            // Without a connection only url, path and pathAsDirectory reach the fallback; the
            // progress, retry, re-download, header and Wi-Fi settings are dropped.
            return DownloadFallback.start(url, path, pathAsDirectory);
        } else {
            this.service.start(url, path, pathAsDirectory, callbackProgressTimes, callbackProgressMinInterval, autoRetryTimes, forceReDownload, headers, isWifiRequired);
            // When connected this reports true once the request is handed over, whatever the
            // service then does with it.
            return true;
        }
    }

    @Override
    public boolean isRunning(int downloadId) {
        return !this.isConnected() ? DownloadFallback.isRunning(downloadId) : this.service.isRunning(downloadId);
    }

    @Override
    public void clearTasks() {
        if (!this.isConnected()) {
            DownloadFallback.clearTasks();
        } else {
            this.service.clearTasks();
        }
    }

    @Override
    public void onDisconnected() {
        this.service = null;
        ServiceSingleton.getInstance().post(new DownloadServiceConnectChangedEvent(DownloadServiceConnectChangedEvent.ConnectStatus.disconnected, SERVICE_CLASS));
    }

    @Override
    public boolean isDownloading(int downloadId) {
        return !this.isConnected() ? DownloadFallback.isDownloading(downloadId) : this.service.isDownloading(downloadId);
    }

    @Override
    public boolean isForeground() {
        return this.isForeground;
    }

    @Override
    public boolean isTaskExists(String url, String path) {
        return !this.isConnected() ? DownloadFallback.isTaskExists(url, path) : this.service.isTaskExists(url, path);
    }

    @Override
    public boolean pause(int downloadId) {
        return !this.isConnected() ? DownloadFallback.pause(downloadId) : this.service.pause(downloadId);
    }

    @Override
    public void pauseAllTasks() {
        if (!this.isConnected()) {
            DownloadFallback.pauseAllTasks();
        } else {
            this.service.pauseAllTasks();
        }
    }

    @Override
    public void startForeground(int notificationId, Notification notification) {
        if (!this.isConnected()) {
            DownloadFallback.startForeground(notificationId, notification);
        } else {
            this.service.startForeground(notificationId, notification);
        }
    }

    @Override
    public void stopForeground(boolean removeNotification) {
        if (!this.isConnected()) {
            DownloadFallback.stopForeground(removeNotification);
        } else {
            this.service.stopForeground(removeNotification);
            // The flag is cleared only on the connected path; the fallback branch leaves it
            // unchanged.
            this.isForeground = false;
        }
    }
}

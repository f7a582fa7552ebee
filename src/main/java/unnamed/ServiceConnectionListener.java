/*
 * Turns download service connection events into onServiceConnected and onServiceDisconnected calls
 * for subclasses, and remembers the last status.
 */
package unnamed;

import com.liulishuo.filedownloader.event.DownloadServiceConnectChangedEvent;
import com.liulishuo.filedownloader.event.IDownloadEvent;
import com.liulishuo.filedownloader.event.IDownloadListener;

/**
 * Listens for changes of the download service connection status.
 */
public abstract class ServiceConnectionListener extends IDownloadListener {
    private DownloadServiceConnectChangedEvent.ConnectStatus connectStatus;

    @Override
    public boolean callback(IDownloadEvent event) {
        if (event instanceof DownloadServiceConnectChangedEvent) {
            this.connectStatus = ((DownloadServiceConnectChangedEvent) event).getStatus();
            // Any status other than connected is treated as a disconnect.
            if (this.connectStatus == DownloadServiceConnectChangedEvent.ConnectStatus.connected) {
                onServiceConnected();
            } else {
                onServiceDisconnected();

            }
        }

        // Returns false for every event, including the ones it handles.
        return false;
    }

    public abstract void onServiceConnected();

    public abstract void onServiceDisconnected();

    /**
     * Null until the first connection event arrives.
     */
    public DownloadServiceConnectChangedEvent.ConnectStatus getConnectStatus() {
        return this.connectStatus;
    }
}

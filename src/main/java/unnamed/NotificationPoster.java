/*
 * Promotes the FileDownloader service to the foreground with a given notification, binding the
 * service first when it is not yet connected.
 */
package unnamed;

import android.app.Notification;

import com.liulishuo.filedownloader.FileDownloader;

public class NotificationPoster {
    /**
     * post notification
     *
     * @return whether the notification was posted immediately.
     */
    public boolean postNotification(final int id, final Notification notification) {
        boolean posted;
        if (FileDownloader.getImpl().isServiceConnected()) {
            posted = true;
            FileDownloader.getImpl().startForeground(id, notification);
        } else {
            posted = false;
            // not ready yet: post once it is
            FileDownloader.getImpl().bindService(new Runnable() {
                @Override
                public void run() {
                    // Runs from the bind callback with the captured id and notification, after
                    // postNotification has already returned false.
                    FileDownloader.getImpl().startForeground(id, notification);
                }
            });
        }
        return posted;
    }

}

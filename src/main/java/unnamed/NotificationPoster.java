package unnamed;

import android.app.Notification;

public class NotificationPoster {
    /**
     * post notification
     *
     * @return whether the notification was posted immediately.
     */
    public boolean postNotification(final int id, final Notification notification) {
        boolean posted;
        if (FileDownloadEngine.getInstance().isReady()) {
            posted = true;
            FileDownloadEngine.getInstance().showNotification(id, notification);
        } else {
            posted = false;
            // not ready yet: post once it is
            FileDownloadEngine.getInstance().executeWhenReady(new Runnable() {
                @Override
                public void run() {
                    FileDownloadEngine.getInstance().showNotification(id, notification);
                }
            });
        }
        return posted;
    }

}

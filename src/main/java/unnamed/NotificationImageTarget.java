/*
 * Shows a loaded bitmap in one ImageView of a notification's RemoteViews, then posts the
 * notification again so the change appears. The ready and cleared callbacks both go through
 * setBitmap. It sets the image, or null when the load is cleared, and then notifies under the same
 * id, which replaces the notification already shown.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;

/**
 * 把加载好的图片放进通知的 RemoteViews 里的一个 ImageView, 然后重新发出该通知
 */
public class NotificationImageTarget extends ImageTarget<Bitmap> {

    private final Context context;
    private final int viewId;
    private final RemoteViews remoteViews;
    private final Notification notification;
    private final int notificationId;

    public NotificationImageTarget(Context context, int viewId, RemoteViews remoteViews, Notification notification, int notificationId) {
        // Only the application context is kept, so this target never holds on to a caller's
        // activity.
        this.context = context.getApplicationContext();
        this.viewId = viewId;
        this.remoteViews = remoteViews;
        this.notification = notification;
        this.notificationId = notificationId;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable ImageTransition<? super Bitmap> transition) {
        setBitmap(resource);
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        setBitmap(null);
    }

    private void setBitmap(@Nullable Bitmap bitmap) {
        remoteViews.setImageViewBitmap(viewId, bitmap);
        NotificationManagerCompat.from(context).notify(notificationId, notification);
    }
}

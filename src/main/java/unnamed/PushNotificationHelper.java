/*
 * Turns one push message into a single posted notification with a custom layout.
 * showPushNotification reads options from the query parameters of the message's jumpConfig URI and
 * resolves that URI through ARouter to an Activity class. It wraps an Intent for that class in a
 * PendingIntent and gets its builder from createChannelBuilder, which on Android O and later also
 * registers the channel group and channel. The notification is posted under the fixed
 * NOTIFICATION_ID, whose string form also serves as the channel id, and an image-loading target
 * receives the same RemoteViews and notification. A counter in MmkvHelper, keyed by
 * DateUtils3.getCurrentTimeString() plus the push id, is raised both when notifications are
 * disabled and after a post.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.NotificationUtils;
import com.blankj.utilcode.util.RomUtils;
import com.blankj.utilcode.util.Utils;
import com.elravo.pushactivity.PushBean;
import com.elravo.pushactivity.R;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class PushNotificationHelper {

    public static String CHANNEL_ID = StringDecryptor.decrypt("");

    /**
     * Every push is posted under this one id, so a new push replaces the previous one instead of
     * stacking; String.valueOf also turns it into the channel id "88100".
     */
    public static int NOTIFICATION_ID = 88100;

    /**
     * Android keeps a channel's user-facing settings such as importance and sound once it exists,
     * so calling this again with the same id does not reapply the values below.
     */
    public static NotificationCompat.Builder createChannelBuilder(Context context, String channelID) {
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(StringDecryptor.decrypt(""));
        String GroupID = StringDecryptor.decrypt("");
        String CHANNEL_NAME = StringDecryptor.decrypt("");

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannelGroup notificationChannelGroup = new NotificationChannelGroup(GroupID, CHANNEL_NAME);
            mNotificationManager.createNotificationChannelGroup(notificationChannelGroup);
            NotificationChannel channel = new NotificationChannel(channelID, StringDecryptor.decrypt("") + channelID,
                    NotificationManager.IMPORTANCE_HIGH);
            channel.setImportance(NotificationManager.IMPORTANCE_HIGH);
            channel.enableVibration(false);
            channel.setDescription("");
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            channel.enableLights(false);
            channel.setShowBadge(false);
            channel.setBypassDnd(false);
            channel.setGroup(GroupID);
            // With sound, vibration and lights all off the channel is silent, while high
            // importance still lets it appear as a banner.
            channel.setSound(null, null);
            mNotificationManager.createNotificationChannel(channel);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelID).setTicker("")
                .setContentTitle("")
                .setAutoCancel(true)
                .setVibrate(null)
                .setSound(null)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.app_icon);
        // When the RomUtils check is false, this notification is made the summary of the GroupID
        // group; otherwise no group is set.
        if (!RomUtils.isXiaomi()) {
            builder.setGroup(GroupID);
            builder.setGroupSummary(true);
        }
        // Up to API 25 there are no channels, so the builder's priority decides whether a heads-up
        // shows; from API 26 the channel importance set above does that.
        if (android.os.Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            builder.setPriority(Notification.PRIORITY_MAX);
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            builder.setVisibility(Notification.VISIBILITY_PUBLIC);
        }
        return builder;
    }


    /**
     * 显示自定义的 Push 通知
     */
    public static void showPushNotification(Context context, PushBean pushBean) {
        // With notifications disabled nothing is shown, but the counter is still raised; for id 42
        // the key is the current time string followed by 42.
        if (!NotificationUtils.areNotificationsEnabled()) {
            EventTracker.track(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            int limitCount = MmkvHelper.getInt(DateUtils3.getCurrentTimeString() + pushBean.id, 0);
            MmkvHelper.putInt(DateUtils3.getCurrentTimeString() + pushBean.id, limitCount + 1);
            return;
        }
        if (!NotificationUtils.areNotificationsEnabled()) {
            EventTracker.track(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            int limitCount = MmkvHelper.getInt(DateUtils3.getCurrentTimeString() + pushBean.id, 0);
            MmkvHelper.putInt(DateUtils3.getCurrentTimeString() + pushBean.id, limitCount + 1);
            return;
        }
        if (pushBean == null) {
            Logger2.logPairInfo(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            return;
        }

        if(pushBean == null) {
            return;
        }

        // Without jumpConfig there is no route to open, so no notification is posted and the
        // counter is left unchanged.
        if (TextUtils.isEmpty(pushBean.jumpConfig)) {
            return;
        }

        Uri uri = Uri.parse(pushBean.jumpConfig);
        // A missing parameter keeps the default, and a value that does not parse as an int falls
        // back to the same default: 0 here, 1 for print_enable.
        int ios_enable = 0;

        if (uri.getQueryParameter(StringDecryptor.decrypt("")) != null) {
            try {
                ios_enable = Integer.parseInt(uri.getQueryParameter(StringDecryptor.decrypt("")));
            } catch (Exception e) {
                e.printStackTrace();
                ios_enable = 0;
            }

        }

        int print_enable = 1;
        if (uri.getQueryParameter(StringDecryptor.decrypt("")) != null) {
            try {
                print_enable = Integer.parseInt(uri.getQueryParameter(StringDecryptor.decrypt("")));
            } catch (Exception e) {
                e.printStackTrace();
                print_enable = 1;
            }
        }

        // Stays empty when the parameter is absent and goes to EventTracker only when non-empty,
        // but it is put into the Intent either way.
        String puckageUrl = "";
        if (uri.getQueryParameter(StringDecryptor.decrypt("")) != null) {
            try {
                puckageUrl = StringDecryptor.decrypt("") + uri.getQueryParameter(StringDecryptor.decrypt(""));
            } catch (Exception e) {
                e.printStackTrace();
                puckageUrl = "";
            }

        }
        if (!TextUtils.isEmpty(puckageUrl)) {
            EventTracker.track(StringDecryptor.decrypt(""),puckageUrl);
        }

        // This one RemoteViews instance is shared by the builder, notification.contentView and the
        // image target.
        RemoteViews mRemoteViews = new RemoteViews(Utils.getApp().getPackageName(), R.layout.layout_notification_wifi);
        try {

            if (RomUtils.isXiaomi()) {
                mRemoteViews.setInt(R.id.container, StringDecryptor.decrypt("")
                        , R.color.white);
            }
            // completion fills in the postcard's destination class from the route table; any
            // exception while resolving jumps to the outer catch, and no notification is posted.
            Postcard postcard = ARouter.getInstance().build(uri);
            LogisticsCenter.completion(postcard);
            Class destinatio = postcard.getDestination();
            Intent intent = new Intent(context, destinatio);

            // NEW_TASK is needed to start an Activity from a non-Activity context, and CLEAR_TASK
            // makes the destination the only Activity in its task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            intent.putExtra(StringDecryptor.decrypt(""), ios_enable);
            intent.putExtra(StringDecryptor.decrypt(""), print_enable);
            intent.putExtra(StringDecryptor.decrypt(""), puckageUrl);

            PendingIntent pendingIntent = null;
            // Request code 0 with FLAG_UPDATE_CURRENT makes every push reuse one PendingIntent
            // whose extras are overwritten by the latest push. The PushAutoTrackHelper calls
            // around getActivity report that intent to the analytics SDK. If creation throws, the
            // notification is posted without a content intent.
            try {
                PushAutoTrackHelper.hookIntentGetActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            } catch (Exception e) {
                e.printStackTrace();
                pendingIntent = null;
            }
            NotificationCompat.Builder builder = createChannelBuilder(context, String.valueOf(NOTIFICATION_ID));
            builder.setCustomContentView(mRemoteViews);
            if (pendingIntent != null) {
                builder.setContentIntent(pendingIntent);
            }
            builder.setAutoCancel(true);

            Notification notification = builder.build();
            // Sets the layout directly on the built Notification, the same object handed to the
            // image target and posted below.
            notification.contentView = mRemoteViews;
            // image 获取
            NotificationImageTarget target = new NotificationImageTarget(context, R.id.iv_bg, mRemoteViews, notification, NOTIFICATION_ID);
            ImageLoader.with(context.getApplicationContext())
                    .asBitmap()
                    .load(pushBean.imageUrl)
                    .into(target);

            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
            // 消息通知栏
            notificationManager.notify(NOTIFICATION_ID, notification);
            NotificationUtils.areNotificationsEnabled();

            // The counter is raised here only when every step before it completed without an
            // exception.
            int limitCount = MmkvHelper.getInt(DateUtils3.getCurrentTimeString() + pushBean.id, 0);
            MmkvHelper.putInt(DateUtils3.getCurrentTimeString() + pushBean.id, limitCount + 1);
            // 检测是否开启通知横幅
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                NotificationChannel channel = NotificationManagerCompat.from(context).getNotificationChannel(String.valueOf(NOTIFICATION_ID));
                if (channel != null) {
                    Logger2.logPairInfo(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + NotificationManagerCompat.from(context).getNotificationChannel(String.valueOf(NOTIFICATION_ID)).getImportance());
                }
            }
        } catch (Exception e) {
            StringDecryptor.decrypt("");
            String msg = StringDecryptor.decrypt("") + e;
        }

    }
}

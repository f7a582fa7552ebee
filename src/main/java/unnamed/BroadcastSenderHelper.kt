/*
 * Builds one-shot, immutable broadcast IntentSenders for an action, either implicit or aimed at
 * one receiver class with optional extras. Each build is reported to PushAutoTrackHelper in a
 * fixed order: the intent goes to hookIntentGetBroadcast before the PendingIntent exists, and the
 * resulting PendingIntent goes to hookPendingIntentGetBroadcast afterwards.
 */
package unnamed

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper

object BroadcastSenderHelper {


    fun createBroadcastSender(context: Context, action: String):IntentSender {
        val intent = Intent(action)
        PushAutoTrackHelper.hookIntentGetBroadcast(
            context, 0, intent,
            PendingIntent.FLAG_ONE_SHOT,
        )
        // The request code is always 0, so a later call with an equal intent (same action and
        // target) while an earlier sender is still live gets that same PendingIntent back;
        // FLAG_IMMUTABLE stops whoever holds the sender from filling in the intent.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            0,
            intent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE,
        )

        PushAutoTrackHelper.hookPendingIntentGetBroadcast(
            pendingIntent, context, 0,
            intent,
            PendingIntent.FLAG_ONE_SHOT,
        )

        return pendingIntent.intentSender
    }

    fun createComponentBroadcastSender(
        context: Context, action: String, target: Class<*>,
        extras: Bundle?,
    ): IntentSender {
        val intent = Intent(action)
        // An explicit component limits delivery to the target class in this app's package; null
        // extras leave the intent without any.
        intent.component = ComponentName(context, target)
        extras?.let { intent.putExtras(it) }
        PushAutoTrackHelper.hookIntentGetBroadcast(
            context, 0, intent,
            PendingIntent.FLAG_ONE_SHOT,
        )
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            0,
            intent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE,
        )

        PushAutoTrackHelper.hookPendingIntentGetBroadcast(
            pendingIntent, context, 0,
            intent,
            PendingIntent.FLAG_ONE_SHOT,
        )
        return pendingIntent.intentSender
    }
}

/*
 * Rewrites the caller's intent in place so that it opens the widget click proxy activity, carrying
 * the widget id and handler class name as extras. The same intent object is returned.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.calderio.balalaper.widget.clickhandle.WidgetHandleClickProxyActivity;

public final class WidgetIntents {

    /**
     * Routes a widget click through the proxy activity, naming the handler class to run.
     */
    public static final Intent createWidgetClickIntent(Intent intent, Context context, int widgetId, Class<? extends IntentHandler> intentHandleClass) {
        intent.setClass(context, WidgetHandleClickProxyActivity.class);
        // Starting an activity from a non-Activity context, such as a widget provider, requires
        // NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("action_handle_click");
        // The id is stored as a String, so readers must use getStringExtra. The handler is stored
        // by its binary name, the form Class.forName expects.
        intent.putExtra("widgetId", String.valueOf(widgetId));
        intent.putExtra("key_handle_class", intentHandleClass.getName());
        return intent;
    }

}

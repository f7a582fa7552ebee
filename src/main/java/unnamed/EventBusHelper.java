/*
 * Thin wrappers over the default EventBus that register or unregister a subscriber and post an int
 * event type wrapped in a StringKey.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

public class EventBusHelper {
    public static void unregister2(Object object) {
        EventBus.getDefault().unregister(object);
    }

    public static void register2(Object object) {
        EventBus.getDefault().register(object);
    }

    public static void postIntEvent(int eventType) {
        EventBus.getDefault().post(new StringKey(eventType));
    }
}

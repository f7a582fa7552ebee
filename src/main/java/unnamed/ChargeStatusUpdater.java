package unnamed;

import org.greenrobot.eventbus.EventBus;

/** Hands the battery level of a battery broadcast to the charge screen (sticky, so a screen shown later has it too). */
public final class ChargeStatusUpdater {

    private ChargeStatusUpdater() {
    }

    public static void update(int level) {
        EventBus.getDefault().postSticky(new ChargeEvent(level));
    }
}

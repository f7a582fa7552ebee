package unnamed;

/** EventBus event (sticky): the battery level while charging, shown by the charge screen. */
public class ChargeEvent {

    public final int level;

    public ChargeEvent(int level) {
        this.level = level;
    }
}

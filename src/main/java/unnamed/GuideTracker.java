package unnamed;

/** Analytics of the viewer's user guide: which guide step was reached. */
public final class GuideTracker {

    private GuideTracker() {
    }

    public static void track(int step) {
        EventTracker.trackEvent(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + step);
    }
}

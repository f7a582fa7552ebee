package unnamed;

import org.greenrobot.eventbus.EventBus;

/**
 * The viewer's control overlay (LazyControlView) hands its taps to the viewer activity through EventBus:
 * a setting mode ({@link IntBox}), the favourite state ({@link BooleanHolder}), the guide state ({@link CodeHolder}),
 * a download ({@link DownloadEvent}) and leaving the call-show page ({@link CloseActivityEvent}).
 */
public final class ControlStateHelper {

    private ControlStateHelper() {
    }

    public static void setMode(int mode) {
        EventBus.getDefault().post(new IntBox(mode));
    }

    public static void setFavoriteState(boolean favorite) {
        EventBus.getDefault().post(new BooleanHolder(favorite));
    }

    public static void setGuideState(int state) {
        EventBus.getDefault().post(new CodeHolder(state));
    }

    public static void resetState() {
        EventBus.getDefault().post(new DownloadEvent());
    }

    public static void hideCallShow() {
        EventBus.getDefault().post(new CloseActivityEvent());
    }
}

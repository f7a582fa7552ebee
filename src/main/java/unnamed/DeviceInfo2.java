package unnamed;

/** Device/variant facts the wallpaper pages ask for. */
public final class DeviceInfo2 {

    private DeviceInfo2() {
    }

    /** The "nature" variant: the flag the dialogs read before choosing their nature layouts. */
    public static boolean isNatureDevice() {
        return AppPrefsCache.isFlagCached();
    }
}

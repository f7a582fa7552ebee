package unnamed;

import android.content.SharedPreferences;

/** Device/variant facts the wallpaper pages ask for; an instance carries the device's identity store for the collectors. */
public final class DeviceInfo2 {

    /** The preferences holding the device's identity (its cdid, which DeviceIdHelper keeps there) */
    public final SharedPreferences deviceIdentity;

    public DeviceInfo2(SharedPreferences deviceIdentity) {
        this.deviceIdentity = deviceIdentity;
    }

    /** The "nature" variant: the flag the dialogs read before choosing their nature layouts. */
    public static boolean isNatureDevice() {
        return AppPrefsCache.isFlagCached();
    }
}

package unnamed;

/**
 * Which variant of the app this build is (brand, pay UI, the viewer's button theme), read from the same
 * version gates the dialogs and settings pages use (see NormalDialog, LazySettingActivity).
 */
public final class BrandCheck {

    private BrandCheck() {
    }

    /** The original brand: the 110712 build (the dialogs use their nature layouts only outside it). */
    public static boolean isDefaultBrand() {
        return VersionGate.isVersion110712();
    }

    /** Channels on which the pay/VIP entry points are not shown. */
    public static boolean isPayHidden() {
        return VersionGate.isBlockedByChannel();
    }

    public static boolean allowsVersion110714() {
        return VersionGate.allowsVersion110714();
    }

    public static boolean allowsVersion110716() {
        return VersionGate.allowsVersion110716();
    }

    public static boolean isThemeCyan() {
        return VersionGate.allowsVersion110738();
    }

    public static boolean isThemeOrange() {
        return VersionGate.allowsVersion110736();
    }

    public static boolean isThemeGreenSolid() {
        return VersionGate.allowsVersion110735();
    }

    public static boolean isThemeAwesome() {
        return VersionGate.allowsVersion110746();
    }

    public static boolean isThemeEndless() {
        return VersionGate.allowsVersion110748();
    }

    public static boolean isThemeSolid() {
        return VersionGate.allowsVersion110749();
    }

    public static boolean isThemeCool() {
        return VersionGate.allowsVersion110747();
    }

    public static boolean isThemeRounded36() {
        return VersionGate.allowsVersion110750();
    }

    public static boolean isThemeRounded12() {
        return VersionGate.allowsVersion110751();
    }

    public static boolean isThemeRounded12b() {
        return VersionGate.allowsVersion110752();
    }

    public static boolean isThemeRounded56() {
        return VersionGate.allowsVersion110753();
    }

    public static boolean isThemeGradient() {
        return VersionGate.allowsVersion110742();
    }
}

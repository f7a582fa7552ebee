/*
 * Central table of string route paths used as navigation keys for activities and fragments. Each
 * path is a group prefix (fake, launch, wallpaper, ai, callshow, theme or widget) followed by a
 * page name.
 */
package unnamed;

public interface RoutePaths {
    /**
     * Several fake paths share page names with wallpaper paths, for example album, limitFree and
     * localSet appear under both prefixes, so the prefix alone tells them apart.
     */
    public static final String FAKE_AI_RESULT_ACTIVITY_PATH = "/fake/aiResultActivity";
    public static final String FAKE_ALBUM_PATH = "/fake/album";
    public static final String FAKE_CHOSEN_FRAGMENT_PATH = "/fake/chosenFragment";
    public static final String FAKE_HOME_FRAGMENT_PATH = "/fake/homeFragment";
    public static final String FAKE_LAZY_4D_FRAGMENT_PATH = "/fake/FakeLazy4DFrg";
    public static final String FAKE_LIMIT_FREE_PATH = "/fake/limitFree";
    public static final String FAKE_LOCAL_SET_PATH = "/fake/localSet";
    public static final String FAKE_LOCAL_WALLPAPER_PATH = "/fake/localWP";
    public static final String FAKE_MINE_FRAGMENT_PATH = "/fake/FakeMineFrg";
    public static final String FAKE_STATIC_FRAGMENT_PATH = "/fake/staticFragment";
    public static final String FAKE_TEXT_TO_IMAGE_PATH = "/fake/text2Img";
    /**
     * Launch group: entry, main and new-user wallpaper screens; the launch ad activity path
     * further down uses the same prefix.
     */
    public static final String LAUNCH_ACTIVITY_PATH = "/launch/LaunchActivity";
    public static final String MAIN_ACTIVITY_PATH = "/launch/mainActivity";
    public static final String NEW_USER_WALLPAPER_ACTIVITY_PATH = "/launch/newUserWallpaperActivity";
    public static final String THEME_HOME_FRAGMENT_PATH = "/theme/homeFragment";
    /**
     * The values are compile-time constants, so Java copies them inline into callers, and any
     * change needs every user recompiled.
     */
    public static final String WALLPAPER_ALBUM_PATH = "/wallpaper/album";
    public static final String WALLPAPER_HOUSEHOLD_ACTIVITY_PATH = "/wallpaper/householdActivity";
    public static final String AI_CREATE_FRAGMENT_PATH = "/ai/createFragment";
    public static final String AI_RESULT_ACTIVITY_PATH = "/ai/resultActivity";
    public static final String WALLPAPER_INTERACTIVE_PATH = "/wallpaper/interactive";
    public static final String WALLPAPER_LAZY_4D_FRAGMENT_PATH = "/wallpaper/Lazy4DFrg";
    public static final String WALLPAPER_PAPAW_FRAGMENT_PATH = "/wallpaper/papawFragment";
    public static final String WALLPAPER_HOME_FRAGMENT_PATH = "/wallpaper/homeFragment";
    /**
     * The callshow group has a settings page and a list page; the widget group has a single
     * fragment.
     */
    public static final String CALLSHOW_SETTING_PATH = "/callshow/setting";
    public static final String CALLSHOW_LIST_PATH = "/callshow/list";
    public static final String LAUNCH_AD_ACTIVITY_PATH = "/launch/LaunchAdActivity";
    public static final String WALLPAPER_MINE_FRAGMENT_PATH = "/wallpaper/MineFrg";
    public static final String WALLPAPER_UNITY_PREVIEW_PATH = "/wallpaper/unityPreview";
    public static final String WIDGET_FRAGMENT_PATH = "/widget/WidgetFragment";
    public static final String WALLPAPER_LIMIT_FREE_PATH = "/wallpaper/limitFree";
    public static final String WALLPAPER_LOCAL_SET_PATH = "/wallpaper/localSet";
    public static final String WALLPAPER_TOUCH_PREVIEW_PATH = "/wallpaper/touchPreview";
}

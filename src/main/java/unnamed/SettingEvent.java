package unnamed;

/** EventBus event: the user confirmed setting the current wallpaper; the page goes on to set it. */
public class SettingEvent {
}

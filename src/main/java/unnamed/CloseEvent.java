package unnamed;

/** EventBus event: the open wallpaper preview page is to close. */
public class CloseEvent {
}

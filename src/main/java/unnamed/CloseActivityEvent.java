package unnamed;

/** EventBus event: the wallpaper viewer is asked to close. */
public class CloseActivityEvent {
}

package unnamed;

/** EventBus event: the viewer asks to set the current wallpaper as call-show. */
public class CallShowSettingEvent {
}

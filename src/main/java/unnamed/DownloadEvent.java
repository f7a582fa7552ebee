package unnamed;

/** EventBus event: the viewer's download button was tapped (save the current wallpaper). */
public class DownloadEvent {
}

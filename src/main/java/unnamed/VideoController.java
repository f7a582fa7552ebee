/*
 * Playback controls for a video: start, pause, play, stop and mute.
 */
package unnamed;

public interface VideoController {
    void onStart();

    void pauseVideo();

    void playVideo();

    void setMuted(boolean muted);

    void stopVideo();
}

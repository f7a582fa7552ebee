/*
 * Player callback for start and error events, with integer state codes 0 to 3 for idle, playing,
 * paused and stopped.
 */
package unnamed;

public interface PlayerListener {

    interface PlayerStates {
        public static final int STATE_IDLE = 0;
        public static final int STATE_PAUSED = 2;
        public static final int STATE_PLAYING = 1;
        public static final int STATE_STOPPED = 3;
    }

    void onError(int errorCode, String errorMessage);

    void onStart();
}

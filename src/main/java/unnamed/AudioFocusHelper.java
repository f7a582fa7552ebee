/*
 * Requests lasting audio focus for the music stream from the app's AudioManager. The focus-change
 * listener is empty, so later focus loss or regain gets no response.
 */
package unnamed;

import android.media.AudioManager;

import com.blankj.utilcode.util.Utils;

public class AudioFocusHelper {

    public static void requestFocus(){
        // The system service name comes from StringDecryptor, and the result is cast to
        // AudioManager.
        AudioManager mAudioManager = (AudioManager) Utils.getApp().getSystemService(StringDecryptor.decrypt(""));
        mAudioManager.requestAudioFocus(new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {

            }
        },
                AudioManager.STREAM_MUSIC, // int streamType
                AudioManager.AUDIOFOCUS_GAIN // int durationHint
        );
    }
}

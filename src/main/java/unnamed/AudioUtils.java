package unnamed;

import android.content.Context;
import android.media.AudioManager;

/** Audio setup shared by the recorders. */
public class AudioUtils {

    /**
     * Takes transient audio focus, so music and other players pause while a voice message is
     * recorded.
     */
    public static void prepareForRecording(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
    }
}

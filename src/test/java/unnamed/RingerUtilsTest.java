/*
 * Sets the ringer mode on the AudioManager, calls RingerUtils.handleRingerMode and reads
 * Robolectric's ShadowVibrator to see whether a vibration started and for how long. Silent mode
 * must leave the vibrator idle. Vibrate mode must start a 1000 ms vibration.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.media.AudioManager;
import android.os.Vibrator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowVibrator;

/** An incoming call vibrates while it rings, except when the phone is set to silent. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RingerUtilsTest {

    @Test
    public void silentStaysStillAndVibrateOrNormalVibrateForOneSecond() {
        Application app = RuntimeEnvironment.getApplication();
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        ShadowVibrator vibrator = Shadows.shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE));
        // The device is marked as having a vibrator, so a missing vibrator cannot be what keeps it
        // still in silent mode.
        vibrator.setHasVibrator(true);

        audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        RingerUtils.handleRingerMode(app);
        assertFalse(vibrator.isVibrating());

        audio.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        RingerUtils.handleRingerMode(app);
        assertTrue(vibrator.isVibrating());
        // The shadow reports the duration passed to the last vibrate call.
        assertEquals(1000L, vibrator.getMilliseconds());
    }
}

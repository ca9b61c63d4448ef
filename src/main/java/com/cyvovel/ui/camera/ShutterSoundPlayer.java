/*
 * Plays a shutter sound from raw resources, cycling through three clips. A single static
 * MediaPlayer is used, and it is released before each new sound.
 */
package com.cyvovel.ui.camera;

import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.cyvovel.application.BaseApplication;
import com.cyvovel.pro.R;

import java.io.IOException;

public class ShutterSoundPlayer {
    private static MediaPlayer player;
    private static int[] shutterSounds = {
            R.raw.camera_shutter_1,
            R.raw.camera_shutter_2,
            R.raw.camera_shutter_3
    };

    private static int soundIndex = 0;

    public static void playShutterSound() {
        AssetFileDescriptor afd = BaseApplication.requireAppContext().getResources().openRawResourceFd(shutterSounds[soundIndex]);

        if (afd == null) {
            return;  //Weird - but could happen
        }

        // The index advances only after a descriptor was opened, wrapping from 2 back to 0.
        soundIndex++;
        if (soundIndex > shutterSounds.length - 1) {
            soundIndex = 0;
        }

        try {
            // Releasing first stops any sound still playing, so only one player exists at a time.
            releasePlayer();
            player = new MediaPlayer();
            player.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
            // Android lets the caller close the descriptor once setDataSource returns, so the
            // finally block can close afd right away.
            player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            player.prepare();
            player.start();
        } catch (IOException e) {
            //Not a big issue - there just will be no sound
            releasePlayer();
        } finally {
            try {
                afd.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Does nothing when no player exists.
     */
    public static void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}

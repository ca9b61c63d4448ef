/*
 * Adds looping and pause/resume to TextureVideoView by keeping the MediaPlayer that the parent
 * passes to configure. pause acts on that player directly. start resumes it when paused and
 * otherwise falls back to the parent's play. release clears both the player and the paused flag,
 * and it also runs through reset, stop and each new data source.
 */
package com.cyvovel.ui.component.video;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;

import com.cyvovel.ui.component.TextureVideoView;

import java.io.FileDescriptor;

/**
 * The recorded-video preview of the camera: a TextureVideoView that can loop and pause.
 */
public class FullScreenVideoView extends TextureVideoView {
    private boolean looping;
    private MediaPlayer current;
    private boolean paused;

    public FullScreenVideoView(Context context) {
        super(context);
    }

    public FullScreenVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void reset() {
        release();
        current = null;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
        // configure applies the looping flag too, so a value set before the player exists is not
        // lost.
        if (current != null) {
            current.setLooping(looping);
        }
    }

    public void setVideoFD(FileDescriptor fd) {
        setDataSource(fd);
    }

    /** Pauses a playing video; start() resumes it. */
    public void pause() {
        if (current != null && isPlaying()) {
            current.pause();
            paused = true;
        }
    }

    @Override
    public void start() {
        if (paused && current != null) {
            paused = false;
            current.start();
        } else {
            play();
        }
    }

    @Override
    protected void configure(MediaPlayer mediaPlayer) {
        current = mediaPlayer;
        mediaPlayer.setLooping(looping);
    }

    @Override
    public void release() {
        super.release();
        current = null;
        paused = false;
    }
}

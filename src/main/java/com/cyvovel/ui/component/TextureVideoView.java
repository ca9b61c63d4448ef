package com.cyvovel.ui.component;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import java.io.FileDescriptor;

/**
 * A video in a TextureView (so it can be clipped, faded and moved like any view), played by a
 * MediaPlayer. The source can be set before the view is laid out; playback waits for both the
 * surface and play().
 */
public class TextureVideoView extends TextureView implements TextureView.SurfaceTextureListener {

    /**
     * Playback events. The names differ between callers, so each event comes under both of its
     * names: onPrepared and onStarted when playback begins, onReady when the first frame can show,
     * onVideoEnded and onCompleted at the end.
     */
    public interface CompletionListener {
        default void onPrepared() {
        }

        default void onStarted() {
        }

        default void onReady() {
        }

        default void onVideoEnded() {
        }

        default void onCompleted() {
        }
    }

    /** The listener of the chat media previews; the same events as CompletionListener. */
    public interface PreviewCompletionListener extends CompletionListener {
    }

    public interface ErrorListener {
        /** Returns true when the error was handled. */
        boolean onError(Throwable throwable);
    }

    private MediaPlayer player;
    private Surface surface;
    private FileDescriptor sourceFd;
    private Uri sourceUri;
    private Context sourceContext;
    private boolean playRequested;
    private boolean prepared;
    private CompletionListener listener;
    private ErrorListener errorListener;

    public TextureVideoView(Context context) {
        this(context, null);
    }

    public TextureVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextureVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSurfaceTextureListener(this);
    }

    public void setListener(CompletionListener listener) {
        this.listener = listener;
    }

    public void setErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public void setDataSource(FileDescriptor fd) {
        release();
        sourceFd = fd;
        sourceUri = null;
    }

    public void setVideoUri(Context context, Uri uri) {
        release();
        sourceContext = context;
        sourceUri = uri;
        sourceFd = null;
    }

    public void play() {
        playRequested = true;
        if (prepared) {
            player.start();
            notifyStarted();
        } else {
            openIfReady();
        }
    }

    public void start() {
        play();
    }

    public boolean isPlaying() {
        return player != null && prepared && player.isPlaying();
    }

    /** Stops and drops the player; the source stays, so play() starts over. */
    public void stop() {
        playRequested = false;
        release();
    }

    public void stopPlayback() {
        stop();
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
    }

    protected void configure(MediaPlayer mediaPlayer) {
    }

    private void openIfReady() {
        if (player != null || surface == null || (sourceFd == null && sourceUri == null)) {
            return;
        }
        player = new MediaPlayer();
        try {
            if (sourceFd != null) {
                player.setDataSource(sourceFd);
            } else {
                player.setDataSource(sourceContext, sourceUri);
            }
            player.setSurface(surface);
            configure(player);
            player.setOnPreparedListener(mp -> {
                prepared = true;
                if (listener != null) {
                    listener.onReady();
                }
                if (playRequested) {
                    mp.start();
                    notifyStarted();
                }
            });
            player.setOnCompletionListener(mp -> {
                if (listener != null) {
                    listener.onVideoEnded();
                    listener.onCompleted();
                }
            });
            player.setOnErrorListener((mp, what, extra) -> reportError(new IllegalStateException("MediaPlayer error " + what + "/" + extra)));
            player.prepareAsync();
        } catch (Exception e) {
            reportError(e);
        }
    }

    private void notifyStarted() {
        if (listener != null) {
            listener.onPrepared();
            listener.onStarted();
        }
    }

    private boolean reportError(Throwable throwable) {
        release();
        return errorListener != null && errorListener.onError(throwable);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        if (playRequested) {
            openIfReady();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        release();
        if (surface != null) {
            surface.release();
            surface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}

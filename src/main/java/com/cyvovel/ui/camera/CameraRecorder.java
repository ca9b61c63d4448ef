/*
 * Records a short GIF from camera preview frames. startRecording allocates a preview callback
 * buffer, creates a GifRecorder and schedules FrameCaptureTask every 340 ms on a single
 * display-priority thread. Each tick counts a frame and raises frameReady, and the next preview
 * frame reaching FrameCallback is then encoded. Recording ends after maxFrames encoded frames or
 * after a stop request, when GifRecorder calls onSaved, which resets counters and flags and
 * reports the file to the listener. The package-private fields are state shared with those helper
 * classes across threads, and setCamera must come before startRecording.
 */
package com.cyvovel.ui.camera;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;

import com.cyvovel.camera.hardware.CameraSize;

import java.io.File;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.LegacyCameraController;
import unnamed.PreviewFrameCallback;

public class CameraRecorder implements GifRecorder.GifSaveListener {

    int frameCount = 0;
    /**
     * Defaults to 16; the two-argument constructor overrides it.
     */
    int maxFrames = 16;
    int encodedFrames = 0;

    /**
     * finished halts both the tick and the frame callback; frameReady is raised by each tick and
     * consumed by one preview frame.
     */
    AtomicBoolean finished = new AtomicBoolean(false);
    AtomicBoolean stopRequested = new AtomicBoolean(false);
    AtomicBoolean frameReady = new AtomicBoolean(false);

    private ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(new PriorityThreadFactory());
    private final Runnable frameTick = new FrameCaptureTask(this);
    private final PreviewFrameCallback frameListener = new FrameCallback(this);

    byte[] buffer;

    GifRecorder encoder;

    LegacyCameraController camera;

    private boolean mirrored;

    private ScheduledFuture frameFuture;

    private boolean started;

    RecorderListener listener;

    public CameraRecorder(RecorderListener listener) {
        this.listener = listener;
    }

    private void stopRecordingInternal() {
        cancelFrameTask();
        if (encoder != null) {
            encoder.finish();
        }
    }

    /**
     * cancel(false) lets a tick that is already running complete; a null or already cancelled
     * future is left alone.
     */
    private void cancelFrameTask() {
        if (frameFuture == null || frameFuture.isCancelled()) {
            return;
        }
        frameFuture.cancel(false);
    }

    private void prepareBuffer() {
        // The preview format is used as the image format.
        int format = camera.getPreviewFormat();
        CameraSize size = camera.getPreviewSize();
        // The buffer size follows the preview format: at 12 bits per pixel, a 640x480 preview
        // needs 640 * 480 * 1.5 = 460800 bytes.
        float bytesPerPixel = ImageFormat.getBitsPerPixel(format) / 8.0f;
        buffer = new byte[(int) (size.width * size.height * bytesPerPixel)];
        camera.addCallbackBuffer(buffer);
        camera.setFrameCallback(frameListener);
    }

    public void setCamera(LegacyCameraController camera) {
        this.camera = camera;
    }

    public Bitmap getPreviewBitmap() {
        return encoder == null ? null : encoder.getFirstFrame();
    }

    public boolean isRecording() {
        return started;
    }

    public void requestStop() {
        // At least two ticks must have run before a stop is accepted; earlier calls are ignored,
        // not remembered.
        if (started && frameCount > 1) {
            stopRequested.set(true);
        }
    }

    public void setMirrored(boolean mirrored) {
        this.mirrored = mirrored;
    }

    public void startRecording(int cameraRotation, boolean flipped) {
        if (camera == null) {
            return;
        }
        // A second call during recording ends it once two ticks have run, and never restarts it.
        if (started) {
            if (frameCount > 1) {
                stopRequested.set(true);
            }
            return;
        }
        CameraSize size = camera.getPreviewSize();
        int camFormat = camera.getPreviewFormat();
        int width = size.width;
        int height = size.height;
        prepareBuffer();

        boolean frontFacing = camera.isFrontFacing();
        int orientation = computeOrientation(frontFacing, cameraRotation, flipped);
        encoder = new GifRecorder(width, height, camFormat, camera.isFrontFacing(), mirrored, this, orientation);
        started = true;
        // stop() shuts the executor down, so a later recording needs a fresh one.
        if (executor.isShutdown()) {
            executor = Executors.newSingleThreadScheduledExecutor(new PriorityThreadFactory());
        }
        // The first tick fires at once; with maxFrames 16 the sixteenth tick comes about 15 * 340
        // = 5100 ms later.
        frameFuture = executor.scheduleAtFixedRate(frameTick, 0, 340, TimeUnit.MILLISECONDS);
    }

    private int computeOrientation(boolean frontFacing, int cameraRotation, boolean flipped) {
        if (frontFacing) {
            return RotationUtils.adjustRotation(camera.getCameraOrientation(), camera.getScreenRotation(), cameraRotation, flipped);
        } else {
            // Back camera: sensor orientation plus the given rotation, wrapped; for example (90 +
            // 270) % 360 = 0.
            return (camera.getCameraOrientation() + cameraRotation) % 360;
        }
    }

    public void stop() {
        stopRecordingInternal();
        executor.shutdown();
    }

    @Override
    public void onSaved(File output) {
        // State is reset so the recorder can start again, but the encoder reference is kept, so
        // getPreviewBitmap still returns the first frame. The finish call inside
        // stopRecordingInternal does nothing more, since GifEncoder closes only once.
        frameCount = 0;
        encodedFrames = 0;
        started = false;
        finished.set(false);
        stopRequested.set(false);
        stopRecordingInternal();
        listener.onRecordingFinished(output);
    }

    public CameraRecorder(RecorderListener listener, int frames) {
        this.listener = listener;
        this.maxFrames = frames;
    }

    public interface RecorderListener {
        void onFrameCaptured(boolean onLast);

        void onRecordingFinished(File gif);
    }

    /**
     * Produces PriorityThread instances, so scheduled ticks run at display priority.
     */
    static class PriorityThreadFactory implements ThreadFactory {

        private PriorityThreadFactory() {
        }

        @Override
        public Thread newThread(Runnable r) {
            return new PriorityThread(this, r);
        }
    }
}

/*
 * Turns raw preview frames into GIF frames and reports the finished file. Each frame is converted
 * by CameraImageUtils.yuvToRotatedBitmap with the stored size, format, rotation and flags. The
 * result goes to a GifEncoder that writes into the media cache. On the last frame the encoder is
 * closed and the GifSaveListener is notified through Tasks.
 */
package com.cyvovel.ui.camera;

import android.graphics.Bitmap;

import com.cyvovel.application.BaseApplication;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.MediaCacheUtils;
import unnamed.Tasks;

class GifRecorder {

    private final int frameWidth;
    private final int frameHeight;

    private final int imageFormat;

    private final int rotation;
    private File gifFile;
    private Bitmap firstFrame;

    private final GifEncoder encoder;
    /**
     * Both crop ratios stay at -1, so the conversion skips its ratio crop.
     */
    private float cropRatioX = -1f;
    private float cropRatioY = -1f;

    private final boolean mirrored;
    private final boolean square;

    private final GifSaveListener callback;

    private static final SimpleDateFormat dateFormat = new SimpleDateFormat(
        "yyyyMMdd_HHmmss", Locale.getDefault());

    GifRecorder(int width, int height, int imageFormat, boolean mirrored,
                boolean square, GifSaveListener callback, int rotation) {
        this.frameWidth = width;
        this.frameHeight = height;
        this.imageFormat = imageFormat;
        this.callback = callback;
        this.rotation = rotation;
        this.mirrored = mirrored;
        this.square = square;
        this.encoder = new GifEncoder(createGifFile().getPath(), 11);
    }

    private File createGifFile() {
        // The name has one-second resolution, so two recorders created in the same second get the
        // same path.
        gifFile = new File(MediaCacheUtils.getCacheDirPath(BaseApplication.requireAppContext()),
            timestampName() + ".gif");
        return gifFile;
    }

    private String timestampName() {
        return dateFormat.format(new Date());
    }

    public void finish() {
        encoder.finish();
    }


    Bitmap getFirstFrame() {
        return firstFrame;
    }

    void addFrame(byte[] bytes, boolean lastFrame) {
        Bitmap bitmap = CameraImageUtils.yuvToRotatedBitmap(bytes, frameWidth, frameHeight, imageFormat, rotation,
            cropRatioX, cropRatioY, mirrored, square);
        if (firstFrame == null) {
            // An immutable copy is kept because GifEncoder.addFrame recycles the bitmap it is
            // given.
            firstFrame = bitmap.copy(bitmap.getConfig(), false);
        }
        if (!bitmap.isRecycled()) {
            encoder.addFrame(bitmap);
        }
        if (lastFrame) {
            // The encoder is closed before the listener is notified, so the file is complete when
            // onSaved runs.
            encoder.finish();
            Tasks.execute(() -> notifyListener(gifFile));
        }
    }

    private void notifyListener(File gifFile) {
        // With a null callback, the finished file is not reported.
        if (callback != null) {
            callback.onSaved(gifFile);
        }
    }

    interface GifSaveListener {
        void onSaved(File output);
    }
}

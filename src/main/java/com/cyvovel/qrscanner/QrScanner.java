/*
 * Decodes QR codes from camera preview frames on a background handler thread, one frame per cycle.
 * start creates the thread and handler, sets running and asks the host for a frame.
 * PreviewFrameForwarder queues that frame, and decodeFrame decodes it, posts any text to the main
 * thread, pauses and asks for the next. stop, under lock, clears running and the queue and quits
 * the thread. Preview width and height must be set before frames arrive.
 */
package com.cyvovel.qrscanner;

import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

public class QrScanner {
    private static final String TAG = "m";

    private HandlerThread handlerThread;
    Handler decodeHandler;
    private volatile int previewWidth;
    private volatile int previewHeight;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    boolean running = false;

    final Object lock = new Object();

    private final Handler.Callback decodeCallback = new Handler.Callback() {
        public boolean handleMessage(Message message) {
            // message.what is not checked, so every queued message's obj is decoded as a frame.
            byte[] data = (byte[]) message.obj;
            decodeFrame(data);

            return true;
        }
    };

    private final Camera.PreviewCallback previewCallback = new PreviewFrameForwarder(this);
    private Callback callbacks;
    private MultiFormatReader decodeReader = new MultiFormatReader();

    public void start() {
        handlerThread = new HandlerThread(TAG);
        handlerThread.start();
        decodeHandler = new Handler(handlerThread.getLooper(), decodeCallback);
        running = true;
        requestPreview();
    }

    public void stop() {
        synchronized (lock) {
            running = false;
            if(decodeHandler != null) {
                decodeHandler.removeCallbacksAndMessages(null);
            }
            if(handlerThread != null) {
                handlerThread.quit();
            }
        }
    }

    public QrScanner(Callback callbacks) {
        this.callbacks = callbacks;
    }

    public void setPreviewWidth(int previewWidth) {
        this.previewWidth = previewWidth;
    }

    public void setPreviewHeight(int previewHeight) {
        this.previewHeight = previewHeight;
    }

    private void requestPreview() {
        // When the camera is not ready nothing is requested, and the cycle ends until start runs
        // again.
        if (callbacks == null || !callbacks.isCameraReady()) {
            return;
        }
        callbacks.requestPreviewCallback(previewCallback);
    }

    private void decodeFrame(byte[] data) {
        long startTime = System.currentTimeMillis();
        try {
            // The whole preview is used from 0,0 unmirrored; with 640x480 the first 307200 bytes
            // are read as luminance.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, previewWidth, previewHeight, 0, 0, previewWidth, previewHeight, false);
            BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
            // ZXing throws when no code is found; the catch treats that and any other failure as
            // no result.
            Result result = decodeReader.decode(binaryBitmap);
            if (result != null) {
                if (callbacks != null) {
                    mainHandler.post(() -> callbacks.onTextDecoded(result.getText()));
                }
            }
        } catch (Exception ignored) {
        }

        // Decode at most one frame per second
        long duration = System.currentTimeMillis() - startTime;
        // Example: a 300 ms decode sleeps 700 ms, while one taking 1000 ms or more does not sleep.
        long timeToSleep = 1000L - duration;
        if (timeToSleep > 0L) {
            try {
                Thread.sleep(timeToSleep);
            } catch (InterruptedException ignored) {
            }
        }

        requestPreview();
    }

    public interface Callback {
        boolean isCameraReady();

        void requestPreviewCallback(Camera.PreviewCallback previewCallback);
        void onTextDecoded(String text);
    }
}

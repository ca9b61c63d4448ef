/*
 * Preview callback that queues each frame on QrScanner's decode handler while the scanner runs.
 */
package com.cyvovel.qrscanner;

import android.hardware.Camera;

class PreviewFrameForwarder implements Camera.PreviewCallback {
    final QrScanner owner;

    PreviewFrameForwarder(QrScanner owner) {
        this.owner = owner;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {

        // Under the lock, stop cannot clear the queue between the check and the send.
        synchronized (owner.lock) {
            if (owner.running) {
                owner.decodeHandler.obtainMessage(1001, data).sendToTarget();
            }

        }
    }
}

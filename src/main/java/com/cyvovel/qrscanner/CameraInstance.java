/*
 * Camera handle whose stop and setDecoder calls come from BarcodeView.
 */
package com.cyvovel.qrscanner;

public class CameraInstance {
    public void stop() {
        throw null;
    }

    public void setDecoder(Decoder decoder) {
        throw null;
    }
}

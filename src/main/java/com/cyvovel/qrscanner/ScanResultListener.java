/*
 * Receives decoded results and possible points from BarcodeView while a decode mode is active.
 */
package com.cyvovel.qrscanner;

import com.google.zxing.ResultPoint;

import java.util.List;

public interface ScanResultListener {
    void onResult(QrResult result);
    void onPossibleResultPoints(List<ResultPoint> resultPoints);
}

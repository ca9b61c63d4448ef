/*
 * Wraps a ZXing Result; toString returns its decoded text.
 */
package com.cyvovel.qrscanner;

import com.google.zxing.Result;

public class QrResult {
    protected Result result;

    @Override
    public String toString() {
        return result.getText();
    }
}

/*
 * Point callback that passes points to a Decoder set after construction and drops them until then,
 * so it can go into decode hints before the decoder exists.
 */
package com.cyvovel.qrscanner;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

public class ResultPointForwarder implements ResultPointCallback {
    private Decoder delegate;

    public void setDelegate(Decoder delegate) {
        this.delegate = delegate;
    }

    @Override
    public void foundPossibleResultPoint(ResultPoint resultPoint) {
        if (delegate != null) {
            delegate.foundPossibleResultPoint(resultPoint);
        }
    }
}

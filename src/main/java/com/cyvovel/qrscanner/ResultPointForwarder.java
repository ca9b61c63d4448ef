package com.cyvovel.qrscanner;

/**
 * Lets the callback exist before its Decoder. Points that arrive with no delegate are dropped.
 */
public class ResultPointForwarder implements com.google.zxing.m {
    private Decoder delegate;

    public void setDelegate(Decoder delegate) {
        this.delegate = delegate;
    }

    @Override
    public void a(com.google.zxing.l resultPoint) {
        if (delegate != null) {
            delegate.a(resultPoint);
        }
    }
}

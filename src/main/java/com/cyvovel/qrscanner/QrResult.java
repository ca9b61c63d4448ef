package com.cyvovel.qrscanner;

public class QrResult {
    protected com.google.zxing.j result;

    @Override
    public String toString() {
        return result.e();
    }
}

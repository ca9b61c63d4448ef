package com.cyvovel.qrscanner;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects every result point reported to a(); the list is only appended to here.
 */
public class Decoder implements com.google.zxing.m {
    private com.google.zxing.i reader;
    private List<com.google.zxing.l> results = new ArrayList<>();

    public Decoder(com.google.zxing.i reader) {
        this.reader = reader;
    }

    @Override
    public void a(com.google.zxing.l point) {
        results.add(point);
    }
}

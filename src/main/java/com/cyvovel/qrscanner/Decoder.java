/*
 * Holds a ZXing Reader and, as a result point callback, appends each possible point reported to it
 * to a list in arrival order; ResultPointForwarder feeds it.
 */
package com.cyvovel.qrscanner;

import com.google.zxing.Reader;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

import java.util.ArrayList;
import java.util.List;

public class Decoder implements ResultPointCallback {
    private Reader reader;
    private List<ResultPoint> results = new ArrayList<>();

    public Decoder(Reader reader) {
        this.reader = reader;
    }

    @Override
    public void foundPossibleResultPoint(ResultPoint point) {
        results.add(point);
    }
}

/*
 * Builds a Decoder from ZXing decode hints, as BarcodeView.buildDecoder asks.
 */
package com.cyvovel.qrscanner;

import com.google.zxing.DecodeHintType;

import java.util.Map;

public interface DecoderFactory {
    Decoder createDecoder(Map<DecodeHintType,?> hints);
}

/*
 * Renders a string as a 500 by 500 QR code bitmap with ZXing. Set modules get the front colour and
 * all other pixels get the background colour, which is transparent by default.
 */
package com.cyvovel.util;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;

import java.util.Collections;
import java.util.Map;

import com.google.zxing.Writer;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

public class QrCodeGenerator {

    public static Bitmap createQrCode(String url, int frontColor) throws WriterException {
        return createQrCodeWithColors(url, frontColor, Color.TRANSPARENT);
    }

    public static Bitmap createQrCodeWithColors(String url, int frontColor, int backColor) throws WriterException {
        Writer writer = new QRCodeWriter();
        // A margin of 0 removes the quiet-zone border, so the code fills the whole bitmap.
        Map<EncodeHintType, Object> hints = Collections.singletonMap(EncodeHintType.MARGIN, 0);
        BitMatrix bitMatrix = writer.encode(url, BarcodeFormat.QR_CODE, 500, 500, hints);

        // ARGB_8888 keeps the alpha channel, so a transparent background stays transparent.
        Bitmap result = Bitmap.createBitmap(500, 500, Bitmap.Config.ARGB_8888);

        for (int x = 0; x < 500; x++) {
            for (int y = 0; y < 500; y++) {
                // Each module bit becomes one pixel of the front colour or the back colour.
                result.setPixel(x, y, bitMatrix.get(x, y) ? frontColor : backColor);
            }
        }
        return result;
    }


}

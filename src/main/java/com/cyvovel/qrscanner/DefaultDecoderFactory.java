/*
 * Decoder factory that sets up a ZXing MultiFormatReader restricted to QR codes by default.
 */
package com.cyvovel.qrscanner;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;


import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;

public class DefaultDecoderFactory implements DecoderFactory {
    private Collection<BarcodeFormat> possibleFormats;
    private String characterSet;
    private Map<DecodeHintType, ?> hints;

    public DefaultDecoderFactory() {
        possibleFormats = new ArrayList<>();
        possibleFormats.add(BarcodeFormat.QR_CODE);
    }

    @Override
    public Decoder createDecoder(Map<DecodeHintType, ?> baseHints) {
        // Later puts win: caller hints go in first, then this factory's hints, then formats and
        // character set. A caller's POSSIBLE_FORMATS is therefore replaced by the QR-only list.
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // baseHints must not be null, since putAll needs a map.
        hints.putAll(baseHints);
        if (this.hints != null) {
            hints.putAll(this.hints);
        }
        if(possibleFormats != null) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, possibleFormats);
        }
        if(characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        MultiFormatReader reader = new MultiFormatReader();
        reader.setHints(hints);
        return new Decoder(reader);
    }
}

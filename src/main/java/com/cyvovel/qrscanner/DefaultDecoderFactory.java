package com.cyvovel.qrscanner;

import com.google.zxing.a;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;

public class DefaultDecoderFactory implements DecoderFactory {
    private Collection<a> possibleFormats;
    private String characterSet;
    private Map<com.google.zxing.d, ?> hints;

    /**
     * By default only QR codes are accepted.
     */
    public DefaultDecoderFactory() {
        possibleFormats = new ArrayList<>();
        possibleFormats.add(a.QR_CODE);
    }

    @Override
    public Decoder createDecoder(Map<com.google.zxing.d, ?> baseHints) {
        // The merge order sets precedence: caller hints first, then this factory's hints, then
        // formats and character set, which override both. A null baseHints throws from putAll.
        Map<com.google.zxing.d, Object> hints = new EnumMap<>(com.google.zxing.d.class);
        hints.putAll(baseHints);
        if (this.hints != null) {
            hints.putAll(this.hints);
        }
        if(possibleFormats != null) {
            hints.put(com.google.zxing.d.POSSIBLE_FORMATS, possibleFormats);
        }
        if(characterSet != null) {
            hints.put(com.google.zxing.d.CHARACTER_SET, characterSet);
        }
        com.google.zxing.g reader = new com.google.zxing.g();
        reader.a(hints);
        return new Decoder(reader);
    }
}

/*
 * Reads a MaxiCode only in pure mode, where the code is assumed to fill the image squarely.
 * Without the PURE_BARCODE hint it reports not found. The black matrix is sampled into a 30-by-33
 * module grid spanning the bounding rectangle of set pixels and then decoded. The decoder's
 * getName and getData values are wrapped in a MAXICODE Result with no result points, adding the
 * error-correction level when getLabel gives one.
 */
package unnamed;

import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;

import java.util.Map;

public final class PureBarcodeReader implements com.google.zxing.Reader {
    private static final com.google.zxing.ResultPoint[] EMPTY_RESULT_ARRAY = new com.google.zxing.ResultPoint[0];
    private final MaxiCodeDecoder decoder;

    public PureBarcodeReader() {
        this.decoder = new MaxiCodeDecoder();
    }

    @Override
    public com.google.zxing.Result decode(com.google.zxing.BinaryBitmap image, Map<com.google.zxing.DecodeHintType, ?> hints) throws ChecksumException, FormatException, NotFoundException {
        // Only the key's presence is checked, not its value.
        if (hints == null || !hints.containsKey(com.google.zxing.DecodeHintType.PURE_BARCODE)) {
            throw NotFoundException.getNotFoundInstance();
        }

        BitMatrix bits = sampleGrid(image.getBlackMatrix());

        Blob decoderResult = decoder.decode(bits, hints);
        com.google.zxing.Result result = new com.google.zxing.Result(decoderResult.getName(), decoderResult.getData(), EMPTY_RESULT_ARRAY, com.google.zxing.BarcodeFormat.MAXICODE);

        String ecLevel = decoderResult.getLabel();
        if (ecLevel != null) result.putMetadata(com.google.zxing.ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);

        return result;
    }

    private static BitMatrix sampleGrid(BitMatrix image) throws NotFoundException {
        int[] enclosingRectangle = image.getEnclosingRectangle();
        // A null rectangle means the matrix has no set pixel at all.
        if (enclosingRectangle == null) {
            throw NotFoundException.getNotFoundInstance();
        }

        int left = enclosingRectangle[0];
        int top = enclosingRectangle[1];
        int width = enclosingRectangle[2];
        int height = enclosingRectangle[3];

        BitMatrix bits = new BitMatrix(30, 33);
        for (int y = 0; y < 33; y++) {
            // Samples the middle of each of 33 equal bands. With top 0 and height 330, row 0 reads
            // pixel row 5 and row 1 reads row 15.
            int iy = top + (y * height + height / 2) / 33;
            for (int x = 0; x < 30; x++) {
                // odd rows are shifted by half a module
                int ix = left + (x * width + width / 2 + (y & 0x01) * width / 2) / 30;
                if (image.get(ix, iy)) {
                    bits.set(x, y);
                }
            }
        }
        return bits;
    }
}

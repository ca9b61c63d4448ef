/*
 * Decodes one barcode row by locating a start pattern of module widths 1, 1, 2, then trying the
 * primary row decoder and falling back to the second decoder on any ReaderException.
 */
package unnamed;

import com.google.zxing.NotFoundException;
import com.google.zxing.ReaderException;

final class FallbackReader {

    private final FallbackRowDecoder fallbackReader = new FallbackRowDecoder();

    private final PrimaryRowDecoder primaryReader = new PrimaryRowDecoder();

    private static final int[] PATTERN = {1, 1, 2};

    com.google.zxing.j decode(int rowNumber, BitArray row, int rowOffset) throws NotFoundException {
        // A NotFoundException from findPattern passes out untouched; the fallback covers only
        // decoding failures.
        final int[] startRange = RowPatternFinder.findPattern(row, rowOffset, false, PATTERN);

        try {
            return primaryReader.decodeRow(rowNumber, row, startRange);
        } catch (ReaderException ignored) {
            return fallbackReader.decodeRow(rowNumber, row, startRange);
        }
    }
}

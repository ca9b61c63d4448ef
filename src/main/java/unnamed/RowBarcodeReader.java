package unnamed;

import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.ReaderException;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.Map;

/**
 * Base class for readers that decode one-dimensional barcodes row by row.
 */
public abstract class RowBarcodeReader implements com.google.zxing.Reader {

    /**
     * Scans rows outward from the middle and tries each row as read, then reversed. The first row
     * that decodes wins; if none does, NotFoundException is thrown.
     */
    private com.google.zxing.Result decodeInternal(com.google.zxing.BinaryBitmap image, Map<com.google.zxing.DecodeHintType,?> hints) throws NotFoundException {

        int width = image.c();
        int height = image.b();
        In row = new In(width);

        int middle = height / 2;
        boolean tryHarder = hints != null && hints.containsKey(com.google.zxing.DecodeHintType.TRY_HARDER);
        // The step is the height divided by 32, or by 256 with TRY_HARDER. For height 480 that is
        // 15 rows normally and 1 row with TRY_HARDER. The max keeps it at least 1 for images
        // shorter than the divisor.
        int rowStep = Math.max(1, height >> (tryHarder ? 8 : 5));
        int maxLines;
        if (tryHarder) {
            maxLines = height; // Look at the whole image, not just the center
        } else {
            maxLines = 15; // 15 rows spaced 1/32 apart is roughly the middle half of the image
        }

        for (int x = 0; x < maxLines; x++) {

            // Scanning from the middle out. Determine which row we're looking at next:
            int rowStepsAboveOrBelow = (x + 1) / 2;
            boolean isAbove = (x & 0x01) == 0; // i.e. is x even?
            // Even x adds the offset and odd x subtracts it. With middle 240 and step 15 the rows
            // are 240, 225, 255, 210, 270 and so on.
            int rowNumber = middle + rowStepsAboveOrBelow * rowStep * (isAbove ? 1 : -1);
            // Offsets only grow, so once one side leaves the image the whole scan stops. With
            // TRY_HARDER, maxLines equals the height, so this break is what normally ends the
            // loop.
            if (rowNumber < 0 || rowNumber >= height) {
                // Oops, if we run off the top or bottom, stop
                break;
            }

            // Estimate black point for this row and load it:
            try {
                // The same row object is passed back in for reuse. A NotFoundException here skips
                // only this row.
                row = image.a(rowNumber, row);
            } catch (NotFoundException ignored) {
                continue;
            }

            // While we have the image data in a BitArray, it's fairly cheap to
            // reverse it in place to
            // handle decoding upside down barcodes.
            for (int attempt = 0; attempt < 2; attempt++) {
                if (attempt == 1) { // trying again?
                    row.e(); // reverse the row and continue
                    // This means we will only ever draw result points *once* in the life of
                    // this method
                    // since we want to avoid drawing the wrong points after flipping the row,
                    // and,
                    // don't want to clutter with noise from every single row scan -- just the
                    // scans
                    // that start on the center line.
                    if (hints != null
                            && hints.containsKey(com.google.zxing.DecodeHintType.NEED_RESULT_POINT_CALLBACK)) {
                        // Copying into a new map leaves the caller's map unchanged. Because hints
                        // is reassigned, every later row also decodes without the callback.
                        Map<com.google.zxing.DecodeHintType,Object> newHints =
                                new EnumMap<>(com.google.zxing.DecodeHintType.class);
                        newHints.putAll(hints);
                        newHints.remove(com.google.zxing.DecodeHintType.NEED_RESULT_POINT_CALLBACK);
                        hints = newHints;
                    }
                }
                try {
                    // Look for a barcode
                    com.google.zxing.Result result = decodeRow(rowNumber, row, hints);
                    // We found our barcode
                    if (attempt == 1) {
                        // But it was upside down, so note that
                        result.putMetadata(com.google.zxing.ResultMetadataType.ORIENTATION, 180);
                        // And remember to flip the result points horizontally.
                        com.google.zxing.ResultPoint[] points = result.d();
                        if (points != null) {
                            // Mirrors x across the row: width 640 turns x 100 into 539. Only the
                            // first two points are flipped, so a non-null array must hold at least
                            // two.
                            points[0] = new com.google.zxing.ResultPoint(width - points[0].a() - 1, points[0].b());
                            points[1] = new com.google.zxing.ResultPoint(width - points[1].a() - 1, points[1].b());
                        }
                    }
                    return result;
                } catch (ReaderException ignored) {
                    // continue -- just couldn't decode this row
                }
            }
        }

        throw NotFoundException.a();
    }

    /**
     * Attempts to decode a one-dimensional barcode format from a given row of
     * pixels in a binary bitmap.
     * 
     * @param rowNumber
     *            row number from top of the row
     * @param row
     *            the black/white pixel data of the row
     * @param hints
     *            decode hints
     * @return Result containing encoded string and start/end of barcode
     * @throws NotFoundException
     *             if no potential barcode is found
     * @throws ChecksumException
     *             if a potential barcode is found but does not pass its
     *             checksum
     * @throws FormatException
     *             if a potential barcode is found but format is invalid
     */
    public abstract com.google.zxing.Result decodeRow(int rowNumber, In row,
                                                      Map<com.google.zxing.DecodeHintType,?> hints) throws NotFoundException, ChecksumException, FormatException;

    /**
     * Delegates to decodeInternal. Without TRY_HARDER, or when image.d() is false, the original
     * NotFoundException is rethrown unchanged.
     */
    @Override
    public com.google.zxing.Result decode(com.google.zxing.BinaryBitmap image, Map<com.google.zxing.DecodeHintType,?> hints) throws NotFoundException {
        try {
            return decodeInternal(image, hints);
        } catch (NotFoundException nfe) {
            boolean tryHarder = hints != null && hints.containsKey(com.google.zxing.DecodeHintType.TRY_HARDER);
            if (tryHarder && image.d()) {
                return decodeInternal(image.e(), hints);
            }
            throw nfe;
        }
    }

    /**
     * Records the size of successive runs of white and black pixels in a row,
     * starting at a given point. The values are recorded in the given array,
     * and the number of runs recorded is equal to the size of the array. If the
     * row starts on a white pixel at the given start point, then the first
     * count recorded is the run of white pixels starting from that point;
     * likewise it is the count of a run of black pixels if the row begin on a
     * black pixels at that point.
     * 
     * @param row
     *            row to count from
     * @param start
     *            offset into row to start at
     * @param counters
     *            array into which to record counts
     * @throws NotFoundException
     *             if counters cannot be filled entirely from row before running
     *             out of pixels
     */
    protected static void recordPattern(In row, int start, int[] counters)
            throws NotFoundException {
        int numCounters = counters.length;
        // Counters are cleared first so counts from an earlier call never carry over.
        Arrays.fill(counters, 0, numCounters, 0);
        int end = row.c();
        if (start >= end) {
            throw NotFoundException.a();
        }
        // The first counter takes the color of the pixel at start, white or black.
        boolean isWhite = !row.a(start);
        int counterPosition = 0;
        int i = start;
        while (i < end) {
            // True when the pixel has the same color as the run being counted.
            if (row.a(i) ^ isWhite) { // that is, exactly one is true
                counters[counterPosition]++;
            } else {
                counterPosition++;
                if (counterPosition == numCounters) {
                    break;
                } else {
                    // The new run starts at 1 because the current pixel already belongs to it.
                    counters[counterPosition] = 1;
                    isWhite = !isWhite;
                }
            }
            i++;
        }
        // If we read fully the last section of pixels and filled up our counters
        // -- or filled
        // the last counter but ran off the side of the image, OK. Otherwise, a
        // problem.
        if (!(counterPosition == numCounters || counterPosition == numCounters - 1 && i == end)) {
            throw NotFoundException.a();
        }
    }

    /**
     * Determines how closely a set of observed counts of runs of black/white
     * values matches a given target pattern. This is reported as the ratio of
     * the total variance from the expected pattern proportions across all
     * pattern elements, to the length of the pattern.
     * 
     * @param counters
     *            observed counters
     * @param pattern
     *            expected pattern
     * @param maxIndividualVariance
     *            The most any counter can differ before we give up
     * @return ratio of total variance between counters and pattern compared to
     *         total pattern size
     */
    protected static float patternMatchVariance(int[] counters, int[] pattern,
                                                float maxIndividualVariance) {
        // Example: counters {2,2,4} and pattern {1,1,2} give total 8, pattern length 4 and unit
        // width 2, so every counter is exact and the result is 0. pattern must be at least as long
        // as counters.
        int numCounters = counters.length;
        int total = 0;
        int patternLength = 0;
        for (int i = 0; i < numCounters; i++) {
            total += counters[i];
            patternLength += pattern[i];
        }
        if (total < patternLength) {
            // If we don't even have one pixel per unit of bar width,
            // assume this
            // is too small
            // to reliably match, so fail:
            return Float.POSITIVE_INFINITY;
        }
        // We're only going to allow a rather small factor of pixels to differ
        // at most
        float unitBarWidth = (float) total / patternLength;
        // The per-counter limit is scaled to pixels: 0.5 with unit width 2 allows a difference of
        // 1 pixel.
        maxIndividualVariance *= unitBarWidth;

        float totalVariance = 0.0f;
        for (int x = 0; x < numCounters; x++) {
            int counter = counters[x];
            float scaledPattern = pattern[x] * unitBarWidth;
            float variance = counter > scaledPattern ? counter - scaledPattern : scaledPattern
                    - counter;
            if (variance > maxIndividualVariance) {
                return Float.POSITIVE_INFINITY;
            }
            totalVariance += variance;
        }
        // Dividing by the pixel total makes the score independent of the barcode's size in pixels.
        return totalVariance / total;
    }

    /**
     * Walks backwards from the given point past counters.length + 1 color
     * changes, then records the pattern forwards from there as
     * {@link #recordPattern(In, int, int[])} does.
     *
     * @param row
     *      row to count from
     * @param start
     *      offset into row to start at
     * @param counters
     *      array into which to record counts
     * @throws NotFoundException
     *      if counters cannot be filled entirely from row before running
     *      out of pixels
     */
    protected static void recordPatternInReverse(In row, int start,
                                                 int[] counters) throws NotFoundException {

        // This could be more efficient I guess
        int numTransitionsLeft = counters.length;
        boolean last = row.a(start);
        // Stops after counters.length + 1 color changes or at the left edge, whichever comes
        // first.
        while (start > 0 && numTransitionsLeft >= 0) {
            if (row.a(--start) != last) {
                numTransitionsLeft--;
                last = !last;
            }
        }
        // Reaching pixel 0 before enough color changes means too few runs lie to the left.
        if (numTransitionsLeft >= 0) {
            throw NotFoundException.a();
        }
        // start is the last pixel before the final change crossed, so start + 1 is the first pixel
        // of a run.
        recordPattern(row, start + 1, counters);
    }

}

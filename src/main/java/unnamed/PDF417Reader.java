/*
 * Decodes PDF417 barcodes from a binarized image: GuardPatternDetector finds symbol outlines, each
 * set of points goes to PDF417ScanDecoder along with a width range computed from those points, and
 * each output is wrapped in a zxing Result with metadata. The single-result path asks the detector
 * for one symbol and returns the first result.
 */
package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class PDF417Reader implements Reader, MultipleResultReader {

    @Override
    public Result decode(BinaryBitmap image) throws NotFoundException, FormatException, ChecksumException {
        return decode(image, null);
    }

    /**
     * The reader keeps no state between calls, so there is nothing to clear.
     */
    @Override
    public void reset() {
        // nothing to do
    }

    @Override
    public Result decode(BinaryBitmap image,
                                   Map<DecodeHintType, ?> hints)
            throws ChecksumException, FormatException, NotFoundException {
        // false asks the detector for a single symbol; a null or empty array, or a null first
        // entry, becomes NotFoundException.
        Result[] result = decodeMultiple(image, hints, false);
        if (result == null || result.length == 0 || result[0] == null) {
            throw NotFoundException.getNotFoundInstance();
        }
        return result[0];
    }

    /**
     * A null point yields Integer.MAX_VALUE here, while horizontalDistance yields 0 for the same
     * case.
     */
    private static int horizontalDistanceOrMax(ResultPoint a, ResultPoint b) {
        return a != null && b != null ? (int) Math.abs(a.getX() - b.getX()) : Integer.MAX_VALUE;
    }

    /**
     * Smallest of four horizontal spans, where spans 6–2 and 7–3 are first scaled by 17/18 with
     * integer division, e.g. 180 pixels becomes 170.
     */
    private static int minWidth(ResultPoint[] patternCenters) {
        return Math.min(Math.min(horizontalDistanceOrMax(patternCenters[0], patternCenters[4]),
                horizontalDistanceOrMax(patternCenters[6], patternCenters[2]) * 17 / 18),
                Math.min(horizontalDistanceOrMax(patternCenters[1], patternCenters[5]),
                        horizontalDistanceOrMax(patternCenters[7], patternCenters[3]) * 17 / 18));
    }

    private static int maxWidth(ResultPoint[] patternCenters) {
        return Math.max(Math.max(horizontalDistance(patternCenters[0], patternCenters[4]),
                horizontalDistance(patternCenters[6], patternCenters[2]) * 17 / 18),
                Math.max(horizontalDistance(patternCenters[1], patternCenters[5]),
                        horizontalDistance(patternCenters[7], patternCenters[3]) * 17 / 18));
    }

    private static int horizontalDistance(ResultPoint a, ResultPoint b) {
        return a == null || b == null ? 0 : (int) Math.abs(a.getX() - b.getX());
    }

    private static Result[] decodeMultiple(BinaryBitmap image, Map<DecodeHintType, ?> hints, boolean multiple)
            throws ChecksumException, FormatException, NotFoundException {
        List<Result> results = new ArrayList<Result>();
        PatternResult detectorResult = GuardPatternDetector.detect(image, hints, multiple);
        for (ResultPoint[] points : detectorResult.getPoints()) {
            // Points 4 through 7 and the two width bounds go to the decoder together with the
            // detector's bit matrix.
            Blob decoderResult = PDF417ScanDecoder.decode(detectorResult.getMatrix(), points[4], points[5], points[6], points[7], minWidth(points), maxWidth(points));
            Result result = new Result(decoderResult.getName(), decoderResult.getData(), points, BarcodeFormat.PDF_417);
            result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, decoderResult.getLabel());
            ReaderOptions pdf417ResultMetadata = (ReaderOptions) decoderResult.getTag();
            // Extra metadata is attached only when the decoder supplied a tag.
            if (pdf417ResultMetadata != null) {
                result.putMetadata(ResultMetadataType.PDF417_EXTRA_METADATA, pdf417ResultMetadata);
            }
            results.add(result);
        }
        return results.toArray(new Result[results.size()]);
    }
}

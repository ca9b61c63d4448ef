/*
 * Finds and decodes an Aztec symbol in a bitmap, trying the same locator twice: first with
 * locate(false), then with locate(true) only if the first pass produced no decoded data. The
 * decoded text, bytes and bit length become a Result together with the corner points, stamped with
 * the current time. Byte segments and the error-correction level are attached as metadata when
 * present. If a callback hint is supplied, the points are reported to it.
 */
package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

import java.util.List;
import java.util.Map;

/**
 * This implementation can detect and decode Aztec codes in an image.
 */
public final class AztecReader implements Reader {

  /**
   * Locates and decodes an Aztec code in an image.
   *
   * @return the decoded result
   * @throws NotFoundException if an Aztec code cannot be found
   * @throws FormatException if an Aztec code cannot be decoded
   */
  @Override
  public Result decode(BinaryBitmap image, Map<DecodeHintType,?> hints) throws NotFoundException, FormatException {
    AztecLocator detector = new AztecLocator(image.a());
    ResultPoint[] points = null;
    Blob decoderResult = null;
    // The first attempt's failure is kept so that, if the retry also fails, the caller sees the
    // earlier error.
    NotFoundException nfe = null;
    FormatException fe = null;
    try {
      AztecLocation detectorResult = detector.locate(false);
      points = detectorResult.getPoints();
      AztecDecoder decoder = new AztecDecoder();
      decoderResult = decoder.decode(detectorResult);
    } catch (NotFoundException e) {
      nfe = e;
    } catch (FormatException e) {
      fe = e;
    }
    if (decoderResult == null) {
      try {
        AztecLocation detectorResult = detector.locate(true);
        points = detectorResult.getPoints();
        AztecDecoder decoder = new AztecDecoder();
        decoderResult = decoder.decode(detectorResult);
      } catch (NotFoundException | FormatException e) {
        // On a second failure the order of preference is the first attempt's NotFoundException,
        // then its FormatException, and otherwise the retry's own exception. For example, a
        // FormatException first and a NotFoundException on retry throws the FormatException.
        if (nfe != null) {
          throw nfe;
        } else if (fe != null) {
          throw fe;
        } else {
          throw e;
        }
      }
    }
    if (hints != null) {
      ResultPointCallback rpcb =
          (ResultPointCallback) hints.get(DecodeHintType.NEED_RESULT_POINT_CALLBACK);
      // points comes from whichever attempt succeeded, since reaching this line means
      // decoderResult was set.
      if (rpcb != null) {
        for (ResultPoint point : points) {
          rpcb.foundPossibleResultPoint(point);
        }
      }
    }
    Result result =
        new Result(decoderResult.getName(), decoderResult.getData(),
              decoderResult.getBitLength(), points,
              BarcodeFormat.AZTEC, System.currentTimeMillis());
    List byteSegments = decoderResult.getParts();
    if (byteSegments != null) {
      result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
    }
    String ecLevel = decoderResult.getLabel();
    if (ecLevel != null) {
      result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
    }
    return result;
  }
}

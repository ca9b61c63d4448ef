/*
 * Decodes one barcode row as EAN-13, UPC-A, EAN-8 or UPC-E by trying UpcEanReader instances chosen
 * from the POSSIBLE_FORMATS hint. decodeRow finds the start guard pattern once and gives it to
 * every reader. The first reader that succeeds wins, and an EAN-13 result beginning with 0 is
 * reported as UPC-A when UPC-A is allowed.
 */
package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public final class MultiFormatUpcEanReader extends RowBarcodeReader
{
    private final UpcEanReader[] readers;

    public MultiFormatUpcEanReader(Map<DecodeHintType, ?> hints)
    {
        // The hint value is cast without a check. If the hint is absent or names none of these
        // formats, the default set below is used.
        Collection possibleFormats = hints == null ? null : (Collection)hints.get(DecodeHintType.POSSIBLE_FORMATS);
        Collection<UpcEanReader> readerList = new ArrayList<>();

        if (possibleFormats != null)
        {
            // EAN-13 and UPC-A share one slot. When both are requested, only the EAN-13 reader is
            // added, because decodeRow turns qualifying EAN-13 results into UPC-A; the UPC-A
            // reader is used only when EAN-13 is not requested.
            if (possibleFormats.contains(BarcodeFormat.EAN_13))
            {
                readerList.add(new Ean13Reader());
            }
            else if (possibleFormats.contains(BarcodeFormat.UPC_A))
            {
                readerList.add(new UpcAReader());
            }
            if (possibleFormats.contains(BarcodeFormat.EAN_8))
            {
                readerList.add(new Ean8Reader());
            }
            if (possibleFormats.contains(BarcodeFormat.UPC_E))
            {
                readerList.add(new UpcEReader());
            }
        }
        // The default set has no UPC-A reader; UPC-A codes are recovered through the EAN-13
        // conversion.
        if (readerList.isEmpty())
        {
            readerList.add(new Ean13Reader());
            readerList.add(new Ean8Reader());
            readerList.add(new UpcEReader());
        }
        readers = readerList.toArray(new UpcEanReader[readerList.size()]);
    }

    @Override
    public Result decodeRow(int rowNumber, BitArray row, Map<DecodeHintType, ?> hints) throws NotFoundException
    {
        // The guard is found once per row, so each reader starts from the same position instead of
        // searching again.
        int[] startGuardPattern = UpcEanReader.findStartGuardPattern(row);
        for (UpcEanReader reader : readers)
        {
            Result result;
            try
            {
                result = reader.decodeRow(rowNumber, row, startGuardPattern, hints);
            }
            catch (ReaderException e)
            {
                continue;
            }
            // An EAN-13 code starting with 0 is a UPC-A code with a leading zero
            boolean ean13MayBeUpcA = result.a() == BarcodeFormat.EAN_13 && result.e().charAt(0) == '0';
            Collection possibleFormats = hints == null ? null : (Collection)hints.get(DecodeHintType.POSSIBLE_FORMATS);
            // With no format hint, the conversion is allowed. EAN-13 text "0123456789012" becomes
            // UPC-A "123456789012".
            boolean canReturnUpcA = possibleFormats == null || possibleFormats.contains(BarcodeFormat.UPC_A);

            if (ean13MayBeUpcA && canReturnUpcA)
            {
                // The new result drops the leading digit, sets the format to UPC_A, and keeps the
                // original result's other values.
                Result upcAResult = new Result(result.e().substring(1), result.b(), result.d(), BarcodeFormat.UPC_A);
                upcAResult.a(result.c());
                return upcAResult;
            }
            return result;
        }

        throw NotFoundException.a();
    }
}

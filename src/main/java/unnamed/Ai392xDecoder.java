/*
 * Decodes a bit field into a labelled string. It appends the compressed GTIN read from bit 8, then
 * the label "(392" plus one digit read at bit 48 plus ")", then the general-purpose field from bit
 * 50. Fields shorter than 48 bits throw NotFoundException.
 */
package unnamed;

import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;

final class Ai392xDecoder extends AbstractDecoder {
    Ai392xDecoder(BitArray information) {
        super(information);
    }

    @Override
    public String decodeInformation() throws FormatException, NotFoundException {
        if (getInformation().getSize() >= 48) {
            StringBuilder buf = new StringBuilder();
            encodeCompressedGtin(buf, 8);
            // Two bits give a digit from 0 to 3, so the label runs from (3920) to (3923); for
            // example bits 10 give 2 and "(3922)".
            int lastAIdigit = getGeneralDecoder().extractNumericValueFromBitArray(48, 2);
            buf.append("(392");
            buf.append(lastAIdigit);
            buf.append(')');
            buf.append(getGeneralDecoder().decodeGeneralPurposeField(50, null).getNewString());
            return buf.toString();
        }
        throw NotFoundException.getNotFoundInstance();
    }
}

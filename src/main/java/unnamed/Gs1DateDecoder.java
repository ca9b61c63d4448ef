/*
 * Decodes one layout of encoded data into text with parenthesized parts. After checking that the
 * information value is 84, it appends a fixed part, a numeric part and an optional date field
 * whose number splits into day, month and year.
 */
package unnamed;

import com.google.zxing.NotFoundException;

final class Gs1DateDecoder extends AbstractDecoder {

    private final String suffix;
    private final String prefix;

    Gs1DateDecoder(In information, String prefix, String suffix) {
        super(information);
        this.suffix = suffix;
        this.prefix = prefix;
    }

    @Override
    protected int getRemainder(int parts) {
        return parts % 100000;
    }

    @Override
    protected void appendNumber(StringBuilder res, int numberPart) {
        res.append('(').append(prefix).append(numberPart / 100000).append(')');
    }

    @Override
    public String parseInformation() throws NotFoundException {
        if (getInformation().c() != 84) {
            throw NotFoundException.a();
        }
        StringBuilder buf = new StringBuilder();
        appendFixed(buf, 8);
        appendNumeric(buf, 48, 20);
        appendDate(buf, 68);

        return buf.toString();
    }

    private void appendDate(StringBuilder buf, int offset) {
        int date = getGeneralDecoder().decodeNumeric(offset, 16);
        if (date == 38400) {
            return;
        }

        buf.append('(');
        buf.append(suffix);
        buf.append(')');

        // Example: date 12345 gives day 12345 % 32 = 25, then month 385 % 12 + 1 = 2 and year 32,
        // appended as (suffix)320225; a value of 38400 appends nothing.
        int d = date % 32;
        date /= 32;
        int m = (date % 12) + 1;
        date /= 12;
        int y = date;

        if (y / 10 == 0) {
            buf.append('0');
        }
        buf.append(y);
        if (m / 10 == 0) {
            buf.append('0');
        }
        buf.append(m);
        if (d / 10 == 0) {
            buf.append('0');
        }
        buf.append(d);
    }
}

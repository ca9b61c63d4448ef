/*
 * Formats codes with a prefix chosen by range, and writes codes from 10000 up relative to that
 * bound.
 */
package unnamed;

final class ShiftedCodeFormatter extends CodeFormatter {
    ShiftedCodeFormatter(final BitArray bitstream) {
        super(bitstream);
    }

    // codes from 10000 on carry the second prefix
    @Override
    protected void appendPrefix(final StringBuilder builder, final int code) {
        if (code < 10000) {
            builder.append( "(3202)" );
        } else {
            builder.append( "(3203)" );
        }
    }

    @Override
    protected int stripOffset(final int code) {
        // Works with appendPrefix: 10042 becomes 42 after the (3203) prefix, while 9999 stays
        // unchanged.
        if (code < 10000) {
            return code;
        } else {
            return (code - 10000);
        }
    }
}
